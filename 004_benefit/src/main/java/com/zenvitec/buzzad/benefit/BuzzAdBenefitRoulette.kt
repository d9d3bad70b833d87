/*
 * Declares the roulette operations of the SDK: setup with a feed config, a profile use case and a
 * remote config service, availability and ticket checks, starting the roulette from an activity,
 * and notification settings. Most results come back through listener callbacks rather than return
 * values. The only implementation in this document rejects every call except init.
 */
package com.zenvitec.buzzad.benefit

import android.app.Activity
import android.content.Context

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationAction
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationServiceConfig
import com.zenvitec.buzzad.benefit.roulette.RouletteNotificationStatusListener

interface BuzzAdBenefitRoulette {

    /**
     * feedConfig is nullable, matching the nullable feedConfig that BuzzAdBenefitConfig exposes.
     */
    fun init(
        feedConfig: FeedConfig?,
        getExternalProfileUseCase: GetExternalProfileUseCase,
        buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService,
    )

    fun checkRouletteAvailability(
        context: Context,
        userProfile: UserProfile,
        rouletteAvailabilityListener: RouletteAvailabilityListener,
    )

    fun getAvailableRouletteTicketCount(rouletteAvailableTicketCountListener: RouletteAvailableTicketCountListener,)

    fun startRoulette(activity: Activity, rouletteStartListener: RouletteStartListener,)

    fun setRouletteNotificationServiceConfig(rouletteNotificationServiceConfig: RouletteNotificationServiceConfig,)

    /**
     * Returns synchronously, unlike the setter below, which reports through a listener.
     */
    fun getRouletteNotificationStatus(): Boolean

    fun setRouletteNotificationStatus(
        context: Context,
        useNotification: Boolean,
        rouletteNotificationStatusListener: RouletteNotificationStatusListener,
    )

    /**
     * Set an action to be executed when Roulette notification is clicked.
     *
     * @param rouletteNotificationAction
     *
     * @see RouletteNotificationAction
     */
    fun setRouletteNotificationAction(rouletteNotificationAction: RouletteNotificationAction?)
}
