/*
 * Builds analytics events for the pop feature and sends each one through a single
 * BenefitBI.trackEvent call tagged with the injected unit id. Each call names an event type and an
 * event name from the nested enums, and may add extra attributes and a session id. Every
 * trackEvent overload leads into the four-argument form. That form copies the attributes and adds
 * the session id, then copies them again and adds the event class id and version found for the
 * (type, name) pair. The enums' toString values are the exact strings sent, and the tracker's own
 * fields are all read-only.
 */
package com.zenvitec.buzzad.benefit.pop.bi

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopMenu
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.domain.model.PopParams
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import javax.inject.Inject

/**
 * Kotlin delegation forwards every AttributeMapBuilder member to the injected attributeMapBuilder,
 * so callers can use that interface through the tracker. unitId is supplied under the PopUnitId
 * qualifier and is passed as the first argument of every BenefitBI call made here.
 */
class PopEventTracker @Inject constructor(
    @PopUnitId
    private val unitId: String,
    private val attributeMapBuilder: AttributeMapBuilder,
) : AttributeMapBuilder by attributeMapBuilder {

    /**
     * Event types, sent as the second argument to BenefitBI. The key string is what gets recorded,
     * so renaming a constant leaves the data unchanged, but changing its key changes what is
     * logged.
     */
    enum class EventType(private val key: String) {
        FEED_CLICK("feed_click"),
        FEED_SHOW("feed_show"),
        SHOW("show"),
        CLICK("click"),
        POP_CLOSE_COUNTDOWN("pop_close_countdown"),
        POP_CLOSE_DRAG("pop_close_drag"),
        POP_CLOSE_SWIPE("pop_close_swipe"),
        POP_CLOSE_ICON_TOUCH("pop_close_icon_touch"),
        POP_CHANGE_TRANSLUCENT("pop_change_translucent"),
        POP_CHANGE_INVISIBLE("pop_change_invisible"),
        POP_SERVICE_NOTI_CLICK("pop_service_noti_click"),
        ENABLE("enable"),
        DISABLE("disable"),
        POTTO_CLICK("potto_click"),
        POTTO_SHOW("potto_show"),
        PEDOMETER_CLICK("pedometer_click"),
        PEDOMETER_ENABLE("pedometer_enable"),
        PEDOMETER_DISABLE("pedometer_disable"),
        PEDOMETER_COMPLETE("pedometer_complete"),
        PEDOMETER_EARN("pedometer_earn"),
        PEDOMETER_SHOW("pedometer_show"),
        BOTTOMSHEET_SHOW("bottomsheet_show"),
        BOTTOMSHEET_CLICK("bottomsheet_click"),
        DIALOG_SHOW("dialog_show"),
        DIALOG_CLICK("dialog_click"),
        DEBUG("debug");

        /**
         * Returning key instead of the constant name is why eventType.toString() in trackEvent
         * yields "feed_click" rather than "FEED_CLICK".
         */
        override fun toString(): String {
            return key
        }
    }

    /**
     * Event names, sent as the third argument. Together with EventType they form the lookup key
     * for eventClassDictionary. Many combinations have no entry, and those events are still sent,
     * only without a class id and version.
     */
    enum class EventName(private val key: String) {
        POP("pop"),
        INAPP_POP("inapp_pop"),
        POP_PROMOTION("pop_promotion"),
        AD_PREVIEW("ad_preview"),
        CONTENT_PREVIEW("content_preview"),
        CUSTOM_PREVIEW("custom_preview"),
        PEDOMETER_PREVIEW("pedometer_preview"),
        FEED("feed"),
        CLOSE_BUTTON("close_button"),
        SETTINGS_KEEP_POP_ICON("settings_keep_pop_icon"),
        NOTIFICATION("notification"),
        POTTO("potto"),
        TUTORIAL("tutorial"),
        DRAW_DIALOG("draw_dialog"),
        WIN_DIALOG("win_dialog"),
        LOSE_DIALOG("lose_dialog"),
        PEDOMETER("pedometer"),
        PEDOMETER_INTRO("pedometer_intro"),
        PEDOMETER_MAIN("pedometer_main"),
        MILESTONE("milestone"),
        REWARD("reward"),
        REWARD_BOTTOM_SHEET("reward_bottom_sheet"),
        POP_FEED("pop_feed"),
        POP_STATE_HIDDEN("pop_state_hidden"),
        HOVER_VIEW_NULL("hover_view_null"),
        FEED_TO_POP_OPT_IN("feed_to_pop_opt_in"),
        FEED_TO_POP_OPT_IN_OK("feed_to_pop_opt_in_ok"),
        FEED_TO_POP_OPT_IN_CANCEL("feed_to_pop_opt_in_cancel"),
        OVERLAY_PERMISSION("overlay_permission"),
        OVERLAY_PERMISSION_OK("overlay_permission_ok"),
        OVERLAY_PERMISSION_CANCEL("overlay_permission_cancel"),
        ROULETTE("roulette");

        /**
         * Same rule as EventType: the key, not the constant name, reaches BenefitBI.
         */
        override fun toString(): String {
            return key
        }
    }

    /**
     * Attribute map keys. withEventClassInfo writes only EVENT_CLASS_ID and EVENT_CLASS_VERSION.
     * The session id key comes from FeedEventTracker's enum instead of this one.
     */
    enum class EventAttributeKey(private val key: String) {
        EVENT_CLASS_ID("event_class_id"),
        EVENT_CLASS_VERSION("event_class_version"),
        MESSAGE("message"),
        ICON("icon"),
        ICON_NAME("icon_name"),
        REWARD("reward"),
        POP_SESSION_ID("pop_session_id"),
        PURPOSE_SCREEN("purpose_screen"),
        PREVIEW_MESSAGE_TYPE("preview_message_type"),
        PERMISSION_NEEDED("permission_needed");

        override fun toString(): String {
            return key
        }
    }


    /**
     * As a data class, EventClass compares both fields in equals and hashCode, so an
     * EventClass(type, name) built on the spot finds the matching entry in eventClassDictionary.
     */
    data class EventClass(val eventType: EventType, val eventName: EventName)

    /**
     * version is put into the attribute map as an Int, so the event carries a number, not text.
     * The CLICK entries for POP and the four preview names use 2, and the other entries use 1.
     */
    data class EventClassInfo(val uuid: String, val version: Int)

    // Maps each (type, name) pair to the event class id and version attached to the tracked event
    @VisibleForTesting
    val eventClassDictionary: Map<EventClass, EventClassInfo> = mapOf(
        EventClass(EventType.DISABLE, EventName.POP) to EventClassInfo("607d1c1e-0749-423a-bf92-fe04a0827278", 1),
        EventClass(EventType.POP_CLOSE_DRAG, EventName.POP) to EventClassInfo("da237e85-1307-45ac-8c8c-25257b9a4a38", 1),
        EventClass(EventType.POP_CHANGE_TRANSLUCENT, EventName.POP) to EventClassInfo("baa046fb-fb09-46fa-9344-a7ce46f8efd3", 1),
        EventClass(EventType.POP_CHANGE_INVISIBLE, EventName.POP) to EventClassInfo("62b842b3-01db-42d0-ac09-95e279f4321f", 1),
        EventClass(EventType.SHOW, EventName.FEED) to EventClassInfo("4b531d52-fa4e-4a0d-bd1b-b8865efb9559", 1),
        EventClass(EventType.FEED_SHOW, EventName.POTTO) to EventClassInfo("70a49997-e0c6-40a5-a778-7677b2609577", 1),
        EventClass(EventType.POP_SERVICE_NOTI_CLICK, EventName.NOTIFICATION) to EventClassInfo("7fc7dafd-e51f-4257-9e39-609e7fe3a8b3", 1),
        EventClass(EventType.FEED_CLICK, EventName.CLOSE_BUTTON) to EventClassInfo("7a3e29b2-6cf5-43ce-bbe3-1eeb5d887c61", 1),
        EventClass(EventType.POTTO_CLICK, EventName.TUTORIAL) to EventClassInfo("724c7cb1-3e2a-4a08-b100-2beef6aad2ce", 1),
        EventClass(EventType.POTTO_SHOW, EventName.WIN_DIALOG) to EventClassInfo("b2b44463-881b-44d7-b1a1-1268f6a4f339", 1),
        EventClass(EventType.POTTO_SHOW, EventName.LOSE_DIALOG) to EventClassInfo("0410b565-0d36-4303-9b4b-b6294638cea5", 1),
        EventClass(EventType.POTTO_SHOW, EventName.DRAW_DIALOG) to EventClassInfo("8791cfad-f4c1-4d77-a4c5-717ef3d94c1f", 1),
        EventClass(EventType.PEDOMETER_COMPLETE, EventName.MILESTONE) to EventClassInfo("19395e53-873a-4d05-99b3-90b591ac4daf", 1),
        EventClass(EventType.FEED_CLICK, EventName.POTTO) to EventClassInfo("f29183a6-9aa3-4aa9-b2cf-44376fb8e9ea", 1),
        EventClass(EventType.FEED_CLICK, EventName.PEDOMETER) to EventClassInfo("730d80f6-6cbc-4149-8765-e87d69efc59e", 1),
        EventClass(EventType.PEDOMETER_ENABLE, EventName.PEDOMETER) to EventClassInfo("05a0a754-6e7b-4967-b549-72ddac1d7361", 1),
        EventClass(EventType.FEED_SHOW, EventName.PEDOMETER_MAIN) to EventClassInfo("88567c87-ea66-448d-b1c2-64f320ecb31f", 1),
        EventClass(EventType.FEED_SHOW, EventName.PEDOMETER_INTRO) to EventClassInfo("8bb52057-2b3c-4b3f-bd8d-8bf886448410", 1),
        EventClass(EventType.PEDOMETER_DISABLE, EventName.PEDOMETER) to EventClassInfo("26902eb8-8a25-4ff7-ac0c-cc4d5ab2a70b", 1),
        EventClass(EventType.SHOW, EventName.AD_PREVIEW) to EventClassInfo("517ea8ab-ee49-4895-849b-cc5a904d405b", 1),
        EventClass(EventType.SHOW, EventName.CONTENT_PREVIEW) to EventClassInfo("7c74feab-bbc6-4b76-ad51-acfa76c47ce0", 1),
        EventClass(EventType.SHOW, EventName.CUSTOM_PREVIEW) to EventClassInfo("6dccdad9-7a9f-4515-8a01-7d4a02a0dfb4", 1),
        EventClass(EventType.SHOW, EventName.PEDOMETER_PREVIEW) to EventClassInfo("f212c557-638d-486f-a299-8e26ddca08a2", 1),
        EventClass(EventType.SHOW, EventName.POP) to EventClassInfo("28fea4f7-c3de-4d5d-a9d8-91a638ae86dd", 1),
        EventClass(EventType.POP_CLOSE_COUNTDOWN, EventName.AD_PREVIEW) to EventClassInfo("aa3acc2b-e558-487a-95b1-e2ce67aafebf", 1),
        EventClass(EventType.POP_CLOSE_COUNTDOWN, EventName.CONTENT_PREVIEW) to EventClassInfo("81bce123-9533-4f40-b043-21386a255a1f", 1),
        EventClass(EventType.POP_CLOSE_COUNTDOWN, EventName.CUSTOM_PREVIEW) to EventClassInfo("e53d992c-11fa-4301-a493-92c127cc2f64", 1),
        EventClass(EventType.POP_CLOSE_COUNTDOWN, EventName.PEDOMETER_PREVIEW) to EventClassInfo("68881e5b-aa0c-4351-aae0-d56149901ee1", 1),
        EventClass(EventType.POP_CLOSE_COUNTDOWN, EventName.POP) to EventClassInfo("08d6f2d8-872f-4472-944e-c1c6d05b4907", 1),
        EventClass(EventType.CLICK, EventName.AD_PREVIEW) to EventClassInfo("9619ec6b-ddfc-4583-9d2d-92859f9f49ff", 2),
        EventClass(EventType.CLICK, EventName.CONTENT_PREVIEW) to EventClassInfo("6e20123b-45d1-43cd-8314-c3335086b45a", 2),
        EventClass(EventType.CLICK, EventName.CUSTOM_PREVIEW) to EventClassInfo("3ba798fc-fa23-40a9-aa62-4b3febd7ff3c", 2),
        EventClass(EventType.CLICK, EventName.PEDOMETER_PREVIEW) to EventClassInfo("4ebc1221-d5ed-42c7-b914-f03d6d90bcdc", 2),
        EventClass(EventType.CLICK, EventName.POP) to EventClassInfo("26bf1bb3-bdbe-4564-aeb4-1544c2460cb2", 2),
        EventClass(EventType.POP_CLOSE_SWIPE, EventName.AD_PREVIEW) to EventClassInfo("01bb9fa5-45ad-405f-a84d-4c9906bc494c", 1),
        EventClass(EventType.POP_CLOSE_SWIPE, EventName.CONTENT_PREVIEW) to EventClassInfo("0699e601-93aa-4f72-8e57-9cf8337ed48b", 1),
        EventClass(EventType.POP_CLOSE_SWIPE, EventName.CUSTOM_PREVIEW) to EventClassInfo("43a48ed5-d394-4a8d-8a88-fe9069ce6950", 1),
        EventClass(EventType.POP_CLOSE_SWIPE, EventName.PEDOMETER_PREVIEW) to EventClassInfo("ab22833a-2863-4dc0-9178-6750f1e8e39e", 1),
        EventClass(EventType.POP_CLOSE_SWIPE, EventName.POP) to EventClassInfo("365eda8c-87ea-4a8f-9f19-f57b579aca31", 1),
        EventClass(EventType.POP_CLOSE_ICON_TOUCH, EventName.AD_PREVIEW) to EventClassInfo("7a933325-13af-48f9-8519-afec7ab5aa44", 1),
        EventClass(EventType.POP_CLOSE_ICON_TOUCH, EventName.CONTENT_PREVIEW) to EventClassInfo("dcb7554b-0e0e-4e83-b027-6a3d3cd37f69", 1),
        EventClass(EventType.POP_CLOSE_ICON_TOUCH, EventName.CUSTOM_PREVIEW) to EventClassInfo("d46e0e40-0d34-4848-a976-22ff1dd3f879", 1),
        EventClass(EventType.POP_CLOSE_ICON_TOUCH, EventName.POP) to EventClassInfo("7a56694c-e2e5-46dc-abe6-efc84dc47263", 1),
        EventClass(EventType.POP_CLOSE_ICON_TOUCH, EventName.PEDOMETER_PREVIEW) to EventClassInfo("50240c5b-fd3a-42c8-98b2-bff38a58afde", 1),
        EventClass(EventType.PEDOMETER_CLICK, EventName.TUTORIAL) to EventClassInfo("bfde766f-ca53-4de1-85b6-9497a26f7672", 1),
        EventClass(EventType.PEDOMETER_EARN, EventName.REWARD) to EventClassInfo("684da489-31c8-48d9-a019-700417149b88", 1),
        EventClass(EventType.ENABLE, EventName.POP) to EventClassInfo("b84f7c2d-3029-4d27-be28-c4ed318ccdb4", 1),
        EventClass(EventType.SHOW, EventName.POP_FEED) to EventClassInfo("26320171-1c07-4419-9747-43f29e527feb", 1),
        EventClass(EventType.SHOW, EventName.INAPP_POP) to EventClassInfo("a4497866-6b58-4925-a359-b5595abd2383", 1),
        EventClass(EventType.FEED_SHOW, EventName.POP_PROMOTION) to EventClassInfo("e0a11f98-d123-484d-bdb5-9ba7b34c85d3", 1),
        EventClass(EventType.FEED_CLICK, EventName.POP_PROMOTION) to EventClassInfo("8ce95f9f-bebc-45df-ba00-3e5f7d04f0c5", 1),
        EventClass(EventType.CLICK, EventName.INAPP_POP) to EventClassInfo("04446a83-2319-4710-9b9c-bff867fcbd4d", 1),
        EventClass(EventType.SHOW, EventName.ROULETTE) to EventClassInfo("106fe2e3-dcd0-4dab-9a12-de8fe8f0fa1c", 1),
    )

    @JvmOverloads
    fun trackEvent(eventType: EventType, eventName: EventName, sessionId: String? = null) {
        trackEvent(
            eventType, eventName, null, sessionId
        )
    }

    /**
     * For callers that have attributes but no session. A null session id is passed on, so
     * withSessionId adds no key.
     */
    fun trackEvent(eventType: EventType, eventName: EventName, attributes: Map<String, Any>?) {
        trackEvent(eventType, eventName, attributes, null)
    }

    /**
     * Merge order matters here. The session id is added first and the event class info second, so
     * the dictionary's id and version overwrite any same-named keys the caller supplied.
     */
    fun trackEvent(
        eventType: EventType, eventName: EventName, attributes: Map<String, Any>?, sessionId: String?
    ) {
        // tempAttributes is a new map even when attributes is null. That is why the next step can
        // take it as non-null.
        val tempAttributes = withSessionId(attributes, sessionId)
        // Worked case: trackEvent(CLICK, POP, null, "s1") sends the unit id, "click" and "pop".
        // Its map holds the session key with "s1", the dictionary id for CLICK/POP and version 2.
        BenefitBI.trackEvent(
            unitId, eventType.toString(), eventName.toString(), withEventClassInfo(eventType, eventName, tempAttributes)
        )
    }

    /**
     * Always returns a new mutable map, never the caller's. toMutableMap copies the input, and
     * null attributes become an empty HashMap, so the caller's map is never changed.
     */
    private fun withSessionId(attributes: Map<String, Any>?, sessionId: String?): MutableMap<String, Any> {
        val map = attributes?.toMutableMap() ?: HashMap()
        // isNullOrEmpty makes both null and "" skip the put. A non-empty id replaces any value the
        // caller already stored under the same key.
        if (!sessionId.isNullOrEmpty()) {
            // The key is taken from FeedEventTracker's enum, so pop and feed events share one
            // session attribute name.
            map[FeedEventTracker.EventAttributeKey.SESSION_ID.toString()] = sessionId
        }
        return map
    }

    private fun withEventClassInfo(
        eventType: EventType, eventName: EventName, attributes: Map<String, Any>?
    ): Map<String, Any>? {
        // A fresh map is built so the keys below can be added even when the incoming Map is
        // read-only.
        val map = mutableMapOf<String, Any>()

        // Null attributes add nothing here, so the map holds only what the dictionary supplies
        // below.
        attributes?.let { map.putAll(it) }

        // The lookup relies on EventClass value equality. A pair with no entry, such as DEBUG with
        // POP, returns null and leaves the map as it is.
        val eventClassInfo = eventClassDictionary[EventClass(eventType, eventName)]
        if (eventClassInfo != null) {
            // The dictionary values win over a caller-supplied "event_class_id", because this put
            // comes after putAll.
            map[EventAttributeKey.EVENT_CLASS_ID.toString()] = eventClassInfo.uuid
            map[EventAttributeKey.EVENT_CLASS_VERSION.toString()] = eventClassInfo.version
        }

        // An empty map turns into null. For example, FEED_SHOW with FEED, no attributes and no
        // session id has no dictionary entry, so BenefitBI receives null instead of an empty map.
        // Any non-empty result is returned as it is.
        return when {
            map.isEmpty() -> null
            else -> map
        }
    }
}
