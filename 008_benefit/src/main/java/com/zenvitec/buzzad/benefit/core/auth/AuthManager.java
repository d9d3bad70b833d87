/*
 * Keeps the whole profile, session key and ad id included, as one object in DataStore, read afresh
 * on every call. updateUserProfile stores the host's profile first, then calls requestSession.
 * requestSession gets the ad id through adId() (asking Play services only while none is stored),
 * asks SessionUseCase for a session, and on the main thread writes the session key and user device
 * id back into the stored profile. Background writes go through updateStoredProfile, a
 * synchronized read-modify-write, so a late ad id write and a session write-back each keep the
 * other's field.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;
import com.zenvitec.buzzad.benefit.event.SessionChangedEvent;
import com.zenvitec.buzzad.benefit.event.SessionReadyEvent;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.zenvitec.lib.session.domain.SessionUseCase;
import com.zenvitec.lib.session.domain.model.Session;
import com.zenvitec.lib.session.domain.model.SessionUser;

import java.util.Objects;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.Retrofit;

/**
 * Keeps the user's profile and session. A profile the host sets is stored and a session is asked
 * for it; when the session is ready its key becomes the auth token of later requests, and
 * SessionReadyEvent (and, when it took another session's place, SessionChangedEvent) is published.
 */
public class AuthManager implements BuzzAdSessionRepository {
    private static final String TAG = "AuthManager";
    /**
     * The one DataStore key for the whole profile; every read and write of the profile uses it.
     */
    private static final String KEY_USER_PROFILE = "user-profile";

    private final Context context;
    private final String appId;
    private final DataStore dataStore;
    private final ClearUserContextUsecase clearUserContextUsecase;
    /**
     * Holds the current session: requestSession reads it before asking for a new one, and a null
     * profile clears it.
     */
    private final SessionUseCase sessionUseCase;
    /**
     * Consulted by adId() only while the stored profile has no ad id.
     */
    private final LoadAdIdUseCase loadAdIdUseCase;
    private final IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

    @Inject
    public AuthManager(@NonNull Context context, @AppId @NonNull String appId, @NonNull DataStore dataStore,
                       @NonNull ClearUserContextUsecase clearUserContextUsecase, @NonNull SessionUseCase sessionUseCase,
                       @NonNull LoadAdIdUseCase loadAdIdUseCase, @NonNull PrivacyPolicyManager privacyPolicyManager,
                       @NonNull Retrofit retrofit, @NonNull BuzzAdBenefitBaseConfig config) {
        this.context = context;
        this.appId = appId;
        this.dataStore = dataStore;
        this.clearUserContextUsecase = clearUserContextUsecase;
        this.sessionUseCase = sessionUseCase;
        this.loadAdIdUseCase = loadAdIdUseCase;
        // Built here rather than injected, with this manager as its BuzzAdSessionRepository, so it
        // sees the same stored profile.
        this.isRestrictedByFamiliesPolicyUseCase = new IsRestrictedByFamiliesPolicyUseCase(config, this);
    }

    @NonNull
    public IsRestrictedByFamiliesPolicyUseCase getIsRestrictedByFamiliesPolicyUseCase() {
        return isRestrictedByFamiliesPolicyUseCase;
    }

    /** The session key, sent as the auth token; null without a session. */
    @Nullable
    public String getAuthToken() {
        // Reads the stored profile on each call, so a key written by requestSession shows up at
        // once.
        return getUserProfile().getSessionKey();
    }

    @NonNull
    @Override
    public UserProfile getUserProfile() {
        UserProfile userProfile = dataStore.get(KEY_USER_PROFILE, UserProfile.class);
        // A missing profile reads as an empty built profile, never null. The fallback is not
        // stored.
        return userProfile != null ? userProfile : new UserProfile.Builder().build();
    }

    @Override
    public boolean hasSession() {
        // Counts a session as present exactly when a session key is stored; no other profile field
        // matters.
        return getAuthToken() != null;
    }

    @SuppressLint("CheckResult")
    public void loadAdId() {
        // Fire and forget: the subscription is not kept and a failure is only logged. A loaded id
        // is stored by adId() itself.
        adId().subscribe(adId -> BuzzLog.d(TAG, "ad id loaded"), e -> BuzzLog.w(TAG, "no ad id", e));
    }

