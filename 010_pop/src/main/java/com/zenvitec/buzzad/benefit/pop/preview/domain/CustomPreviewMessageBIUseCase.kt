package com.zenvitec.buzzad.benefit.pop.preview.domain

import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopCustomMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopPedometerMessageView

/**
 * Maps a pop message view to a tracker event name and sends the given event type.
 */
class CustomPreviewMessageBIUseCase(
    private val popEventTracker: PopEventTracker
) {

    fun trackShowEvent(popMessageView: PopMessageView?, popEventSession: PopEventSession?) {
        sendEvent(popMessageView, PopEventTracker.EventType.SHOW, popEventSession)
    }

    fun trackPopCloseCountdownEvent(popMessageView: PopMessageView?, popEventSession: PopEventSession?) {
        sendEvent(popMessageView, PopEventTracker.EventType.POP_CLOSE_COUNTDOWN, popEventSession)
    }

    /**
     * When custom preview message is clicked
     * @param popMessageView pop message view
     * @param popEventSession The PopEventSession object which contains attribute values used to track an event
     */
    fun trackPreviewClickEvent(popMessageView: PopMessageView, popEventSession: PopEventSession?) {
        sendEvent(popMessageView, PopEventTracker.EventType.CLICK, popEventSession)
    }

    /**
     * When custom preview message is closed with swipe
     * @param popMessageView pop message view
     * @param popEventSession The PopEventSession object which contains attribute values used to track an event
     */
    fun trackPreviewSwipeToCloseEvent(popMessageView: PopMessageView?, popEventSession: PopEventSession?) {
        sendEvent(popMessageView, PopEventTracker.EventType.POP_CLOSE_SWIPE, popEventSession)
    }

    /**
     * When pop is closed by clicking close button
     * @param popMessageView pop message view
     * @param popEventSession The PopEventSession object which contains attribute values used to track an event
     */
    fun trackPreviewCloseOnIconTouchEvent(popMessageView: PopMessageView?, popEventSession: PopEventSession?) {
        sendEvent(popMessageView, PopEventTracker.EventType.POP_CLOSE_ICON_TOUCH, popEventSession)
    }

    private fun sendEvent(
        popMessageView: PopMessageView?,
        eventType: PopEventTracker.EventType,
        popEventSession: PopEventSession?
    ) {
        // Only the four known preview view types get their own name. A null or any other view is
        // tracked as POP.
        val eventName = getEventName(popMessageView)
        // The built attribute maps are collected into the tracked map
        val attributeMap = mutableMapOf<String, Any>()
        // Message attributes are built only for a recognised preview view. POP events build
        // session attributes only.
        if (eventName != PopEventTracker.EventName.POP) {
            attributeMap.putAll(popEventTracker.buildSessionAttributeMap(popEventSession))
            attributeMap.putAll(popEventTracker.buildMessageAttributeMap(popMessageView))
        } else {
            attributeMap.putAll(popEventTracker.buildSessionAttributeMap(popEventSession))
        }
        popEventTracker.trackEvent(eventType, eventName, attributeMap)
    }

    private fun getEventName(popMessageView: PopMessageView?): PopEventTracker.EventName {
        return when (popMessageView) {
            is PopAdMessageView -> {
                PopEventTracker.EventName.AD_PREVIEW
            }

            is PopArticleMessageView -> {
                PopEventTracker.EventName.CONTENT_PREVIEW
            }

            is PopCustomMessageView -> {
                PopEventTracker.EventName.CUSTOM_PREVIEW
            }

            is PopPedometerMessageView -> {
                PopEventTracker.EventName.PEDOMETER_PREVIEW
            }

            else -> {
                PopEventTracker.EventName.POP
            }
        }
    }
}
