/*
 * Wires one native ad into a NativeAdView. It sets the media creative, fills the optional title
 * and CTA views, registers the clickable views and attaches an event listener that refreshes the
 * reward view. A RewardPresenter is shared through a Ref holder between the posted first render
 * and the listener callbacks. All of them redraw the same view and do nothing when no reward view
 * was given. bind stores the ad and listener so unbind can detach them, and the Builder collects
 * the optional views before construction.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.media.RewardPresenter
import com.zenvitec.buzzad.benefit.presentation.media.RewardView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

import kotlin.jvm.internal.Ref

public class NativeAdViewBinderNew private constructor(
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val rewardView: RewardView?,
    private val titleTextView: TextView?,
    private val ctaTextView: TextView?,
    private val sponsoredLayout: ViewGroup?,
    private val clickableViews : List<View>,
) {
    private var nativeAd: NativeAd? = null
    private var eventListener: NativeAdEventListener? = null
    fun bind(nativeAd: NativeAd) {
        val ad = nativeAd.getAd()

        mediaView.setCreative(ad.creative)

        val rewardPresenterRef =
            Ref.ObjectRef<RewardPresenter>()

        rewardView?.run {
            rewardPresenterRef.element = RewardPresenter(this)
            // Posting defers the first render to the view's message queue instead of running it
            // inside bind.
            post {
                bindRewardPresenter(rewardPresenterRef, nativeAd)
            }
        }

        // Null entries for missing optional views are allowed here and dropped by filterNotNull
        // before reaching the ad view.
        var clickableViews = mutableListOf<View?>(
            rewardView,
            mediaView,
            sponsoredLayout,
        ).also {
            it.addAll(this.clickableViews)
        }

        titleTextView?.let {
            it.visibility = View.VISIBLE
            it.text = ad.title
            clickableViews.add(it)
        }

        ctaTextView?.let {
            it.visibility = View.VISIBLE
            it.text = ad.callToAction
            clickableViews.add(it)
        }

        nativeAdView.setMediaView(mediaView)
        nativeAdView.setClickableViews(clickableViews.filterNotNull())
        nativeAdView.setNativeAd(nativeAd)

        val listener: NativeAdEventListener = object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
            }

            override fun onClicked(nativeAd: NativeAd) {
                // A click re-renders, so an action ad can switch to the participating text.
                rewardPresenterRef.element?.bind(nativeAd)
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
            }

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
            }

            override fun onParticipated(nativeAd: NativeAd) {
                // The no-argument Handler uses the calling thread's looper, and the refresh runs
                // one second later. The listener then removes itself, so later participation
                // events are not handled.
                Handler().postDelayed({
                    bindRewardPresenter(rewardPresenterRef, nativeAd)
                }, 1000)
                nativeAd.removeNativeAdEventListener(this)
            }
        }

        nativeAd.removeNativeAdEventListener(listener)
        nativeAd.addNativeAdEventListener(listener)


        // bind replaces any stored pair, so unbind removes only the listener from the latest bind.
        this.nativeAd = nativeAd
        this.eventListener = listener
    }

    companion object {
        private fun bindRewardPresenter(
            rewardPresenterRef: Ref.ObjectRef<RewardPresenter>,
            nativeAd: NativeAd
        ) {
            rewardPresenterRef.element?.bind(nativeAd)
        }
    }

    public fun unbind() {
        // The ad view is cleared even when nothing was bound; the early returns skip only the
        // listener removal.
        nativeAdView.setNativeAd(null)
        nativeAdView.clearClickableViews()
        val nativeAd = nativeAd ?: return
        val eventListener = eventListener ?: return

        nativeAd.removeNativeAdEventListener(eventListener)
        this.nativeAd = null
        this.eventListener = null
    }

    public data class Builder(
        private val nativeAdView: NativeAdView,
        private val mediaView: MediaView,
    ) {
        private var rewardView: RewardView? = null
        private var titleTextView: TextView? = null
        private var ctaTextView: TextView? = null
        private var sponsoredLayout: ViewGroup? = null

        private val clickableViews = mutableListOf<View>()

        public fun rewardView(rewardView: RewardView?): Builder {
            this.rewardView = rewardView
            return this
        }

        public fun titleTextView(titleTextView: TextView?): Builder {
            this.titleTextView = titleTextView
            return this
        }

        public fun ctaTextView(ctaTextView: TextView?): Builder {
            this.ctaTextView = ctaTextView
            return this
        }

        public fun sponsoredLayout(adChoiceLayout: ViewGroup?): Builder {
            this.sponsoredLayout = adChoiceLayout
            return this
        }

        /**
         * Extra views join the clickable set alongside the reward, media and sponsored views.
         */
        public fun addClickableView(view: View): Builder {
            clickableViews.add(view)
            return this
        }

        public fun build(): NativeAdViewBinderNew {
            return NativeAdViewBinderNew(
                nativeAdView = nativeAdView,
                mediaView = mediaView,
                rewardView = rewardView,
                titleTextView = titleTextView,
                ctaTextView = ctaTextView,
                sponsoredLayout = sponsoredLayout,
                clickableViews
            )
        }
    }
}
