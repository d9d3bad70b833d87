/*
 * Turns the form answers into a new UserProfile based on the current one and hands it to the core.
 * The returned Maybe reports when the session is ready again or when the update failed.
 */
package com.zenvitec.buzzad.benefit.profile.data

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.repository.ProfileRepository
import io.reactivex.Maybe

/** The answers become the user's profile, which renews the session with them. */
internal class ProfileRepositoryImpl(private val core: BuzzAdBenefitCore) : ProfileRepository {
    override fun updateProfileInformation(profileInformation: ProfileInformation): Maybe<ProfileRepository.Error> =
        Maybe.create { emitter ->
            val profile = UserProfile.Builder(core.userProfile)
                .birthYear(profileInformation.birthYear)
                .gender(UserProfile.Gender.valueOf(profileInformation.gender))
                .build()
            core.setUserProfile(profile, object : SessionReadyListener {
                // Success completes the Maybe empty, and failure comes out as an emitted value, so
                // subscribers must treat onSuccess as the failure path.
                override fun onSessionReady() = emitter.onComplete()
                override fun onError(throwable: Throwable) = emitter.onSuccess(ProfileRepository.Error.UpdateFailed(throwable))
            })
        }
}
