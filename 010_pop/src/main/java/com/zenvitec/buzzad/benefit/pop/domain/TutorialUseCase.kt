/*
 * Forwards tutorial queries to TutorialRepository: the URL is read on each access, and the
 * show-tutorial flag is loaded and saved through the repository. An explicit value is always
 * passed when saving.
 */
package com.zenvitec.buzzad.benefit.pop.domain

import javax.inject.Inject

class TutorialUseCase @Inject constructor(
    private val repository: TutorialRepository
) {
    val tutorialUrl: String
        get() = repository.tutorialUrl

    fun shouldShowTutorial(): Boolean {
        return repository.loadSouldShowTutorial()
    }

    fun setShouldShowTutorial(shouldShowTutorial: Boolean) {
        repository.saveShouldShowTutorial(shouldShowTutorial)
    }
}
