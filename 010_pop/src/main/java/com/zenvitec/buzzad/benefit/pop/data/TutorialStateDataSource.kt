/*
 * Reads and writes one flag; how it is stored is left to implementations.
 */
package com.zenvitec.buzzad.benefit.pop.data

/** Whether the pop's tutorial is still to be shown. */
interface TutorialStateDataSource {
    fun loadShouldShowTutorial(): Boolean

    fun saveShouldShowTutorial(shouldShowTutorial: Boolean)
}
