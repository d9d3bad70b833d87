/*
 * Shows an overlay button over a native ad that leads the user to the feed, with its text and
 * badge driven by a base reward amount. Passing an ad with a new unit id to updateNativeAd injects
 * the view model for that unit, binds the reward stream and the click handler, and may request a
 * reward amount. Each amount from the stream fills the texts and badge, fades the view in and
 * records show time and a show event. Window focus changes either request a fresh amount or clear
 * the view model and hide the overlay. A click records a click event and opens the feed through
 * the navigator.
 */
package com.zenvitec.buzzad.benefit.presentation.overlay.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.di.NativeUnitId
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

class NativeToFeedOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only by injectDependencies, so it stays uninitialized until updateNativeAd receives
     * a non-null ad.
     */
    @Inject
    internal lateinit var viewModel: NativeToFeedOverlayViewModel

    @Inject
    @NativeUnitId
    internal lateinit var nativeUnitId: String

    private val disposables = CompositeDisposable()
    private val rootView: View
    private val rippleView: View
    private val popIconLayout: FrameLayout
    private val assistiveText: TextView
    private val emphasizedText: TextView
    private val notificationBadge: FrameLayout
    private val notificationBadgeText: TextView

    /**
     * Filled during injection but replaceable through setFeedLink; when null, a click is still
     * tracked but nothing opens.
     */
    @set:Inject
    internal var buzzAdNavigator: BuzzAdNavigator? = null

    /**
     * Last ad given to updateNativeAd; its unitId decides whether dependencies must be injected
     * again.
     */
    private var nativeAd: NativeAd? = null
    private var buzzAdTheme: BuzzAdTheme = BuzzAdTheme.globalTheme
    private var nativeType: NativeType = NativeType.STANDARD

    /**
     * Starts GONE, so nothing shows until the first reward amount arrives.
     */
    init {
        rootView = inflate(context, R.layout.bzv_view_native_to_feed_overlay, this)
        rippleView = rootView.findViewById(R.id.nativeToFeedOverlayRippleView)
        popIconLayout = rootView.findViewById(R.id.nativeToFeedOverlayPopIconLayout)
        assistiveText = rootView.findViewById(R.id.nativeToFeedOverlayAssistiveText)
        emphasizedText = rootView.findViewById(R.id.nativeToFeedOverlayEmphasizedText)
        notificationBadge = rootView.findViewById(R.id.nativeToFeedOverlayNotificationBadge)
        notificationBadgeText = rootView.findViewById(R.id.nativeToFeedOverlayNotificationBadgeText)

        updateBackground()
        visibility = View.GONE
    }

    /**
     * The unchecked cast fails with an exception if the provider map has no matching entry under
     * this key or holds another type.
     */
    private fun injectDependencies(unitId: String) {
        (Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider).run {
            getNativeComponent(unitId).inject(this@NativeToFeedOverlayView)
        }
    }

    private fun bindEvents() {
        subscribeBaseReward()
        rippleView.setOnClickListener {
            viewModel.trackClickEvent(isNotificationBadgeShown(), nativeType)
            openFeed()
        }
    }

    private fun subscribeBaseReward() {
        // Clearing first drops any subscription to a previously injected view model, so after a
        // unit change only one stream updates the view.
        disposables.clear()
        viewModel.baseRewardAmount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showWithBaseReward(it)
                viewModel.updateLastShownTimestamp()
            }, {
                BuzzLog.d(TAG, it)
            }).addTo(disposables)
    }

    private fun showWithBaseReward(baseRewardAmount: Int) {
        updateAssistiveText(baseRewardAmount)
        updateEmphasizedText(baseRewardAmount)
        updateNotificationBadge(baseRewardAmount)

        // Keeps the overlay above sibling views in the parent before it is made visible.
        bringToFront()
        visibility = View.VISIBLE
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.zenvitec_fade_in_medium))

        // Runs after updateNotificationBadge, so the tracked badge state matches the amount just
        // applied.
        viewModel.trackShowEvent(isNotificationBadgeShown(), nativeType)
    }

    private fun hide() {
        // The fade-out plays only when the view is visible, so an already hidden overlay is not
        // animated.
        if (visibility == View.VISIBLE) {
            startAnimation(AnimationUtils.loadAnimation(context, R.anim.zenvitec_fade_out_medium))
        }
        visibility = View.GONE
    }

    private fun openFeed() {
        buzzAdNavigator?.let {
            it.setEntryPoint(
                EntryPoint(
                    when (nativeType) {
                        NativeType.STANDARD -> EntryPoint.Type.NATIVE_TO_FEED_OVERLAY
                        NativeType.NATIVE2 -> EntryPoint.Type.NATIVE2_TO_FEED_OVERLAY
                    },
                    nativeUnitId
                )
            )
            it.open(context)
        }
    }

    private fun updateBackground() {
        val colorPrimary = buzzAdTheme.colorPrimary(context)
        popIconLayout.background = createBackgroundDrawable(colorPrimary)
    }

    private fun createBackgroundDrawable(@ColorInt color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }

    private fun updateAssistiveText(baseRewardAmount: Int) {
        this.assistiveText.text = if (baseRewardAmount > 0) {
            resources.getString(R.string.bzv_native_to_feed_overlay_with_base_reward_assistive_text)
        } else {
            resources.getString(R.string.bzv_native_to_feed_overlay_assistive_text)
        }
    }

    /**
     * For example, an amount of 5 fills the with-reward format string with 5, while 0 or a
     * negative amount uses the plain text.
     */
    private fun updateEmphasizedText(baseRewardAmount: Int) {
        this.emphasizedText.text = if (baseRewardAmount > 0) {
            String.format(Locale.ROOT, resources.getString(R.string.bzv_native_to_feed_overlay_with_base_reward_emphasized_text), baseRewardAmount)
        } else {
            resources.getString(R.string.bzv_native_to_feed_overlay_emphasized_text)
        }
    }

    private fun updateNotificationBadge(baseRewardAmount: Int) {
        this.notificationBadge.visibility = if (baseRewardAmount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The text is capped: 12 renders the max format filled with 9, while 7 renders "7". It is
        // set even when the badge is hidden.
        this.notificationBadgeText.text = if (baseRewardAmount > MAX_NOTIFICATION_BADGE_COUNT) {
            String.format(Locale.ROOT, resources.getString(R.string.bzv_native_to_feed_overlay_notification_badge_max_text), MAX_NOTIFICATION_BADGE_COUNT)
        } else {
            baseRewardAmount.toString()
        }
    }

    private fun isNotificationBadgeShown(): Boolean {
        // Requires both a visible badge and non-blank text; the show and click events use this
        // result.
        return notificationBadge.visibility == View.VISIBLE && notificationBadgeText.text.isNotBlank()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Focus changes are ignored until updateNativeAd has injected the view model.
        if (!this::viewModel.isInitialized) return

        // Losing focus, or an ad that can no longer use the overlay, clears the view model and
        // hides the view. Regaining focus asks for a new amount, which arrives through
        // subscribeBaseReward.
        if (hasWindowFocus && viewModel.canUseNativeToFeedOverlay(nativeAd)) {
            viewModel.updateBaseRewardAmount()
        } else {
            viewModel.clear()
            hide()
        }
    }

    fun updateNativeAd(nativeAd: NativeAd?) {
        // Injection and rebinding happen only for a non-null ad whose unitId differs from the
        // stored one. A null ad or the same unit only replaces the stored ad.
        if (nativeAd != null && nativeAd.unitId != this.nativeAd?.unitId) {
            injectDependencies(nativeAd.unitId)
            bindEvents()
            // Needed because a focus change that happened before injection was skipped by the
            // isInitialized guard.
            if (hasWindowFocus() && viewModel.canUseNativeToFeedOverlay(nativeAd)) {
                viewModel.updateBaseRewardAmount()
            }
        }
        this.nativeAd = nativeAd
    }

    /**
     * The pop icon background is repainted at once with the new theme's primary color.
     */
    fun setBuzzAdTheme(buzzAdTheme: BuzzAdTheme) {
        this.buzzAdTheme = buzzAdTheme
        updateBackground()
    }

    fun setFeedLink(buzzAdNavigator: BuzzAdNavigator?) {
        this.buzzAdNavigator = buzzAdNavigator
    }

    fun setNativeType(nativeType: NativeType) {
        this.nativeType = nativeType
    }

    companion object {
        private const val TAG = "NativeToFeedOverlayView"
        /**
         * Amounts above this value show the capped badge text.
         */
        private const val MAX_NOTIFICATION_BADGE_COUNT = 9
    }
}
