package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): a bottom sheet behaviour
 * for a sheet holding a ViewPager. It drags with the list of the page shown: each page's container is
 * tagged VIEW_PAGER_TAG + its position; only the shown page's lists take part in nested scrolling, and
 * the sheet lays out again (finding its scrolling child anew) when the page changes.
 */
open class ZenvitecViewPagerBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {
    private var viewPager: ViewPager? = null

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        findViewPager(child)?.let { pager ->
            if (pager !== viewPager) {
                viewPager = pager
                pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        child.requestLayout()
                    }
                })
            }
            val pageCount = pager.adapter?.count ?: 0
            for (position in 0 until pageCount) {
                child.findViewWithTag<View>(VIEW_PAGER_TAG + position)?.let {
                    setNestedScrolling(it, position == pager.currentItem)
                }
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    private fun findViewPager(view: View): ViewPager? {
        if (view is ViewPager) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findViewPager(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun setNestedScrolling(view: View, enabled: Boolean) {
        if (view is NestedScrollingChild) {
            ViewCompat.setNestedScrollingEnabled(view, enabled)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setNestedScrolling(view.getChildAt(i), enabled)
            }
        }
    }

    private companion object {
        const val VIEW_PAGER_TAG = "com.zenvitec.buzzresource.bottomsheet.dialogfragment.ZenvitecBottomSheetBehavior.VIEW_PAGER_TAG"
    }
}