    /**
     * Stores userProfile (null forgets the user) and asks a session for it. A different user's
     * profile does not keep the previous user's session or context.
     */
    @SuppressLint("CheckResult")
    public void updateUserProfile(@Nullable UserProfile userProfile, @Nullable SessionReadyListener listener) {
        UserProfile current = getUserProfile();
        // Same user only when the user ids are equal, with two null ids counting as equal. A null
        // userProfile is never the same user. Example: stored "u1", new "u1" keeps the old session
        // key; new "u2" drops it.
        boolean sameUser = userProfile != null && Objects.equals(userProfile.getUserId(), current.getUserId());
        if (!sameUser) {
            // Its outcome is only logged; a failure does not stop the profile update below.
            clearUserContextUsecase.execute().subscribe(() -> { }, e -> BuzzLog.e(TAG, "failed to clear the user context", e));
        }
        if (userProfile == null) {
            // Dropping the user: the session is cleared and the profile replaced by one holding
            // only the ad id, so getAuthToken turns null and the ad id is not loaded again.
            sessionUseCase.clear();
            dataStore.set(KEY_USER_PROFILE, new UserProfile.Builder().adId(current.getAdId()).build());
            return;
        }
        // Built from the host's profile but with the stored ad id. Session key and user device id
        // carry over only for the same user; otherwise they reset to null and 0, so hasSession is
        // false until the new session lands.
        UserProfile profile = new UserProfile.Builder(userProfile)
                .adId(current.getAdId())
                .sessionKey(sameUser ? current.getSessionKey() : null)
                .userDeviceId(sameUser ? current.getUserDeviceId() : 0)
                .build();
        // Stored before the request, so that requestSession's write-back, which matches on user
        // id, finds this profile.
        dataStore.set(KEY_USER_PROFILE, profile);
        // Asked even when the same user keeps an old key. The listener hears only how this request
        // ended.
        requestSession(profile).subscribe(
                sessionKey -> {
                    if (listener != null) listener.onSessionReady();
                },
                e -> {
                    BuzzLog.e(TAG, "session request failed", e);
                    if (listener != null) listener.onError(e);
                });
    }

    @NonNull
    @Override
    public Single<String> requestSession(@Nullable UserProfile userProfile) {
        // Fails without calling the server when there is no user id; through updateUserProfile
        // this reaches listener.onError.
        if (userProfile == null || userProfile.getUserId() == null) {
            return Single.error(new IllegalStateException("a session needs a user profile with a user id"));
        }
        String userId = userProfile.getUserId();
        // Taken before the request, so the change check below compares with the session current
        // when the request began.
        Session previous = sessionUseCase.getSession();
        // A failed ad id lookup becomes an empty string, which is sent as null, so the session is
        // still requested without an ad id.
        return adId().onErrorReturnItem("")
                .flatMap(adId -> sessionUseCase.execute(new SessionUser(appId, userId, adId.isEmpty() ? null : adId,
                        userProfile.getGender(), userProfile.getBirthYear(), userProfile.getRegion())))
                .observeOn(AndroidSchedulers.mainThread())
                .map(session -> {
                    // Runs on the main thread. The key and device id are written only if the
                    // stored profile still has this userId; if the user changed meanwhile, that
                    // profile is left alone, yet the events below still fire.
                    updateStoredProfile(stored -> !userId.equals(stored.getUserId()) ? stored
                            : new UserProfile.Builder(stored).sessionKey(session.getSessionKey()).userDeviceId(session.getUserDeviceId()).build());
                    RxBus.INSTANCE.publish(new SessionReadyEvent());
                    //noinspection deprecation
                    context.sendBroadcast(new Intent(BuzzAdBenefitCore.getSessionReadyIntentFilter().getAction(0)).setPackage(context.getPackageName()));
                    // Needs an earlier session that differs from the new one. With previous null,
                    // as for the first session, no SessionChangedEvent is published.
                    if (previous != null && !previous.equals(session)) {
                        RxBus.INSTANCE.publish(new SessionChangedEvent());
                    }
                    // The new session's key is emitted even when the stored profile was not
                    // updated.
                    return session.getSessionKey();
                });
    }

    /** The device's ad id, loaded once and kept in the profile. */
    private Single<String> adId() {
        // Deferred, so the stored ad id is read at subscription, not when adId() is called. Once
        // an id is stored, later calls return it without Play services.
        return Single.defer(() -> {
            String adId = getUserProfile().getAdId();
            if (adId != null) return Single.just(adId);
            // Reached only while no ad id is stored. A loader error propagates, and requestSession
            // turns it into an empty id.
            return loadAdIdUseCase.execute(context)
                    .doOnSuccess(loaded -> updateStoredProfile(stored -> new UserProfile.Builder(stored).adId(loaded).build()));
        });
    }

    /**
     * One read-modify-write step on the stored profile, applied under updateStoredProfile's lock.
     */
    private interface ProfileUpdate {
        UserProfile apply(UserProfile stored);
    }

    /**
     * Synchronized so that the ad id write and the session write-back, which may run on different
     * threads, cannot read the same old profile and overwrite each other's field.
     */
    private synchronized void updateStoredProfile(ProfileUpdate update) {
        dataStore.set(KEY_USER_PROFILE, update.apply(getUserProfile()));
    }
}
