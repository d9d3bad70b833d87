/*
 * Builds and fires the intents that open the pop content screen, optionally with a VIEW intent for
 * a web link. open gets the PopContentActivity intent from buildPopIntent. It then uses uriString
 * to decide whether the URI becomes a second VIEW intent or the data of the first intent.
 * openActivities wraps the intent array in one PendingIntent, sends it, and records a feed SHOW
 * event only if the send does not throw. needToShowLanding and isPopArticleMessageViewClass
 * compute the landing flag carried by the content intent.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopContentActivity
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.eventbus.PopControlServicePopIconState
import com.zenvitec.buzzad.benefit.pop.eventbus.PopIconState
import com.zenvitec.buzzad.benefit.pop.message.PopArticleMessageView
import com.zenvitec.buzzad.benefit.pop.message.PopMessageView
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import io.mattcarroll.hover.HoverViewStateType

class PopActionIntentUseCase(private val popEventTracker: PopEventTracker) {
    private val tag = this::class.java.simpleName

    /**
     * Publishes on the shared RxBus so listeners of PopControlServicePopIconState switch the icon
     * to CLOSE; open calls this only when a non-empty URI is given.
     */
    private fun publishCloseIconState() {
        RxBus.publish(PopControlServicePopIconState(PopIconState.CLOSE))
    }

    private fun buildPopIntent(
        unitId: String,
        context: Context,
        popMessageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        state: HoverViewStateType,
        popEventSession: PopEventSession?,
        popEntryPoint: EntryPoint?
    ): Intent {
        // With no PopConfig registered for unitId this throws, so open fails before any activity
        // is started or event tracked.
        val popConfig =
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, PopConfig::class.java)
                ?: throw IllegalStateException("PopConfig must be set")
        val popContentActivityIntent = Intent(context, PopContentActivity::class.java)

        popContentActivityIntent.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID",
            unitId
        )

        popContentActivityIntent.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS",
            popConfig.popUtilityLayoutHandlerClass
        )

        val needToShowLanding = needToShowLanding(popMessageViewClass, nativeArticle, state)
        popContentActivityIntent.putExtra(
            "com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_SHOW_LANDING",
            needToShowLanding
        )

        // Session and entry point travel in a nested Bundle under EXTRA_BUNDLE rather than as
        // top-level extras; either may be null.
        val extraBundle = Bundle()
        extraBundle.putParcelable("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_EVENT_SESSION", popEventSession)
        extraBundle.putParcelable("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_ENTRY_POINT", popEntryPoint)
        popContentActivityIntent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_BUNDLE", extraBundle)
        return popContentActivityIntent
    }

    fun open(
        context: Context,
        stateType: HoverViewStateType,
        unitId: String,
        uriString: String?,
        popMessageViewClass: Class<out PopMessageView>?,
        nativeArticle: NativeArticle?,
        popEventSession: PopEventSession?,
        entryPoint: EntryPoint?
    ) {
        val popContentActivityIntent = buildPopIntent(unitId, context, popMessageViewClass, nativeArticle, stateType, popEventSession, entryPoint)
        // The content intent stays first in the array, so when a VIEW intent is appended it is the
        // activity shown and the content screen sits beneath it in the back stack.
        val actionIntents = arrayListOf(popContentActivityIntent)

        // If uriString is not empty,
        //  if its scheme starts with "http",
        //      add a VIEW Intent of the uri to actionIntents
        //  else
        //      set the uri as data of the PopContentActivity intent
        // then set the pop icon state to CLOSE
        if (!uriString.isNullOrEmpty()) {
            val actionUri = Uri.parse(uriString)
            if (actionUri.scheme != null && actionUri.scheme!!.startsWith(
                    "http"
                )
            ) {
                val viewIntent = Intent(Intent.ACTION_VIEW)
                viewIntent.data = actionUri
                actionIntents.add(viewIntent)
            } else {
                popContentActivityIntent.data = actionUri
            }
            publishCloseIconState()
        }
        openActivities(context, actionIntents.toTypedArray(), popEventSession)
    }

    fun openActivities(context: Context, intents: Array<Intent>, popEventSession: PopEventSession?) {
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent is kept
        // and has its extras replaced instead of a new one being created.
        val pendingIntent = PendingIntent.getActivities(
            context,
            0,
            intents,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        try {
            // Tracking runs only after send returns; on CanceledException the event is not tracked
            // and the failure is only logged.
            pendingIntent.send()
            popEventTracker.trackEvent(
                PopEventTracker.EventType.SHOW,
                PopEventTracker.EventName.FEED,
                popEventTracker.buildSessionAttributeMap(popEventSession)
            )
        } catch (e: PendingIntent.CanceledException) {
            BuzzLog.e(tag, "Unable to start Activities", e)
        }
    }

    /**
     * True only for a PopArticleMessageView class, a non-null article with a creative, and
     * PREVIEWED state; the same inputs in any other hover state give false.
     */
    @VisibleForTesting
    fun needToShowLanding(popMessageViewClass: Class<out PopMessageView>?, nativeArticle: NativeArticle?, state: HoverViewStateType): Boolean {
        return isPopArticleMessageViewClass(popMessageViewClass) &&
                nativeArticle != null &&
                nativeArticle.article.creative != null &&
                state == HoverViewStateType.PREVIEWED
    }

    /**
     * isAssignableFrom accepts PopArticleMessageView itself and its subclasses; a null class
     * yields false.
     */
    @VisibleForTesting
    fun isPopArticleMessageViewClass(popMessageViewClass: Class<out PopMessageView>?): Boolean {
        return popMessageViewClass?.let { PopArticleMessageView::class.java.isAssignableFrom(it) } ?: false
    }
}
