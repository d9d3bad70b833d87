/*
 * Clickable layout that leads from a native ad placement into the feed and reports feed-entry
 * events. A click with both unit ids set runs a NavigateToFeedCommand with a NATIVE entry point
 * for the native unit id, then tracks NATIVE_CLICK. While attached, a pre-draw listener checks on
 * each draw whether the view is visible and tracks NATIVE_SHOW the first time it is. Because the
 * impressed flag is never reset, at most one impression is sent per instance.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

@Deprecated(
    message = "Use NativeToFeedLayout instead",
    replaceWith = ReplaceWith(
        "NativeToFeedLayout(context, attrs, defStyleAttr)",
        "com.zenvitec.buzzad.benefit.presentation.feed.navigation.NativeToFeedLayout"
    ),
)
class NavigateToFeedLayout :
    LinearLayout {

    companion object {
        private const val TAG_FEED = "NavigateToFeedLayout"
    }

    private var unitId: String? = null
    private var nativeUnitId: String? = null
    private var impressed = false
    /**
     * Built once when the view is created, so the same listener instance that is added on attach
     * can be removed on detach.
     */
    private val preDrawListener = createPreDrawListener()

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // Both ids are required; without either one the click only writes a debug log, and
                // no navigation or click event happens.
                if (unitId != null && nativeUnitId != null) {
                    unitId?.let {
                        val command = NavigateToFeedCommand(it)
                        command.setEntryPoint(
                            EntryPoint(
                                EntryPoint.Type.NATIVE,
                                nativeUnitId.toString()
                            )
                        )
                        command.execute(context)
                    }
                    trackClick()
                } else {
                    BuzzLog.d(
                        TAG_FEED,
                        "Cannot navigate to Feed. Please set unitId and nativeUnitId."
                    )
                }
            }
        })
    }

    private fun createPreDrawListener(): ViewTreeObserver.OnPreDrawListener {
        val preDrawListener: ViewTreeObserver.OnPreDrawListener =
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    // Checks again on every draw until an impression is recorded, and returns true
                    // so the draw is never cancelled.
                    if (!impressed) {
                        trackImpressionIfVisible()
                    }
                    return true
                }
            }
        return preDrawListener
    }

    private fun trackImpressionIfVisible() {
        // All four checks must pass: attached, shown with visible ancestors, some part on screen,
        // and its window focused. Otherwise the next pre-draw tries again.
        if (ViewCompat.isAttachedToWindow(this) && this.isShown && this.getGlobalVisibleRect(Rect())
            && this.hasWindowFocus()
        ) {
            trackImpression()
            // Set even when trackImpression sent nothing because unitId was null, so the unit id
            // must be set before the view first becomes visible for an impression to be tracked.
            impressed = true
        }
    }

    private fun trackImpression() {
        unitId?.let {
            FeedEventTracker(it).trackEvent(
                FeedEventTracker.EventType.NATIVE_SHOW,
                FeedEventTracker.EventName.FEED_ENTRY
            )
        }
    }

    private fun trackClick() {
        unitId?.let {
            FeedEventTracker(it).trackEvent(
                FeedEventTracker.EventType.NATIVE_CLICK,
                FeedEventTracker.EventName.FEED_ENTRY
            )
        }
    }

    override fun onAttachedToWindow() {
        // Paired with the removal in onDetachedFromWindow, so the listener is active only while
        // the view is in a window.
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    /**
     * Used for navigation and for both tracked events.
     */
    fun setUnitId(unitId: String) {
        this.unitId = unitId
    }

    /**
     * Used only as the id in the click's NATIVE entry point.
     */
    fun setNativeUnitId(nativeUnitId: String) {
        this.nativeUnitId = nativeUnitId
    }
}
