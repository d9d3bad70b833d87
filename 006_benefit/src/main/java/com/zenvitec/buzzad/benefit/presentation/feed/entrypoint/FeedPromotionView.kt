/*
 * Shows a FeedPromotion in caller-supplied views and sends user actions on them to an injected
 * FeedPromotionViewModel. Construction does all the setup: it reads the feed config, injects the
 * view model through the registered component provider and initializes it with the promotion. It
 * then wires click listeners, starts a visibility tracker and subscribes to the view model's
 * streams. Clicks and impressions go to the view model, openFeed emissions open its navigator, and
 * baseRewardAmount emissions switch the title and CTA between reward and plain text. clear()
 * undoes all of this setup.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.common.VisibilityTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class FeedPromotionView(
    feedPromotion: FeedPromotion,
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val customClickableViews: List<View>
) {

    private val feedConfig: FeedConfig
    /**
     * Holds exactly the views that received a listener from this class, so unbinding removes only
     * those; it may hold nulls for absent optional views.
     */
    private val clickableViews = ArrayList<View?>()
    private var visibilityTracker: VisibilityTracker? = null
    private val compositeDisposable = CompositeDisposable()

    @Inject
    internal lateinit var viewModel: FeedPromotionViewModel

    init {
        // Construction fails if the global config has no feed config, and its unitId selects the
        // feed component used for injection below.
        feedConfig = BuzzAdBenefitBase.getInstance().config.feedConfig as FeedConfig?
            ?: throw IllegalStateException("Default feed config is not set. Please set feed config using BuzzAdBenefitConfig.Builder")
        (Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?)?.let {
            it.getFeedComponent(feedConfig.unitId).inject(this)
        } ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        // This must follow inject(), because reading the lateinit viewModel earlier throws
        // UninitializedPropertyAccessException.
        viewModel.init(feedPromotion)

        bindClickableViews(collectClickableViews())

        // Every visibility change reported as visible at the 0.5f threshold calls onImpressed, so
        // repeated scroll-ins reach the view model repeatedly.
        visibilityTracker = VisibilityTracker(
            nativeAdView,
            0.5f
        ).also { visibilityChecker ->
            visibilityChecker.addOnVisibilityChangeListener { isVisible ->
                if (isVisible) viewModel.onImpressed()
            }
        }

        bindViewModel()
    }

    /**
     * Optional views stay in the list as nulls, and caller views come last.
     */
    private fun collectClickableViews(): List<View?> {
        return ArrayList<View?>().apply {
            add(ctaView)
            add(mediaView)
            add(sponsoredLayout)
            add(titleTextView)
            add(iconImageView)
            add(descriptionTextView)
            add(nativeAdView)
            addAll(customClickableViews)
        }
    }

    /**
     * Unbinding first keeps repeat calls from leaving stale listeners; each non-null view gets the
     * same forwarding listener.
     */
    private fun bindClickableViews(clickableViews: List<View?>) {
        unbindClickableViews()
        this@FeedPromotionView.clickableViews.addAll(clickableViews)

        this@FeedPromotionView.clickableViews.forEach { view ->
            view?.let {
                it.setOnClickListener {
                    // A click is forwarded only when the clicked view still reports a context.
                    if (it.context != null) {
                        viewModel.onClick()
                    }
                }
            }
        }
    }

    private fun unbindClickableViews() {
        clickableViews.forEach { view ->
            view?.setOnClickListener(null)
        }
        clickableViews.clear()
    }

    private fun bindViewModel() {
        // With no promotion in the view model, no static content is set, but both subscriptions
        // are still made.
        viewModel.feedPromotion?.let { feedPromotion ->
            setCreativeDrawable(feedPromotion.creativeId)
            setPublisherIcon(feedPromotion.publisherIconId)
            setTitle(feedPromotion.titleId)
            setDescription(feedPromotion.description)
            setCta(feedPromotion.ctaId)
        }

        // Work is subscribed on io and observed on the main thread because opening the navigator
        // needs a Context. An error is only logged and ends the stream, so later opens stop.
        viewModel.openFeed
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    openNavigator(nativeAdView.context)
                }, {
                    BuzzLog.d(TAG, it)
                })
            .addTo(compositeDisposable)

        // Each emitted amount re-renders both title and CTA.
        viewModel.baseRewardAmount
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    updateRewardText(it)
                }, {
                    BuzzLog.d(TAG, it)
                })
            .addTo(compositeDisposable)
    }

    private fun setCreativeDrawable(@DrawableRes creativeDrawableId: Int) {
        mediaView.setDrawable(creativeDrawableId)
    }

    private fun setPublisherIcon(@DrawableRes publisherIconDrawableId: Int) {
        iconImageView?.setImageResource(publisherIconDrawableId)
    }

    private fun setTitle(@StringRes titleId: Int) {
        val context = nativeAdView.context ?: return
        titleTextView?.text = context.resources.getString(titleId)
    }

    /**
     * Example: with point 3, the quantity string for 3 is picked and its placeholder is then
     * filled with 3.
     */
    private fun setTitleWithReward(@PluralsRes titleId: Int, point: Int) {
        val context = nativeAdView.context ?: return
        val pluralCharSequence = context.resources.getQuantityString(titleId, point)
        titleTextView?.text =  String.format(pluralCharSequence, point)
    }

    private fun setDescription(description: String?) {
        descriptionTextView?.text = description
    }

    /**
     * Renders the CTA in its no-reward state.
     */
    private fun setCta(@StringRes ctaId: Int) {
        val context = nativeAdView.context ?: return
        val cta = context.resources.getString(ctaId)
        ctaView?.renderViewRewardNotAvailableState(cta)
    }

    private fun setCtaWithReward(@PluralsRes ctaId: Int, point: Int) {
        val context = nativeAdView.context ?: return
        val pluralCharSequence = context.resources.getQuantityString(ctaId, point)
        ctaView?.renderViewRewardAvailableState(String.format(pluralCharSequence, point), point)
    }

    private fun openNavigator(context: Context) {
        viewModel.navigator?.open(context)
    }

    /**
     * A positive amount shows the reward variants. If titleWithBaseRewardId is null, the title
     * keeps its current text. Zero or a negative amount restores the plain title and CTA.
     */
    private fun updateRewardText(amount: Int) {
        viewModel.feedPromotion?.let {
            if (amount > 0) {
                it.titleWithBaseRewardId?.let { titleWithReward ->
                    setTitleWithReward(titleWithReward, amount)
                }
                setCtaWithReward(it.ctaWithBaseRewardId, amount)
            } else {
                setTitle(it.titleId)
                setCta(it.ctaId)
            }
        }
    }

    /**
     * Subscriptions are dropped first so no emission arrives mid-teardown. Nothing here re-creates
     * the subscriptions, listeners or tracker, so the instance stays inert afterwards.
     */
    fun clear() {
        compositeDisposable.clear()
        viewModel.clear()
        unbindClickableViews()
        mediaView.setDrawable(null)
        visibilityTracker?.destroy()
        visibilityTracker = null
    }

    companion object {
        private const val TAG = "FeedPromotionView"
    }

}
