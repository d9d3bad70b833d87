/*
 * Checks the birth year against a fixed range and the gender against two names, returning errors
 * as Maybe values instead of throwing.
 */
package com.zenvitec.buzzad.benefit.profile.domain.service

import io.reactivex.Maybe

/** Checks the form's answers; each check completes empty when the answer is valid. */
class ProfileValidationService(
    private val minBirthYear: Int,
    private val maxBirthYear: Int,
) {
    sealed class Error {
        /**
         * Returned for a birth year outside the range: with min 10 and max 110, both 10 and 111
         * get this, while 11 and 110 pass.
         */
        object OutOfRange : Error()
        object Unknown : Error()
    }

    /** The form offers minBirthYear + 1 through maxBirthYear. */
    fun validateBirthYear(birthYear: Int): Maybe<Error> =
        if (birthYear in (minBirthYear + 1)..maxBirthYear) Maybe.empty() else Maybe.just(Error.OutOfRange)

    /**
     * The match is case-sensitive, so "male" gets Unknown.
     */
    fun validateGender(gender: String): Maybe<Error> =
        if (gender == "MALE" || gender == "FEMALE") Maybe.empty() else Maybe.just(Error.Unknown)
}
