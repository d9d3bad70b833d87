/*
 * The profile store that the submit use case writes to. Failure comes back as a value, so a
 * successful write completes empty.
 */
package com.zenvitec.buzzad.benefit.profile.domain.repository

import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import io.reactivex.Maybe

interface ProfileRepository {
    sealed class Error {
        class UpdateFailed(val cause: Throwable) : Error()
    }

    /** Completes empty when the profile is updated, or emits the error. */
    fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<Error>
}
