/*
 * Turns a LinearLayout into a tap target that opens the feed, tagging the visit with a native
 * entry point. On a tap, the handler takes the feed unit ID from the FeedConfig unit config and
 * requires a native unit ID from setNativeUnitId. It uses the navigator from setFeedLink, or else
 * builds one once from the feed config. A pre-draw listener, added on attach and removed on
 * detach, checks whether the view is really visible and records the first time it is.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.presentation.feed.BuzzAdFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.lib.BuzzLog

/**
 * Use Native ads and Feed ads together.
 * Call [setNativeUnitId].
 */
class NativeToFeedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var nativeUnitId: String? = null
    private var feedUnitId: String? = null
    private var feedLink: BuzzAdNavigator? = null
    /**
     * Created once, so onDetachedFromWindow removes the same instance that onAttachedToWindow
     * added.
     */
    private val preDrawListener: ViewTreeObserver.OnPreDrawListener = createPreDrawListener()
    /**
     * Becomes true the first time the view is found visible and is never reset, so the check runs
     * only until it first succeeds.
     */
    private var visibilityChecked = false

    init {
        createLayout()
    }

    private fun createPreDrawListener(): ViewTreeObserver.OnPreDrawListener {
        return ViewTreeObserver.OnPreDrawListener {
            if (!visibilityChecked) {
                checkVisibility()
            }
            // Returning true lets the current draw pass go ahead.
            true
        }
    }

    private fun createLayout() {
        this.setOnClickListener(OnClickListener { v: View? ->
            val context: Context = getContext()
            val unitConfig: UnitConfig? = BuzzAdBenefitBase.getInstance().config
                .getUnitConfig(FeedConfig::class.java)

            // Filled from config only while still null. If config has no feed unit, it stays null
            // and the lookup is retried on the next tap.
            if (feedUnitId == null) {
                feedUnitId = if (unitConfig != null) unitConfig.unitId else null
            }

            // Without both IDs the tap only logs a debug message and does nothing.
            if (feedUnitId == null || nativeUnitId == null) {
                BuzzLog.d(
                    "NativeToFeedLayout",
                    "Cannot navigate to Feed. Please set unitId and nativeUnitId."
                )
                return@OnClickListener
            }
            // A navigator given through setFeedLink takes precedence. Otherwise one is built on
            // the first tap that finds a feed config, and then reused.
            if (feedLink == null) {
                // Create navigator if FeedConfig is set
                val config = BuzzAdBenefitBase.getInstance().config

                val feedConfig: UnitConfig? = config.feedConfig

                if (feedConfig != null) {
                    feedLink = BuzzAdFeed.createFeedNavigator(feedConfig as FeedConfig)
                }
            }

            val feedNavigator = feedLink
            // When there is no feed config and no link was set, the tap ends here without opening
            // anything.
            if (feedNavigator != null) {
                // The entry point is rebuilt on every tap, so a later setNativeUnitId takes effect
                // on the next open. nativeUnitId is non-null here because of the check above.
                feedNavigator.entryPoint =
                    EntryPoint(
                        EntryPoint.Type.NATIVE,
                        nativeUnitId.toString()
                    )
                feedNavigator.open(context)
            }
        })
    }

    /**
     * 피드와 연동하려는 네이티브 유닛 ID를 설정합니다.
     *
     * @param nativeUnitId 발급받은 네이티브 유닛 ID
     */
    fun setNativeUnitId(nativeUnitId: String) {
        this.nativeUnitId = nativeUnitId
    }

    fun setFeedLink(buzzAdNavigator: BuzzAdNavigator) {
        feedLink = buzzAdNavigator
    }

    override fun onAttachedToWindow() {
        this.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
    }

    private fun checkVisibility() {
        // All four conditions must hold: the view is attached, it and its ancestors are visible,
        // part of it is on screen, and its window has focus. Otherwise the check repeats on the
        // next pre-draw.
        if (ViewCompat.isAttachedToWindow(this) && isShown && getGlobalVisibleRect(Rect()) && hasWindowFocus()) {
            visibilityChecked = true
        }
    }

    companion object
}
