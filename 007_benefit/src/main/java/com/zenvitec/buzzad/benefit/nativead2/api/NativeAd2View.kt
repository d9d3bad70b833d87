package com.zenvitec.buzzad.benefit.nativead2.api

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.RestrictTo
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayView
import com.zenvitec.buzzad.benefit.nativead.presentation.NativeOverlayViewModel
import com.zenvitec.buzzad.benefit.nativead.presentation.OnOverlayClickListener
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewEventListener
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/***
 * A custom view to show promotion contents with the native view.
 *
 * You can create your own view by binding [NativeAd] which the SDK manages.
 */
class NativeAd2View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NativeAdView(context, attributeSet, defStyleAttr) {

    override val nativeType: NativeType = NativeType.NATIVE2

    private var viewModel: NativeAd2ViewModel? = null
    private var eventListener: NativeAd2ViewEventListener? = null

    internal val lifecycleScope: CoroutineScope?
        get() = findViewTreeLifecycleOwner()?.lifecycleScope

    private var nativeOverlayView: NativeOverlayView? = null
    private val nativeOverlayViewModel =
        NativeOverlayViewModel(nativeType)
    private var isAttachedToWindow = false


    // Focus changes, such as a dialog covering the window, re-run the overlay check as a
    // non-participation event.
    private val windowFocusChangeListener =
        ViewTreeObserver.OnWindowFocusChangeListener { hasWindowFocus ->
            logWindowFocusChange(hasWindowFocus)
            updateActualVisibility(isParticipated = false)
        }

    private fun logWindowFocusChange(hasWindowFocus: Boolean) {
        BuzzLog.d(TAG, "[Overlay] addOnWindowFocusChangeListener -> $hasWindowFocus title = ${nativeAd?.title}")
    }

    private fun setAttachedToWindow(isAttachedToWindow: Boolean) {
        // The flag is set before the recompute, which reads it.
        this.isAttachedToWindow = isAttachedToWindow
        BuzzLog.d(TAG, "[Overlay] set attachedToWindow to $isAttachedToWindow ->")
        updateActualVisibility(isParticipated = false)
    }

    /**
     * The ad counts as visible only when the view is attached and its window has focus. View
     * visibility and on-screen position are not checked.
     */
    private fun isAttachedWithFocus(): Boolean = isAttachedToWindow && hasWindowFocus()

    private fun updateActualVisibility(isParticipated: Boolean) {
        // Visibility is read here, before launching, so the coroutine acts on the state at the
        // moment of the event rather than when it later runs.
        val isNativeAdVisible: Boolean = isAttachedWithFocus()
        // With no ViewTreeLifecycleOwner the scope is null and nothing runs: no overlay update and
        // no refresh.
        lifecycleScope?.launch {
            val nativeAd = nativeAd ?: return@launch
            BuzzLog.d(
                TAG,
                "[Overlay] NativeAd2View updateActualVisibility 네이티브 가시성 변경 -> 오버레이 상태 업데이트\n" +
                    "\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n\t" +
                    "isNativeAdVisible: $isNativeAdVisible nativeOverlayView: $nativeOverlayView\n"
            )
            val overlayVisible: Boolean = showOverlayIfPossible(nativeAd, isNativeAdVisible, isParticipated)
            if (!overlayVisible) {
                BuzzLog.d(
                    TAG,
                    "[Overlay] NativeAd2View updateActualVisibility 네이티브 가시성 변경 오버레이 띄우기 실패 " +
                        "isNativeAdVisible = $isNativeAdVisible" +
                        "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n"
                )
                if (isNativeAdVisible) {
                    BuzzLog.d(
                        TAG,
                        "[Overlay] NativeAd2View updateActualVisibility 광고 갱신 시도" +
                            "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n"
                    )
                    // A refresh is tried only when the ad is on screen but no overlay is showing
                    // over it.
                    refreshIfPossible()
                }
            }
        }
    }

    private fun onNativeAdParticipated() {
        updateActualVisibility(isParticipated = true)
    }

