/*
 * Stores whether the pop tutorial should be shown as one Boolean in the injected DataStore. The
 * read defaults to true, so the tutorial counts as pending until saveShouldShowTutorial(false) is
 * stored.
 */
package com.zenvitec.buzzad.benefit.pop.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.pop.data.TutorialStateDataSource
import javax.inject.Inject

class TutorialStateLocalDataSource @Inject constructor(val dataStore: DataStore) :
    TutorialStateDataSource {

    companion object {
        internal const val KEY_POP_TUTORIAL_SHOULD_SHOW = "com.zenvitec.buzzad.benefit.pop.KEY_POP_TUTORIAL_SHOULD_SHOW"
    }

    override fun loadShouldShowTutorial(): Boolean {
        return dataStore.get(KEY_POP_TUTORIAL_SHOULD_SHOW, Boolean::class.java) ?: true
    }

    override fun saveShouldShowTutorial(shouldShowTutorial: Boolean) {
        dataStore.set(KEY_POP_TUTORIAL_SHOULD_SHOW, shouldShowTutorial)
    }
}
