/*
 * Shows a frame that opens the feed screen when tapped, tagging the open with a custom entry point
 * named from the view's styleable attribute. Taps reach openFeed two ways: the view's click
 * listener and a gesture detector fed from onInterceptTouchEvent. The gesture detector lets taps
 * still register when a child view consumes the touch. A pre-draw listener registered at
 * construction checks visibility on each draw and removes itself once the view is attached, shown,
 * on screen and its window has focus. Construction throws unless a feed config was set on
 * BuzzAdBenefitBase.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

class FeedEntryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var feedEntryViewName: String? = null
    private val feedConfig: FeedConfig
    /**
     * Held as one instance so removeOnPreDrawListener can find the listener added in init.
     */
    private val preDrawListener = createPreDrawListener()
    private val gestureDetector: GestureDetectorCompat

    private val gestureListener: GestureDetector.SimpleOnGestureListener =
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                handleClick()
                return super.onSingleTapConfirmed(e)
            }
        }

    init {
        feedEntryViewName = loadFeedEntryViewName(context, attrs)
        // Throws IllegalStateException when no feed config is set, and the cast throws if the
        // config is not a FeedConfig.
        feedConfig = (BuzzAdBenefitBase.getInstance().config.feedConfig
            ?: throw IllegalStateException("Default feed config is not set. Please set feed config using BuzzAdBenefitConfig.Builder")) as FeedConfig
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
        setOnClickListener { v: View -> onViewClicked(v) }
        // gestureListener is declared above init, so it is already initialized when passed here.
        gestureDetector = GestureDetectorCompat(context, gestureListener)
    }

    /**
     * Builds a new EntryPoint on each read from the current name, so a name assigned after
     * construction applies to later taps.
     */
    private val entryPoint: EntryPoint
        get() = EntryPoint(
            EntryPoint.Type.CUSTOM_ENTRY_POINT,
            namePostfix = feedEntryViewName
        )

    private fun loadFeedEntryViewName(context: Context, attrs: AttributeSet?): String? {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ZenvitecFeedEntryView, 0, 0
        )
        try {
            // Returns null when the layout does not set the attribute; recycle in finally frees
            // the array even if reading fails.
            return typedArray.getString(R.styleable.ZenvitecFeedEntryView_zenvitecFeedEntryViewName)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Pre draw listener 를 제거한다.
     */
    private fun removePreDrawListener() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    /**
     * 피드 화면에 진입한다.
     */
    private fun handleClick() {
        openFeed()
    }

    /**
     * 피드 진입점의 이름이 지정되었을 경우, EntryPoint 객체의 이름이 반환된다.
     *
     * @return 이름이 지정되지 않은 경우 null이 반환된다.
     */
    private val customEntryPointName: String?
        get() = if (!feedEntryViewName.isNullOrEmpty()) {
            // An empty name counts as unnamed here, just like null.
            entryPoint.name
        } else null

    /**
     * 피드 화면으로 진입한다.
     */
    private fun openFeed() {
        val feedNavigator = BuzzAdFeed.createFeedNavigator(
            feedConfig
        )
        feedNavigator.entryPoint = entryPoint
        feedNavigator.open(context)
    }

    private fun createPreDrawListener(): ViewTreeObserver.OnPreDrawListener {
        return ViewTreeObserver.OnPreDrawListener {
            onPreDraw()
        }
    }

    private fun unregisterIfVisible() {
        // getGlobalVisibleRect returns false when the view is fully clipped or off screen; the
        // filled Rect is not used.
        if (ViewCompat.isAttachedToWindow(this@FeedEntryView)
            && isShown && getGlobalVisibleRect(
                Rect()
            ) && hasWindowFocus()
        ) {
            removePreDrawListener()
        }
    }

    private fun onViewClicked(view: View?) {
        BuzzLog.d(TAG, "onClick $this ")
        handleClick()
    }

    private fun onPreDraw(): Boolean {
        unregisterIfVisible()
        // Returning true never cancels the pending draw.
        return true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 자식 뷰가 터치를 가져가더라도 탭 제스처를 감지한다.
        gestureDetector.onTouchEvent(ev)
        // Returns the parent's result, so the detector only observes and does not take touches
        // from children.
        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        const val TAG = "FeedEntryView"
    }
}