    // 네이티브 광고와 오버레이가 모두 보이는 상태이면 true를 반환한다.
    private suspend fun showOverlayIfPossible(
        nativeAd: NativeAd,
        isNativeAdVisible: Boolean,
        isParticipated: Boolean
    ): Boolean {
        assert(nativeOverlayView != null)

        var shouldShowOverlay = false
        // Without a view model there is no fallback ad and null is passed on.
        val fallbackNextAd: NativeAd? = viewModel?.peekNextNativeAd()
        val unitId: String? = buzzAdNavigator?.unitId

        if (!isParticipated) {
            shouldShowOverlay = nativeOverlayViewModel.updateOverlayState(
                nativeAd,
                fallbackNextAd,
                unitId,
                isNativeAdVisible
            )
        } else {
            shouldShowOverlay = nativeOverlayViewModel.updateParticipatedOverlayState(
                nativeAd,
                fallbackNextAd,
                unitId,
                isNativeAdVisible
            )
        }

        BuzzLog.d(
            TAG,
            "[Overlay] showOverlayIfPossible: shouldShowOverlay = $shouldShowOverlay " +
                "isNativeAdVisible: $isNativeAdVisible " +
                "isParticipated = $isParticipated" +
                "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n"
        )

        if (shouldShowOverlay) {
            nativeOverlayView?.showOverlayIfPossible(
                NativeOverlayViewModel.nativeOverlayContent,
                nativeAd,
                buzzAdNavigator?.unitId,
                overlayClickListener,
                height
            )
        } else {
            // On the participated path a false result leaves the overlay as it is, so it is not
            // hidden at the moment of participation.
            if (!isParticipated) {
                nativeOverlayView?.setOverlayGone()
            }
        }

        val visibility = nativeOverlayView?.visibility == View.VISIBLE
        // True only when the native ad counts as visible and the overlay view is VISIBLE. A
        // missing overlay view gives false.
        val result = isNativeAdVisible && visibility
        BuzzLog.d("TRACK_DEBUG", "showOverlayIfPossible: result = $result, isNativeAdVisible = $isNativeAdVisible, visibility = $visibility")
        return result
    }

    private fun checkOverlayRemoteConfig() {
        val nativeType: NativeType = this.nativeType
        val nativeAdUnitId: String? = nativeAd?.unitId
        val unitId: String? = buzzAdNavigator?.unitId

        if (!NativeOverlayViewModel.nativeOverlayRemoteConfigEnabled(nativeType, nativeAdUnitId, unitId)) {
            BuzzLog.w(TAG, "[Overlay] Native Overlay remote config is disabled.")
        }
    }

    /***
     * Check whether the NativeAd2View is destined for a feed promotion.
     *
     * @return Whether the NativeAd2View is destined for a feed promotion.
     */

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override var isFeedPromotionView: Boolean = false
        set(value) {
            field = value
            if (value) {
                BuzzLog.d(TAG, "[Overlay] set isFeedPromotionView to true ->")
                // Only true hides the overlay. Setting false does not show it again.
                nativeOverlayView?.visibility = View.GONE
            }
        }

