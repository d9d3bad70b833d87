/*
 * Reads and writes tutorial state. The tutorial URL comes from remote config on each access, and
 * the should-show flag is saved and loaded through the tutorial state data source.
 */
package com.zenvitec.buzzad.benefit.pop.data.repository

import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig
import com.zenvitec.buzzad.benefit.pop.data.TutorialStateDataSource
import com.zenvitec.buzzad.benefit.pop.domain.TutorialRepository
import javax.inject.Inject

class TutorialRepositoryImpl @Inject constructor(
    private val tutorialStateDataSource: TutorialStateDataSource,
    private val popRemoteConfig: PopRemoteConfig
) : TutorialRepository {

    override val tutorialUrl: String get() = popRemoteConfig.popTutorialUrl

    override fun saveShouldShowTutorial(shouldShowTutorial: Boolean) {
        tutorialStateDataSource.saveShouldShowTutorial(shouldShowTutorial)
    }

    /**
     * Returns whatever flag the data source holds, as last written by saveShouldShowTutorial.
     */
    override fun loadSouldShowTutorial(): Boolean = tutorialStateDataSource.loadShouldShowTutorial()
}
