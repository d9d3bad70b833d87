package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.model.ExternalProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Bridges the SDK roulette game to the benefit SDK. init must run before any other method, because
 * the use case and config service are lateinit.
 */
class IntegratedBuzzAdBenefitRoulette(
    private val context: Context,
    private val appId: String,
    private val buzzRoulette: SdkFeedGame
) : BuzzAdBenefitRoulette {
    private val disposables = CompositeDisposable()
    private var feedConfig: FeedConfig? = null
    private lateinit var getExternalProfileUseCase: GetExternalProfileUseCase
    private lateinit var buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService

    /**
     * Keeps the subscription in disposables only while it runs, so a finished call leaves neither
     * it nor the caller's listener behind.
     */
    private fun <T : Any> Single<T>.subscribeUntilDone(success: (T) -> Unit, failure: (Throwable) -> Unit) {
        val observer = object : DisposableSingleObserver<T>() {
            override fun onSuccess(value: T) {
                disposables.delete(this)
                success(value)
            }

            override fun onError(error: Throwable) {
                disposables.delete(this)
                failure(error)
            }
        }
        disposables.add(observer)
        subscribe(observer)
    }

    /**
     * Fetches and sets the profile at most while the game has none. A null adId or a missing
     * feedConfig skips the fetch. Fetch errors are only logged.
     */
    private fun setRouletteProfileIfNeeded(adId: String?, feedConfig: FeedConfig?) {
        if (adId == null) return
        if (!buzzRoulette.isProfileSet() && feedConfig != null) {
            getExternalProfileUseCase.execute(feedConfig.unitId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeUntilDone({ externalProfile: ExternalProfile -> setBuzzRouletteProfile(externalProfile, adId) },
                            ExternalProfileErrorLogger
                    )

        }
    }

    /**
     * feedConfig may be null. Then checkRouletteAvailability throws while the game has no profile.
     */
    public override fun init(feedConfig: FeedConfig?, getExternalProfileUseCase: GetExternalProfileUseCase, buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService) {
        this.feedConfig = feedConfig
        this.getExternalProfileUseCase = getExternalProfileUseCase
        this.buzzAdBenefitRemoteConfigService = buzzAdBenefitRemoteConfigService
        initBuzzRoulette()
    }
    @VisibleForTesting
    fun initBuzzRoulette() {
        // Throws ClassCastException if applicationContext is not an Application.
        buzzRoulette.init(context.applicationContext as Application, appId)
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(
                context,
                object : BroadcastReceiver() {
                    // Reads the current user profile and the feedConfig field when the broadcast
                    // arrives, not when it is registered. An empty userId means no profile is
                    // fetched.
                    override fun onReceive(context: Context, intent: Intent) {
                        val userProfile = BuzzAdBenefit.getInstance().core.userProfile
                        if (!TextUtils.isEmpty(userProfile.userId)) {
                            setRouletteProfileIfNeeded(userProfile.adId, feedConfig)
                        }
                    }
                },
                BuzzAdBenefit.getInstance().core.userProfile
        )
    }
    public override fun checkRouletteAvailability(context: Context, userProfile: UserProfile, rouletteAvailabilityListener: RouletteAvailabilityListener) {
        // Without a profile, it fetches the external profile first, then checks the enabled flag,
        // then launches. With a profile, only the last two steps run.
        val singleRouletteLaunchResult: Single<Boolean> = if (!buzzRoulette.isProfileSet()) {
            // Throws IllegalStateException to the caller right away, and the listener is not
            // called.
            checkNotNull(feedConfig) { "FeedConfig is not set" }
            setRouletteProfileUserAndLaunch(context, userProfile, feedConfig!!.unitId)
        } else {
            rouletteLaunch(context)
        }
        singleRouletteLaunchResult
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeUntilDone({ isRouletteLaunched: Boolean ->
                    if (isRouletteLaunched && buzzRoulette.isAvailable()) {
                        rouletteAvailabilityListener.onAvailable()
                    } else {
                        rouletteAvailabilityListener.onNotAvailable()
                    }
                }, { rouletteAvailabilityListener.onNotAvailable() })
    }

    public override fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener) {
        getBuzzRouletteNotificationCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeUntilDone({ availableTicketCount: Int ->
                    rouletteAvailableTicketCountListener.onCountFetched(availableTicketCount)
                }, { rouletteAvailableTicketCountListener.onCountFetched(0) })
    }

    public override fun startRoulette(activity: Activity, rouletteStartListener: RouletteStartListener) {
        buzzRoulette.start(activity, object : FeedGameStartListener {
            public override fun onSuccess() {
                rouletteStartListener.onSuccess()
            }

            public override fun onFailure() {
                rouletteStartListener.onFailure()
            }
        })
    }

    public override fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
        buzzRoulette.setNotificationServiceConfig(rouletteNotificationServiceConfig)
    }

    public override fun getRouletteNotificationStatus(): Boolean {
        return buzzRoulette.getNotificationStatus()
    }

    public override fun setRouletteNotificationStatus(context: Context, useNotification: Boolean, rouletteNotificationStatusListener: RouletteNotificationStatusListener) {
        buzzRoulette.setNotificationStatus(context, useNotification, rouletteNotificationStatusListener)
    }

    public override fun setRouletteNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
        buzzRoulette.setNotificationAction(rouletteNotificationAction)
    }

    /**
     * doOnError only logs. The error still reaches the subscriber.
     */
    @VisibleForTesting
    fun rouletteLaunch(context: Context): Single<Boolean> {
        return isFeedRouletteEnabled()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { isFeedRouletteEnabled: Boolean ->
                    setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled)
                    buzzRouletteLaunch(context)
                }
                .doOnError(FeedRouletteEnabledErrorLogger)
    }

    /**
     * The profile is set before the enabled check, so a profile fetch failure skips both the flag
     * update and the launch.
     */
    @VisibleForTesting
    fun setRouletteProfileUserAndLaunch(context: Context, profile: UserProfile, unitId: String): Single<Boolean> {
        return getExternalProfile(unitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { externalProfile: ExternalProfile ->
                    setBuzzRouletteProfile(externalProfile, profile.adId)
                    isFeedRouletteEnabled()
                }
                .flatMap { isFeedRouletteEnabled: Boolean ->
                    setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled)
                    buzzRouletteLaunch(context)
                }
                .doOnError(ProfileLaunchErrorLogger)
    }

    @VisibleForTesting
    fun setBuzzRouletteZenvitecEnabled(isFeedRouletteEnabled: Boolean) {
        buzzRoulette.setZenvitecEnabled(isFeedRouletteEnabled)
    }

    fun setBuzzRouletteProfile(externalProfile: ExternalProfile, adId: String) {
        buzzRoulette.setProfile(externalProfile, adId)
    }

    @VisibleForTesting
    fun buzzRouletteLaunch(context: Context): SingleSource<Boolean> {
        return buzzRoulette.launch(context)
    }

    @VisibleForTesting
    fun isFeedRouletteEnabled(): Single<Boolean> {
        return buzzAdBenefitRemoteConfigService.isFeedRouletteEnabled()
    }

    fun getExternalProfile(unitId: String): Single<ExternalProfile> {
        return getExternalProfileUseCase.execute(unitId)
    }

    fun getBuzzRouletteNotificationCount(): Single<Int> {
        return buzzRoulette.getNotificationCount()
    }

    companion object {
        /**
         * Log tag shared by the error loggers in this package.
         */
        const val TAG = "BuzzAdBenefitRoulette"
    }
}
