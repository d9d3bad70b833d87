/*
 * Holds the SDK's shared services, all injected through the constructor, and hands them out
 * through getters, plus static helpers that look up server URLs in ServerUrlSettings. User
 * preferences are written to the DataStore under a fixed key, while the user profile and the auth
 * token are kept by AuthManager. Request headers come from HeaderBuilder, and the auth token is
 * added only when AuthManager has one. Building an instance also starts an ad ID load on the
 * AuthManager.
 */
package com.zenvitec.buzzad.benefit.core;

import android.content.Context;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.auth.AuthManager;
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.models.UserPreferences;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.endpoint.ServerDomain;
import com.zenvitec.lib.endpoint.ServerUrlSettings;
import com.zenvitec.lib.header.HeaderBuilder;

import java.util.Map;

import javax.inject.Inject;

/**
 * BuzzAdBenefitCore class provides base functionalities of BuzzAd SDK.
 */
@BuzzAdBenefitScope
public class BuzzAdBenefitCore {
    private final Context context;
    private final String appId;
    private final DataStore dataStore;
    private final AuthManager authManager;
    private final VersionContext versionContext;
    private final HeaderBuilder headerBuilder;
    private final CampaignEventDispatcher campaignEventDispatcher;
    private final VideoEventDispatcher videoEventDispatcher;
    /**
     * These are public fields rather than getters, so callers read the use cases directly.
     */
    public final GetUserContextUsecase getUserContextUsecase;
    public final SetPointInfoUsecase setPointInfoUsecase;

    @Inject
    public BuzzAdBenefitCore(@NonNull Context context, @AppId @NonNull String appId, @NonNull DataStore dataStore, @NonNull AuthManager authManager, @NonNull VersionContext versionContext, @NonNull GetUserContextUsecase getUserContextUsecase, @NonNull SetPointInfoUsecase setPointInfoUsecase, @NonNull HeaderBuilder headerBuilder, @NonNull CampaignEventDispatcher campaignEventDispatcher, @NonNull VideoEventDispatcher videoEventDispatcher) {
        this.context = context;
        this.appId = appId;
        this.dataStore = dataStore;
        this.authManager = authManager;
        this.versionContext = versionContext;
        this.headerBuilder = headerBuilder;
        this.getUserContextUsecase = getUserContextUsecase;
        this.setPointInfoUsecase = setPointInfoUsecase;
        this.campaignEventDispatcher = campaignEventDispatcher;
        this.videoEventDispatcher = videoEventDispatcher;
        // Runs on every construction, so each new core starts an ad ID load. All fields are
        // already assigned by the time it runs.
        authManager.loadAdId();
    }

    @Deprecated
    @NonNull
    public static IntentFilter getSessionReadyIntentFilter() {
        // Returns a new IntentFilter on each call, matching only this session-ready action.
        return new IntentFilter("com.zenvitec.buzzad.benefit.core.auth.SESSION_READY_INTENT_FILTER");
    }

    /** The SDK's server, without a trailing slash. */
    @NonNull
    public static String getBaseUrl() {
        return ServerUrlSettings.get(ServerDomain.BASE).getUrl();
    }

    /** The server of the SDK's push, pop and notification services, without a trailing slash. */
    @NonNull
    public static String getServerUrl() {
        // Looks up the same ServerDomain.BASE entry as getBaseUrl. Only the lottery URL uses
        // another domain and a trailing-slash argument.
        return ServerUrlSettings.get(ServerDomain.BASE).getUrl();
    }

    /** The lottery server, as a Retrofit base URL (with a trailing slash). */
    @NonNull
    public static String getLotteryUrl() {
        // The "/" argument supplies the trailing slash that Retrofit requires at the end of a base
        // URL.
        return ServerUrlSettings.get(ServerDomain.LOTTERY, "/").getUrl();
    }

    @NonNull
    public Context getApplicationContext() {
        return context;
    }

    @NonNull
    public CampaignEventDispatcher getCampaignEventDispatcher() {
        return campaignEventDispatcher;
    }

    @NonNull
    public VideoEventDispatcher getVideoEventDispatcher() {
        return videoEventDispatcher;
    }

    @NonNull
    public AuthManager getAuthManager() {
        return authManager;
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    public void setUserPreferences(@Nullable UserPreferences userPreferences) {
        // Writes under "user-preferences", the key that getUserPreferences reads. A null value is
        // passed to DataStore unchanged.
        dataStore.set("user-preferences", userPreferences);
    }

    @Nullable
    public UserPreferences getUserPreferences() {
        // Reads back, as UserPreferences, whatever setUserPreferences last stored under the same
        // key. May be null.
        return dataStore.get("user-preferences", UserPreferences.class);
    }

    public void setUserProfile(@Nullable UserProfile userProfile) {
        // Overload with no listener, so the caller gets no session-ready callback.
        setUserProfile(userProfile, null);
    }

    public void setUserProfile(@Nullable UserProfile userProfile, @Nullable SessionReadyListener listener) {
        // The profile is not stored here. AuthManager keeps it, and getUserProfile reads it back
        // from there.
        authManager.updateUserProfile(userProfile, listener);
    }

    @NonNull
    public UserProfile getUserProfile() {
        return authManager.getUserProfile();
    }

    @NonNull
    public VersionContext getVersionContext() {
        return versionContext;
    }

    @NonNull
    public Map<String, String> getRequestHeader() {
        // Headers without any auth token, requested from HeaderBuilder on each call.
        return headerBuilder.buildDefaultHeaders(context);
    }

    @NonNull
    public Map<String, String> getRequestHeaderWithAuthToken() {
        String authToken;
        // Falls back to the default headers when AuthManager has no token, so a missing token
        // gives the same headers as getRequestHeader.
        if ((authToken = getAuthManager().getAuthToken()) != null) {
            return headerBuilder.buildHeadersWithAuthToken(context, authToken);
        } else {
            return headerBuilder.buildDefaultHeaders(context);
        }
    }
}