    /**
     * Called when the view is attached to the window.
     *
     * <p>
     *     Check if the view is visible.
     * </p>
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnWindowFocusChangeListener(windowFocusChangeListener)
        setAttachedToWindow(true)
    }

    /**
     * Called when the view is detached from the window.
     */
    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusChangeListener)
        super.onDetachedFromWindow()
        setAttachedToWindow(false)
    }

    /**
     * Called when any parts of the native view are clicked.
     *
     * @return whether the event was handled.
     */
    override fun onClickEvent(): Boolean {
        nativeAd?.run {
            nativeOverlayViewModel.onNativeAdClicked(
                this,
                buzzAdNavigator?.unitId,
                lifecycleScope
            )
        }
        // Clicks are always reported as handled, even with no ad set.
        return true
    }

    internal fun setNativeAd2ViewEventListener(nativeAd2ViewEventListener: NativeAd2ViewEventListener?) {
        eventListener = nativeAd2ViewEventListener
    }

    /**
     * Sets the [NativeAd] and updates the overlay when it is participated.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun setNativeAd(nativeAd: NativeAd?) {
        // The listener leaves the ad shown before, so only the ad now set reaches this view.
        this.nativeAd?.removeNativeAdEventListener(participationListener)
        super.setNativeAd(nativeAd)

        nativeAd?.addNativeAdEventListener(participationListener)
    }

    // Only onParticipated does anything.
    private val participationListener = object : NativeAdEventListener {
        override fun onImpressed(nativeAd: NativeAd) {}
        override fun onClicked(nativeAd: NativeAd) {}
        override fun onRewardRequested(nativeAd: NativeAd) {}
        override fun onRewarded(
            nativeAd: NativeAd,
            nativeAdRewardResult: RewardResult?
        ) {}

        override fun onParticipated(nativeAd: NativeAd) {
            BuzzLog.d(TAG, "onParticipated: ${nativeAd.title}")
            onNativeAdParticipated()
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun refreshIfPossible() {
        BuzzLog.d(TAG, "[Native 2.0] refreshIfPossible")
        nativeAd?.let { nativeAd ->
            val eventListener = eventListener
            // Refreshing needs both a refreshable ad and a registered event listener. Otherwise
            // this returns silently.
            if (!canRefreshNativeAd2(nativeAd) || eventListener == null) {
                return
            }
            eventListener.tryLoadingNextAd()
        }
    }

    internal fun setViewModel(viewModel: NativeAd2ViewModel) {
        this.viewModel = viewModel
    }

    /**
     * 오버레이 뷰가 없으면 생성해 추가한다.
     *
     * @param customOverlayViewLayout 오버레이를 표시할 커스텀 레이아웃
     */
    internal fun setNativeOverlay(customOverlayViewLayout: ViewGroup?) {
        // The overlay is created once. Later calls, even with a different layout, change nothing.
        if (nativeOverlayView == null) {
            val overlayView = NativeOverlayView(context)
            // With no custom layout the overlay goes inside this view with the default background.
            // Otherwise it goes into the given layout with the custom background.
            if (customOverlayViewLayout == null) {
                overlayView.setBackgroundResource(R.drawable.buzz_native_overlay_default_background)
                this.addView(overlayView)
            } else {
                overlayView.setBackgroundResource(R.drawable.buzz_native_overlay_custom_background)
                customOverlayViewLayout.addView(overlayView)
            }
            nativeOverlayView = overlayView

            // A disabled remote config only logs a warning. The overlay view is still created.
            checkOverlayRemoteConfig()
        }
    }

    private val overlayClickListener = object : OnOverlayClickListener {
        override fun onOverlayClick() {
            // Clicks are ignored when no ad or no unit id is set.
            val overlayNativeAd = nativeAd ?: return
            val unitId = buzzAdNavigator?.unitId ?: return
            // Navigation happens before the click is recorded and the overlay is hidden.
            navigateToFeed(
                NativeOverlayViewModel.nativeOverlayContent?.deeplink,
                NativeOverlayViewModel.nativeOverlayContent?.contentType
            )
            nativeOverlayViewModel.onOverlayClick(overlayNativeAd, unitId)
            nativeOverlayView?.setOverlayGone()
        }
    }

    companion object {
        private const val TAG = "NativeAd2View"

        /**
         * Refresh is allowed once the ad is used up. For example, with reward 0, actionReward 0
         * and isClicked true, this returns true even when isParticipated and isRewarded are false.
         */
        internal fun canRefreshNativeAd2(nativeAd: NativeAd): Boolean {
            val isClicked = nativeAd.isClicked
            // A click on an ad whose reward was already RECEIVED counts as participated.
            val alreadyParticipatedAd = isClicked && nativeAd.ad.rewardStatus == Ad.RewardStatus.RECEIVED
            val nonRewardContent = nativeAd.ad.reward == 0 && nativeAd.ad.actionReward == 0 && isClicked
            val canRefreshNativeAd2 = nativeAd.isParticipated || nativeAd.isRewarded || alreadyParticipatedAd || nonRewardContent

            BuzzLog.d(
                TAG,
                "canRefreshNativeAd2: $canRefreshNativeAd2" +
                    "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}" +
                    "\n\tnativeAd.isParticipated: ${nativeAd.isParticipated}" +
                    "\n\tnativeAd.isRewarded: ${nativeAd.isRewarded}" +
                    "\n\talreadyParticipatedAd: $alreadyParticipatedAd" +
                    "\n\tnonRewardContent: $nonRewardContent"
            )

            return canRefreshNativeAd2
        }
    }
}
