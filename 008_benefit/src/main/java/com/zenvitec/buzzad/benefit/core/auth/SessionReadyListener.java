/*
 * AuthManager.updateUserProfile calls one of these per request, and neither when the profile is
 * null.
 */
package com.zenvitec.buzzad.benefit.core.auth;

/**
 * Told by BuzzAdBenefitCore.setUserProfile how the session request for the new profile ended.
 */
public interface SessionReadyListener {
    void onSessionReady();

    void onError(Throwable throwable);
}
