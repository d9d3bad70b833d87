/*
 * Shows one SDK-supplied banner ad inside a feed item view. The adapter copies its BI session
 * provider and launcher into the holder, then either collapses the holder and reports an error
 * when no banner provider is given, or has the holder inflate the banner layout and hand the
 * provider a binder built from that layout's child views. The holder stays collapsed until the
 * provider's event listener reports a load; it then expands with margins, fades in, resumes the
 * provider and starts impression tracking. A failed load collapses and clears the holder.
 * Recycling clears it too, which pauses the provider and drops the interactor and tracker.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzresource.R.anim
import com.zenvitec.buzzresource.R.dimen

import io.reactivex.disposables.CompositeDisposable

@Deprecated("[OUTPUT-2082] TODO Remove: Use BenefitHub instead")
internal class SdkBannerAdsAdapter : RecyclerView.Adapter<SdkBannerAdsAdapter.ViewHolder>() {

    private val disposables = CompositeDisposable()
    var biSessionProvider: BiSessionProvider? = null
    var launcher: Launcher? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    /**
     * Binds a holder to a given ad rather than to a position. The session provider and launcher
     * must be copied first, because initCampaignInteractor reads them during bindBannerView. With
     * a null provider no load is attempted: the slot is collapsed and the listener gets onError
     * straight away.
     */
    fun onBindViewHolder(holder: ViewHolder, nativeAd: NativeAd, bannerProvider: SdkBannerProvider?, sdkBannerRequestListener: SdkBannerRequestListener?) {
        holder.biSessionProvider = biSessionProvider
        holder.launcher = launcher

        if (bannerProvider == null) {
            hideAndClear(holder)

            sdkBannerRequestListener?.onError()
            return
        }

        holder.bindBannerView(nativeAd, bannerProvider, sdkBannerRequestListener)
    }

    /**
     * Clearing before reuse pauses the old provider and destroys the old tracker, so a reused
     * holder does not report events for the previous ad.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        holder.clear()
        super.onViewRecycled(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        disposables.dispose()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Always zero, so RecyclerView never requests positions from this adapter. The overload taking
     * a NativeAd is the only path that binds a banner.
     */
    override fun getItemCount(): Int {
        return 0
    }

    private fun hideAndClear(holder: ViewHolder) {
        holder.hideItemView();
        holder.clear();
    }


    class ViewHolder private constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.zenvitec_feed_view_feed_banner, parent, false)
                return ViewHolder(view)
            }
        }

        /**
         * Margin in pixels, applied on all four sides only while the banner is shown.
         */
        private val spacing = itemView.context.resources.getDimensionPixelSize(dimen.zenvitec_phantombox_space_16)
        private var campaignInteractor: CampaignInteractor? = null
        private var impressionTracker: ImpressionTracker? = null
        private var bannerProvider: SdkBannerProvider? = null

        var biSessionProvider: BiSessionProvider? = null
        var launcher: Launcher? = null

        /**
         * The cast requires the parent to give MarginLayoutParams; other layout params throw
         * ClassCastException. Assigning layoutParams back makes the view lay out again.
         */
        private fun showItemView() {
            val layoutParams = itemView.layoutParams as MarginLayoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.setMargins(spacing, spacing, spacing, spacing)
            itemView.layoutParams = layoutParams

            itemView.visibility = View.VISIBLE
        }

        /**
         * Maps the view ids of the inflated banner layout to the roles the SDK binder fills. The
         * media container is passed to the Builder, and the other views go through setters.
         */
        private fun createBannerBinder(bannerContainer: FrameLayout, bannerAdEventListener: SdkBannerProvider.BannerAdEventListener): AdnBannerViewBinder {
            return AdnBannerViewBinder.Builder(bannerContainer, bannerContainer.findViewById(R.id.mediaViewContainer))
                .setTitleTextView(bannerContainer.findViewById(R.id.textTitle))
                .setBodyTextView(bannerContainer.findViewById(R.id.textDescription))
                .setIconView(bannerContainer.findViewById(R.id.imageIcon))
                .setCtaView(bannerContainer.findViewById(R.id.ctaTextView))
                .setBannerAdEventListener(bannerAdEventListener)
                .build()
        }

        /**
         * A new interactor is built on each bind. When no launcher was injected, it uses the
         * shared launcher from BuzzAdBenefitBase.
         */
        private fun initCampaignInteractor() {
            campaignInteractor = CampaignInteractor(
                itemView.context,
                biSessionProvider,
                BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
                launcher ?: BuzzAdBenefitBase.getInstance().launcher
            )
        }

        private fun showBannerAnimated() {
            showItemView()

            val animation = AnimationUtils.loadAnimation(itemView.context, anim.zenvitec_fade_in_short)
            (itemView as FrameLayout).startAnimation(animation)
            // The provider resumes only after the view is visible again.
            bannerProvider?.onResume()
        }

        /**
         * Zero height, zero margins and GONE make the slot take no space while the ad loads or
         * after it fails.
         */
        fun hideItemView(){
            val layoutParams = itemView.layoutParams as MarginLayoutParams
            layoutParams.height = 0
            layoutParams.setMargins(0, 0, 0, 0)
            itemView.layoutParams = layoutParams
            itemView.visibility = View.GONE
        }

        /**
         * Because inflate is given itemView as root, the layout is attached to the emptied
         * itemView, and inflate returns itemView itself. The slot is hidden before binding, so
         * nothing shows until onAdLoaded.
         */
        fun bindBannerView(nativeAd: NativeAd, bannerProvider: SdkBannerProvider, listener: SdkBannerRequestListener?) {
            val itemView = itemView as FrameLayout
            itemView.removeAllViews()
            val inflater = LayoutInflater.from(itemView.context)
            val bannerView = inflater.inflate(R.layout.zenvitec_feed_view_feed_adn_banner, itemView)

            initCampaignInteractor()
            hideItemView()
            // Kept so that showBannerAnimated can resume the provider and clear can pause it.
            this.bannerProvider = bannerProvider
            val bannerAdEventListener = object : SdkBannerProvider.BannerAdEventListener {
                override fun onAdLoaded() {
                    // Impression tracking starts only after a successful load, and its callback
                    // forwards to impressAd.
                    impressionTracker = ImpressionTracker(itemView, 0.5f) { impressAd(nativeAd, this@ViewHolder, it) }
                    showBannerAnimated()
                    listener?.onSuccess()
                }

                // Clears state and pauses the provider before reporting the failure to the
                // listener.
                override fun onAdFailed(throwable: Throwable) {
                    hideItemView()
                    clear()
                    listener?.onError()
                }

                override fun onAdClicked() {
                    campaignInteractor?.callClickBeacons(nativeAd.ad.clickBeacons)
                }

                // The isImpressed check sends impression URLs at most once per NativeAd, even if
                // the tracker fires again or the ad is bound again.
                private fun impressAd(nativeAd: NativeAd, holder: ViewHolder, view: View) {
                    if (!nativeAd.isImpressed) {
                        nativeAd.markAsImpressed()
                        holder.campaignInteractor?.impress(nativeAd.ad.impressionUrls)
                    }
                }
            }

            // The listener is complete before bind is called, and the load result arrives only
            // through its callbacks.
            bannerProvider.bind(bannerView.context, createBannerBinder(itemView, bannerAdEventListener))
        }

        /**
         * Every step accepts already-null state, so clear can run twice, for example on a load
         * failure and again on recycle. The is-check also covers a null result when the banner
         * layout was never inflated.
         */
        fun clear() {
            bannerProvider?.onPause()
            bannerProvider = null

            val mediaContainer = itemView.findViewById<View>(R.id.mediaViewContainer)
            if (mediaContainer is ViewGroup) {
                mediaContainer.removeAllViews()
            }

            campaignInteractor = null
            impressionTracker?.destroy()
            impressionTracker = null
        }
    }

    /**
     * Reports the load outcome of one bind. onError also fires when no provider was given.
     */
    interface SdkBannerRequestListener {
        fun onSuccess()

        fun onError()
    }

    companion object
}
