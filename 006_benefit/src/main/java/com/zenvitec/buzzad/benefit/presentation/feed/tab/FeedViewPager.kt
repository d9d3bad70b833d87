/*
 * Provides a ViewPager that never handles touches itself and exposes nested scrolling through a
 * NestedScrollingChildHelper. Both touch handlers return false without calling the ViewPager
 * versions, so swiping does not change pages and page changes must come from code such as
 * setCurrentItem. The start, stop, query and dispatch methods pass their arguments straight to the
 * helper, which tracks the nested scrolling parent and the enabled flag.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import androidx.viewpager.widget.ViewPager

/**
 * feed 내에서 사용되는 ViewPager 클래스 <br></br>
 * touch 이벤트는 처리하지 않고, nestedScroll은 [NestedScrollingChildHelper]에 위임한다.
 */
class FeedViewPager : ViewPager, NestedScrollingChild {

    /**
     * Built with this view as the child, so the helper looks through this view's ancestors for a
     * nested scrolling parent.
     */
    private val nestedScrollingHelper: NestedScrollingChildHelper = NestedScrollingChildHelper(this)

    public constructor(context: Context) : super(context)

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Never intercepting leaves every gesture with the child views.
        return false
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Touches that reach this view go back up to the parent, and no page drag starts.
        return false
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedScrollingHelper.setNestedScrollingEnabled(true)
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return nestedScrollingHelper.isNestedScrollingEnabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        // Returns false when nested scrolling is disabled or when no ancestor accepts the given
        // axes; the dispatch calls then report nothing consumed.
        return nestedScrollingHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll()
    }

    override fun hasNestedScrollingParent(): Boolean {
        return nestedScrollingHelper.hasNestedScrollingParent()
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY)
    }
}
