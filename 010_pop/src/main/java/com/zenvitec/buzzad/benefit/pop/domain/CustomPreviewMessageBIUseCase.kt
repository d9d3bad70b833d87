/*
 * Turns preview message lifecycle events (show, close countdown, click, swipe to close, close by
 * icon touch) into tracker events. Each public method fixes an event type and hands off to
 * trackMessageEvent. That method picks an event name from the runtime type of the message view and
 * builds the attributes from the session and, for recognized message types, from the message. A
 * null or unrecognized view falls back to the POP name and carries session attributes only.
 */
package com.zenvitec.buzzad.benefit.pop.domain

import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.message.PopAdMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopCustomMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopPedometerMessageView

class CustomPreviewMessageBIUseCase(
    popEventTracker: PopEventTracker
) {
    private val tracker: PopEventTracker = popEventTracker

    /**
     * Attributes go into a fresh LinkedHashMap with session entries first and message entries
     * second. On a duplicate key the message value overwrites the session value, and the map keeps
     * insertion order.
     */
    private fun trackMessageEvent(
        popMessageView: PopMessageView?,
        eventType: PopEventTracker.EventType,
        popEventSession: PopEventSession?
    ) {
        val eventName = resolveEventName(popMessageView)

        // The POP name means the view was null or of no recognized type, so message attributes are
        // skipped. This keeps buildMessageAttributeMap from being called for such views.
        if (resolveEventName(popMessageView) == PopEventTracker.EventName.POP) {
            tracker.trackEvent(eventType, eventName, LinkedHashMap<String, Any>().also {
                it.putAll(tracker.buildSessionAttributeMap(popEventSession))
            })
        } else {
            tracker.trackEvent(eventType, eventName, LinkedHashMap<String, Any>().also {
                it.putAll(tracker.buildSessionAttributeMap(popEventSession))
                it.putAll(tracker.buildMessageAttributeMap(popMessageView))
            })
        }
    }

    /**
     * Dispatch checks the runtime type in branch order, and null matches no is-branch, so it lands
     * in else. Example: a PopArticleMessageView gives CONTENT_PREVIEW, and null gives POP.
     */
    private fun resolveEventName(popMessageView: PopMessageView?): PopEventTracker.EventName {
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

    fun trackShowEvent(popMessageView: PopMessageView?, popEventSession: PopEventSession?) {
        trackMessageEvent(popMessageView, PopEventTracker.EventType.SHOW, popEventSession)
    }

    fun trackPopCloseCountdownEvent(
        popMessageView: PopMessageView?,
        popEventSession: PopEventSession?
    ) {
        trackMessageEvent(
            popMessageView,
            PopEventTracker.EventType.POP_CLOSE_COUNTDOWN,
            popEventSession
        )
    }

    /**
     * Unlike the other entry points, this one takes a non-null view, so the null fallback cannot
     * happen here. A view of an unrecognized subtype still maps to POP.
     */
    fun trackPreviewClickEvent(
        popMessageView: PopMessageView,
        popEventSession: PopEventSession?
    ) {
        trackMessageEvent(popMessageView, PopEventTracker.EventType.CLICK, popEventSession)
    }

    fun trackPreviewSwipeToCloseEvent(
        popMessageView: PopMessageView?,
        popEventSession: PopEventSession?
    ) {
        trackMessageEvent(
            popMessageView,
            PopEventTracker.EventType.POP_CLOSE_SWIPE,
            popEventSession
        )
    }

    fun trackPreviewCloseOnIconTouchEvent(
        popMessageView: PopMessageView?,
        popEventSession: PopEventSession?
    ) {
        trackMessageEvent(
            popMessageView,
            PopEventTracker.EventType.POP_CLOSE_ICON_TOUCH,
            popEventSession
        )
    }
}
