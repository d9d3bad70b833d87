/*
 * Implemented by AuthManager, which also hands itself through this interface to
 * IsRestrictedByFamiliesPolicyUseCase. There getUserProfile falls back to an empty profile instead
 * of null.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.models.UserProfile;

import io.reactivex.Single;

/** Where the user's profile and session live. */
public interface BuzzAdSessionRepository {
    @NonNull
    UserProfile getUserProfile();

    boolean hasSession();

    /** Asks the server for a session for userProfile; emits the session key. */
    @NonNull
    Single<String> requestSession(@Nullable UserProfile userProfile);
}
