/*
 * Sends benefit hub analytics events for one unit and entry point, grouping them into sessions
 * that are opened and rolled over lazily. Every sendEvent method builds its parameters through
 * buildCommonParams. Reading biSessionId there starts a session when none exists, or closes an
 * expired one and starts another. The event is then tracked and lastEventTime is advanced, which
 * also reports a hub event for the session. sessionId, sessionStartTime and lastEventTime are the
 * shared state, and sendEvent_Feed_SessionEnd resets all three.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

import android.content.Context
import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import java.util.UUID

@RestrictTo(RestrictTo.Scope.LIBRARY)
class BenefitHubBiEventTracker(
    private val unitId: String,
    private val entryPoint: EntryPoint,
) : BiSessionProvider {

    /**
     * Resolved from the BuzzAdBenefitBase singleton on each access rather than held in a field.
     */
    private val appContext: Context
        get() = BuzzAdBenefitBase.getInstance().core.applicationContext

    /**
     * Time of the most recent event in milliseconds, or 0 after a session end; isSessionExpired
     * measures from it.
     */
    private var lastEventTime: Long = 0L
    private var sessionStartTime: Long = 0L

    /**
     * Uses the sessionId field directly rather than biSessionId, so recording a time never
     * triggers a session rollover.
     */
    private fun updateLastEventTime(newTime: Long) {
        lastEventTime = newTime

        // A zero time marks an ended session; no event is sent for it
        if (newTime != 0L) {
            BenefitBI.onBenefitHubEvent(appContext, unitId, sessionId, newTime)
        }
    }

    private var sessionId: String? = null

    /**
     * Each session gets a fresh random UUID, and its start time is kept for the session-end
     * report.
     */
    private fun startNewSession() {
        sessionId = UUID.randomUUID().toString()
        sessionStartTime = System.currentTimeMillis()

        BenefitBI.onBenefitHubSessionStart(appContext, sessionId)
    }

    /**
     * Reads biSessionId first so the session is current before the event is tracked. Returns a
     * mutable map so callers can add event-specific keys.
     */
    private fun buildCommonParams() =
        mutableMapOf<String, Any?>(
            "session_id" to biSessionId,
            "entry_point" to entryPoint.name,
        ).apply {
            // The key is added only when the entry point has an overlay content type; otherwise it
            // is absent rather than null.
            entryPoint.overlayContentType?.let { put("overlay_content_type", it) }
        }

    /**
     * Ends an expired session before returning, so the session-end report carries the old ID and
     * the caller gets the new one.
     */
    override val biSessionId: String
        get() {
            if (sessionId == null) {
                startNewSession()
            } else if (isSessionExpired()) {
                sendEvent_Feed_SessionEnd()
                startNewSession()
            }

            return requireNotNull(sessionId)
        }

    /**
     * Example: with lastEventTime 1,000,000 the session counts as expired once the clock reaches
     * 2,800,000, with the boundary itself expired. A lastEventTime of 0 makes it expired at any
     * current time.
     */
    fun isSessionExpired(): Boolean = lastEventTime + SESSION_TIMEOUT <= System.currentTimeMillis()

    /**
     * Each sender follows the same order: first the parameters, which may roll the session, then
     * the tracked event, then the last-event time.
     */
    fun sendEvent_Feed_FeedView() {
        val params = buildCommonParams()

        BenefitBI.trackEvent(unitId, "feed", "feed_view", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    /**
     * Reports while the values are still in place, then clears them. Passing 0 to
     * updateLastEventTime resets the timer without sending a hub event.
     */
    fun sendEvent_Feed_SessionEnd() {
        BenefitBI.trackSessionEndEvent(appContext, sessionStartTime, lastEventTime, unitId, sessionId)

        sessionId = null
        sessionStartTime = 0L
        updateLastEventTime(0L)
    }

    fun sendEvent_PrivacyPolicy_PrivacyPolicyNotificationView() {
        val params = buildCommonParams()

        BenefitBI.trackEvent(unitId, "privacy_policy", "privacy_policy_notification_view", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_PrivacyPolicy_PrivacyPolicyAgree() {
        val params = buildCommonParams()

        BenefitBI.trackEvent(unitId, "privacy_policy", "privacy_policy_agree", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_PrivacyPolicy_PrivacyPolicyClose() {
        val params = buildCommonParams()

        BenefitBI.trackEvent(unitId, "privacy_policy", "privacy_policy_close", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_UserProfileSubmission_UserProfileFormView() {
        val params = buildCommonParams()

        BenefitBI.trackEvent(unitId, "user_profile_submission", "user_profile_form_view", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_UserProfileSubmission_UserProfileFormSubmit(
        yearOfBirth: Int,
        gender: UserProfile.Gender,
    ) {
        // Any gender other than MALE is sent as F.
        val params = buildCommonParams().apply {
            put("year_of_birth", yearOfBirth)
            put("gender", if (gender == UserProfile.Gender.MALE) "M" else "F")
        }

        BenefitBI.trackEvent(unitId, "user_profile_submission", "user_profile_form_submit", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_UserProfileSubmission_UserProfileFormClose(
        filledYearOfBirth: Boolean,
        filledGender: Boolean,
    ) {
        val params = buildCommonParams().apply {
            put("filled_year_of_birth", filledYearOfBirth)
            put("filled_gender", filledGender)
        }

        BenefitBI.trackEvent(unitId, "user_profile_submission", "user_profile_form_close", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Error_NoFillView(errorCode: String, retryCount: Int, filterName: String) {
        val params = buildCommonParams().apply {
            put("error_code", errorCode)
            // The retry count is sent as a string, while filter_index in the filter-click event
            // stays an Int.
            put("nth_refresh", retryCount.toString())
            put("filter", filterName)
        }

        BenefitBI.trackEvent(unitId, "error", "no_fill_view", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Error_ErrorView(errorCode: String) {
        val params = buildCommonParams().apply {
            put("error_code", errorCode)
            put("page", "feed")
        }

        BenefitBI.trackEvent(unitId, "error", "error_view", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_BuzzboosterBanner_BuzzboosterBannerView() {
        val params = buildCommonParams()

        BenefitBI.trackEvent(unitId, "buzzbooster_banner", "buzzbooster_banner_view", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_BuzzboosterBanner_BuzzboosterBannerClick(buzzboosterCampaignId: String?) {
        val params = buildCommonParams().apply {
            // A null campaign ID is still put, so the key is present with a null value.
            put("buzzbooster_campaign_id", buzzboosterCampaignId)
        }

        BenefitBI.trackEvent(unitId, "buzzbooster_banner", "buzzbooster_banner_click", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_FeedLuckyBoxEntryShow_EntryShow() {
        val params = buildCommonParams().apply {
            // The lucky box events carry an event class ID and version under NativeEventTracker's
            // attribute keys, on top of the common parameters.
            put(NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString(), "8243d1e7-8808-47f0-ad3d-97d26a70eabf")
            put(NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString(), "1")
        }

        BenefitBI.trackEvent(unitId, "feed_lucky_box_entry_show", "entry_show", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_FeedLuckyBoxEntryClick_EntryClick(isParticipatedToday: Boolean) {
        val params = buildCommonParams().apply {
            put(NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString(), "691ce2c9-5d67-4b8e-bfc4-92c6310dd66e")
            put(NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString(), "1")
            // Maps the flag to post_participation when the user has already taken part today,
            // otherwise to pre_participation.
            put("participation_status", if (isParticipatedToday) "post_participation" else "pre_participation")
        }

        BenefitBI.trackEvent(unitId, "feed_lucky_box_entry_click", "entry_click", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Feed_ScrollDownForMoreClick() {
        val params = buildCommonParams()

        BenefitBI.trackEvent(unitId, "feed", "scroll_down_for_more_click", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    fun sendEvent_Feed_AdFilterClick(filterName: String, filterIndex: Int) {
        val params = buildCommonParams().apply {
            put("filter_name", filterName)
            put("filter_index", filterIndex)
        }

        BenefitBI.trackEvent(unitId, "feed", "ad_filter_click", params)
        updateLastEventTime(System.currentTimeMillis())
    }

    companion object {
        /**
         * 30 minutes in milliseconds (30 × 60,000 = 1,800,000), compared against
         * System.currentTimeMillis().
         */
        private const val SESSION_TIMEOUT = 30 * 60_000
    }
}
