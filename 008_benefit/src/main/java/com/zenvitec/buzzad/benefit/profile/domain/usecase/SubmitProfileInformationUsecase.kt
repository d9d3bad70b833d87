/*
 * Validates a profile's birth year and gender, then saves it through the repository, and reports
 * at most one failure as a use-case Error. Each step is a Maybe that emits an error on failure.
 * Maybe.concat subscribes to the steps one after another, and firstElement stops at the first
 * emission, so an earlier failure skips every later step, including the save.
 */
package com.zenvitec.buzzad.benefit.profile.domain.usecase

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import io.reactivex.Maybe

class SubmitProfileInformationUsecase internal constructor(
    private val profileValidationService: ProfileValidationService,
    private val repository: ProfileRepository,
) {

    sealed class Error {
        object InvalidBirthYear : Error()
        object InvalidGender : Error()
        object UnknownError : Error()
    }

    fun execute(profileInformation: ProfileInformation): Maybe<Error> {
        // For example, a valid birth year with an invalid gender gives InvalidGender, and
        // updateProfileInformation is never subscribed. If all three steps complete empty, the
        // result completes empty, which means success.
        return Maybe.concat(
            profileValidationService.validateBirthYear(profileInformation.birthYear)
                .map { mapBirthYearError(it) },
            profileValidationService.validateGender(profileInformation.gender)
                .map { mapGenderError(it) },
            repository.updateProfileInformation(profileInformation)
                .map { mapUnknownError(it) },
        ).firstElement()
    }

    /**
     * The specific validation error is discarded, so every birth-year failure becomes the same
     * InvalidBirthYear.
     */
    private fun mapBirthYearError(error: ProfileValidationService.Error): Error {
        return Error.InvalidBirthYear
    }

    private fun mapGenderError(error: ProfileValidationService.Error): Error {
        return Error.InvalidGender
    }

    private fun mapUnknownError(error: ProfileRepository.Error): Error {
        return Error.UnknownError
    }
}
