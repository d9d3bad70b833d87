/*
 * Builds lucky-box analytics events and sends them through BenefitBI.trackEvent, with one method
 * per event. Each method fills a new map with a fixed event class id, class version "1" and any
 * attributes the event needs. It then passes that map to trackEvent together with the unitId given
 * at construction, an event type name and a postfix. The class holds no state besides unitId, so
 * its methods can be called in any order and as often as needed. The ad impression, click and
 * participation methods send each event twice, under a "luckybox_" type name and then under a
 * "lucky_box_" type name.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bi_event

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint

/**
 * Restricted to use inside the library; the unitId passed here is attached to every event this
 * tracker sends.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class LuckyBoxBiEventTracker(private val unitId: String) {

    /**
     * Reports that the lucky box was shown and records entryPoint.name under "entry_point", so the
     * value sent is that name text rather than the object itself.
     */
    fun sendEvent_LuckyBoxShow_LuckyBox(entryPoint: EntryPoint) {
        // A new map on each call keeps attributes from one event out of the next one.
        val data: MutableMap<String, Any> = mutableMapOf()

        // Keys come from NativeEventTracker.EventAttributeKey via toString(), so the key text sent
        // is whatever that toString returns; the id string is different in every method, while the
        // version is "1" in all of them.
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "89ad7595-f505-4427-b627-a73928a47477"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["entry_point"] = entryPoint.name

        // Sent once, with the type name and postfix passed separately; how BenefitBI combines them
        // is decided inside trackEvent.
        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_show", eventPostfix = "lucky_box", data = data)
    }


    /**
     * Carries only the class id and version, with no event-specific attributes.
     */
    fun sendEvent_LuckyBoxParticipationClick_ParticipationClick() {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "72498fb9-6d91-4bbd-823b-913d3ddbd235"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_participation_click", eventPostfix = "participation_click", data = data)
    }


    /**
     * Same shape as the participation click: id, version and a single send.
     */
    fun sendEvent_LuckyBoxRevivalShow_RevivalShow() {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "46975357-12b0-4246-8be4-bd65fc186044"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_revival_show", eventPostfix = "revival_show", data = data)
    }


    /**
     * Single send with no extra attributes; only the id, type name and postfix differ from the
     * revival show event.
     */
    fun sendEvent_LuckyBoxRevivalClick_RevivalClick() {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "7050dd4d-4ad5-415f-82bc-c4ec462d0e36"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_revival_click", eventPostfix = "revival_click", data = data)
    }


    /**
     * Single send with no extra attributes, under the "inquiry_click" postfix.
     */
    fun sendEvent_LuckyBoxInquiryClick_InquiryClick() {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "c4850c8a-86cd-4eb3-b0bd-5c96a05a4d2d"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_inquiry_click", eventPostfix = "inquiry_click", data = data)
    }


    /**
     * Ad impression for the additional banner, carrying the caller's adId and revenueType as plain
     * strings.
     */
    fun sendEvent_LuckyBoxImpression_AdditionalBanner(adId: String, revenueType: String) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "f21f7c2d-3eb4-465e-aa54-06889cf093df"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType

        // First send, under the type name "luckybox_impression".
        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_impression", eventPostfix = "additional_banner", data = data)

        // The same map instance is passed again, not rebuilt, with type name
        // "lucky_box_impression"; only the type name differs, so removing either call stops the
        // event from reaching that name.
        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_impression", eventPostfix = "additional_banner", data = data)
    }


    /**
     * Same as the additional-banner impression, but with its own class id and the "bonus_ad"
     * postfix on both sends.
     */
    fun sendEvent_LuckyBoxImpression_BonusAd(adId: String, revenueType: String) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "dbd9092d-4b23-43f0-ad86-4f208534d138"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_impression", eventPostfix = "bonus_ad", data = data)

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_impression", eventPostfix = "bonus_ad", data = data)
    }


    /**
     * Horizontal-feed impression, which adds the item's index and the feed title to the ad
     * attributes.
     */
    fun sendEvent_LuckyBoxImpression_HorizontalFeed(
        adId: String,
        revenueType: String,
        index: Int,
        horizontalFeedTitle: String
    ) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "838e49df-4b6c-4b36-8947-519239459099"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType
        // index goes into the map as an Int, the only value here that is not a String, which the
        // MutableMap<String, Any> type allows.
        data["index"] = index
        data["horizontal_feed_title"] = horizontalFeedTitle

        // Both sends carry all four attributes; the postfix is "horizontal_feed" in each.
        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_impression", eventPostfix = "horizontal_feed", data = data)

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_impression", eventPostfix = "horizontal_feed", data = data)
    }


    /**
     * Ad click in the additional banner, sent under "luckybox_click" and then under
     * "lucky_box_click" with one shared map.
     */
    fun sendEvent_LuckyBoxClick_AdditionalBanner(adId: String, revenueType: String) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "7d17a21d-a56f-407c-b11f-a2a395f3bc35"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_click", eventPostfix = "additional_banner", data = data)

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_click", eventPostfix = "additional_banner", data = data)
    }


    /**
     * Bonus ad click, with the same two-send pattern and its own class id.
     */
    fun sendEvent_LuckyBoxClick_BonusAd(adId: String, revenueType: String) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "f25883a8-545e-4d26-a768-e07d6367bced"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_click", eventPostfix = "bonus_ad", data = data)

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_click", eventPostfix = "bonus_ad", data = data)
    }


    /**
     * Horizontal-feed click, carrying index and horizontalFeedTitle in addition to adId and
     * revenueType.
     */
    fun sendEvent_LuckyBoxClick_HorizontalFeed(
        adId: String,
        revenueType: String,
        index: Int,
        horizontalFeedTitle: String
    ) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "8081170b-9cc5-416c-bb42-1c9b94d48580"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType
        data["index"] = index
        data["horizontal_feed_title"] = horizontalFeedTitle

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_click", eventPostfix = "horizontal_feed", data = data)

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_click", eventPostfix = "horizontal_feed", data = data)
    }


    /**
     * Participation through the additional banner, sent under "luckybox_participated" and
     * "lucky_box_participated".
     */
    fun sendEvent_LuckyBoxParticipated_AdditionalBanner(adId: String, revenueType: String) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "232c0661-6f8c-4a4b-a4b7-df41e0ad794e"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_participated", eventPostfix = "additional_banner", data = data)

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_participated", eventPostfix = "additional_banner", data = data)
    }


    /**
     * Bonus ad participation, built like the other participation events with a distinct class id.
     */
    fun sendEvent_LuckyBoxParticipated_BonusAd(adId: String, revenueType: String) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "5a586375-d206-4231-a8ec-ab6f2418cb90"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_participated", eventPostfix = "bonus_ad", data = data)

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_participated", eventPostfix = "bonus_ad", data = data)
    }


    /**
     * Horizontal-feed participation; the attribute set matches the horizontal-feed impression and
     * click, so all three stay aligned only if their maps are edited together.
     */
    fun sendEvent_LuckyBoxParticipated_HorizontalFeed(
        adId: String,
        revenueType: String,
        index: Int,
        horizontalFeedTitle: String
    ) {
        val data: MutableMap<String, Any> = mutableMapOf()

        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_ID.toString()] = "90ad534a-c548-4cb3-a721-6520451eaa50"
        data[NativeEventTracker.EventAttributeKey.EVENT_CLASS_VERSION.toString()] = "1"
        data["ad_id"] = adId
        data["revenue_type"] = revenueType
        data["index"] = index
        data["horizontal_feed_title"] = horizontalFeedTitle

        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "luckybox_participated", eventPostfix = "horizontal_feed", data = data)

        // Second send for horizontal-feed participation; as in every two-send method, the
        // "lucky_box_" name follows the "luckybox_" name.
        BenefitBI.trackEvent(unitId = unitId, eventTypeName = "lucky_box_participated", eventPostfix = "horizontal_feed", data = data)
    }

}
