/*
 * Opens the pop content screen for an ad unit and launches it through a `PendingIntent`. The
 * content intent carries the unit id, the utility layout handler class, a landing flag and a
 * bundle holding the event session and entry point. A non-empty URI either adds a browser intent
 * or becomes the content intent's data, and in both cases the pop icon is closed. A SHOW / FEED
 * event is tracked only when the send succeeds.
 */
package com.zenvitec.buzzad.benefit.pop

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.annotation.VisibleForTesting

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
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

import java.util.ArrayList

class PopActionIntentUseCase(private val eventTracker: PopEventTracker) {

    private val logTag = "PopActionIntentUseCase"

    private fun closePopIcon() {
        RxBus.publish(PopControlServicePopIconState(PopIconState.CLOSE))
    }

    private fun createPopContentIntent(
            unitId: String,
            context: Context,
            popMessageViewClass: Class<out PopMessageView?>?,
            nativeArticle: NativeArticle?,
            state: HoverViewStateType,
            popEventSession: PopEventSession?,
            entryPoint: EntryPoint?): Intent {
        // Throws if the unit has no `PopConfig`, so `open` fails before any activity is started.
        val popConfig = BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, PopConfig::class.java)
                ?: throw IllegalStateException("PopConfig must be set")

        val intent = Intent(context, PopContentActivity::class.java)
        intent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UNIT_ID", unitId)
        intent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_UTILITY_HANDLER_CLASS", popConfig.popUtilityLayoutHandlerClass)
        // See `needToShowLanding` for when this flag is true.
        intent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_SHOW_LANDING", needToShowLanding(popMessageViewClass, nativeArticle, state))

        // The parcelables go in a nested bundle under one extra rather than directly on the
        // intent.
        val bundle = Bundle()
        bundle.putParcelable("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_EVENT_SESSION", popEventSession)
        bundle.putParcelable("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_POP_ENTRY_POINT", entryPoint)

        intent.putExtra("com.zenvitec.buzzad.benefit.pop.PopContentActivity.EXTRA_BUNDLE", bundle)

        return intent
    }

    fun open(context: Context, stateType: HoverViewStateType, unitId: String, uriString: String?, popMessageViewClass: Class<out PopMessageView?>?, nativeArticle: NativeArticle?, popEventSession: PopEventSession?, entryPoint: EntryPoint?) {
        val intents: MutableList<Intent> = ArrayList()

        val intent = createPopContentIntent(unitId, context, popMessageViewClass, nativeArticle, stateType, popEventSession, entryPoint)
        intents.add(intent)

        // With a null or empty string, neither branch runs and the pop icon stays open.
        if (uriString != null && !uriString.isEmpty()) {
            val uri = Uri.parse(uriString)
            val scheme = uri.scheme
            // Both "http" and "https" schemes match, so the web page gets its own `ACTION_VIEW`
            // intent. A custom scheme is handed to `PopContentActivity` as its intent data
            // instead.
            if (scheme != null && scheme.startsWith("http")) {
                intents.add(Intent(Intent.ACTION_VIEW).apply { data = uri })
            } else {
                intent.data = uri
            }
            closePopIcon()
        }

        // The intent order matters: `getActivities` puts the last intent on top, so a browser page
        // opens above the content screen.
        openActivities(context, intents.toTypedArray(), popEventSession)
    }

    fun openActivities(context: Context, intents: Array<Intent>, popEventSession: PopEventSession?) {
        // Request code 0 and `FLAG_UPDATE_CURRENT` mean a matching earlier pending intent has its
        // extras replaced. `FLAG_IMMUTABLE` is required on Android 12 and later.
        val pendingIntent =
                PendingIntent.getActivities(
                        context,
                        0,
                        intents,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        try {
            pendingIntent.send()
            eventTracker.trackEvent(
                    PopEventTracker.EventType.SHOW,
                    PopEventTracker.EventName.FEED,
                    eventTracker.buildSessionAttributeMap(popEventSession))
        } catch (e: PendingIntent.CanceledException) {
            // A cancelled pending intent is only logged, and no SHOW event is tracked.
            BuzzLog.e(logTag, "Unable to start Activities", e)
        }
    }

    @VisibleForTesting
    fun needToShowLanding(popMessageViewClass: Class<out PopMessageView?>?, nativeArticle: NativeArticle?, state: HoverViewStateType): Boolean {
        // True only when all four conditions hold. For example, an article view class whose
        // article has a creative, in state PREVIEWED, gives true; the same inputs in any other
        // state give false.
        return isPopArticleMessageViewClass(popMessageViewClass) && nativeArticle != null && nativeArticle.article.creative != null && state == HoverViewStateType.PREVIEWED
    }

    @VisibleForTesting
    fun isPopArticleMessageViewClass(popMessageViewClass: Class<out PopMessageView?>?): Boolean = popMessageViewClass?.let { PopArticleMessageView::class.java.isAssignableFrom(it) } ?: false
}
