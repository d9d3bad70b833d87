/*
 * Contract for the tutorial URL and a persisted flag for whether to show the tutorial. Saving with
 * no argument stores false.
 */
package com.zenvitec.buzzad.benefit.pop.domain

interface TutorialRepository {
    val tutorialUrl: String

    fun loadSouldShowTutorial(): Boolean
    fun saveShouldShowTutorial(shouldShowTutorial: Boolean = false)
}
