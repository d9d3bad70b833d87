/*
 * Implements the roulette interface without any roulette behaviour. init accepts its arguments and
 * does nothing. Every other method throws IllegalStateException through error, including the
 * status getter, so no listener passed here is ever called. Any call past init therefore ends in
 * an exception unless the caller catches it.
 */
package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.content.Context

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.game.SdkFeedGame
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener

internal class UnintegratedBuzzAdBenefitRoulette(
    private val context: Context,
    private val appId: String,
    buzzRoulette: SdkFeedGame,
) : BuzzAdBenefitRoulette {

    private val feedGame: SdkFeedGame = buzzRoulette

    /**
     * Empty body: the arguments are ignored, and init is the one method here that returns
     * normally.
     */
    override fun init(
        feedConfig: FeedConfig?,
        getExternalProfileUseCase: GetExternalProfileUseCase,
        buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService,
    ) {
    }

    override fun checkRouletteAvailability(
        context: Context,
        userProfile: UserProfile,
        rouletteAvailabilityListener: RouletteAvailabilityListener,
    ) {
        // error throws IllegalStateException with this message before any listener is invoked, so
        // rouletteAvailabilityListener never receives a callback.
        error("BuzzRoulette is not integrated")
    }

    override fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener) {
        error("BuzzRoulette is not integrated")
    }

    override fun startRoulette(activity: Activity, rouletteStartListener: RouletteStartListener) {
        error("BuzzRoulette is not integrated")
    }

    override fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig) {
        error("BuzzRoulette is not integrated")
    }

    /**
     * Throws rather than returning false, so no Boolean status is ever produced.
     */
    override fun getRouletteNotificationStatus(): Boolean {
        error("BuzzRoulette is not integrated")
    }

    override fun setRouletteNotificationStatus(
        context: Context,
        useNotification: Boolean,
        rouletteNotificationStatusListener: RouletteNotificationStatusListener,
    ) {
        error("BuzzRoulette is not integrated")
    }

    /**
     * A null action is rejected the same way as a non-null one.
     */
    override fun setRouletteNotificationAction(rouletteNotificationAction: RouletteNotificationAction?) {
        error("BuzzRoulette is not integrated")
    }
}
