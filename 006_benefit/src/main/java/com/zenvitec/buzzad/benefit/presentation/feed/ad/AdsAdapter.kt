/*
 * Base RecyclerView adapter that shows a list of native ads and passes each ad's events on to one
 * optional listener. Binding by position looks up the ad in the list and calls the NativeAd
 * overload. That overload hands the adapter's launcher and BI session provider to the row view and
 * registers the adapter as the ad's listener. Subclasses create the view holders and add their own
 * binding. Registrations are undone when a row is recycled or the adapter is detached, and the
 * launcher and session provider are copied into a row only when it binds.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.annotation.SuppressLint
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

@Deprecated(
    "[OUTPUT-2082] TODO Remove: Use BenefitHub instead"
)
abstract class AdsAdapter : RecyclerView.Adapter<AdsAdapter.NativeAdViewHolder>(),
    NativeAdEventListener {

    /**
     * The list given to setAds is stored as is, not copied, so the caller's later changes to it
     * show only after the adapter is notified.
     */
    private var ads: MutableList<NativeAd> = ArrayList()
    private var nativeAdEventListener: NativeAdEventListener? = null
    private var launcher: Launcher? = null
    var biSessionProvider: BiSessionProvider? = null

    @CallSuper
    open fun onBindViewHolder(
        holder: NativeAdViewHolder,
        @SuppressLint("RecyclerView") nativeAd: NativeAd,
    ) {
        (holder.itemView as NativeAdView).apply {
            biSessionProvider = this@AdsAdapter.biSessionProvider
            launcher = this@AdsAdapter.launcher
        }
        holder.nativeAd = nativeAd
        // Registering here lets the callbacks below forward this ad's events to
        // nativeAdEventListener. onViewRecycled removes the registration again.
        holder.nativeAd!!.addNativeAdEventListener(this)
    }

    override fun onBindViewHolder(holder: NativeAdViewHolder, position: Int) {
        val ad = getNativeAd(position)
        onBindViewHolder(holder, ad)
    }

    fun setLauncher(launcher: Launcher?) {
        this.launcher = launcher
    }

    fun setOnNativeAdEventListener(nativeAdEventListener: NativeAdEventListener?) {
        this.nativeAdEventListener = nativeAdEventListener
    }

    /**
     * Replaces the whole list and redraws every row. An empty list shows no rows.
     */
    fun setAds(ads: MutableList<NativeAd>) {
        this.ads = ads
        notifyDataSetChanged()
    }

    fun getNativeAd(position: Int): NativeAd {
        return ads[position]
    }

    override fun getItemCount(): Int {
        return ads.size
    }

    /**
     * Subclasses that override these callbacks must call super, or the outside listener stops
     * getting the event. When no listener is set, the event is dropped.
     */
    @CallSuper
    override fun onImpressed(nativeAd: NativeAd) {
        nativeAdEventListener?.onImpressed(nativeAd)
    }

    @CallSuper
    override fun onClicked(nativeAd: NativeAd) {
        nativeAdEventListener?.onClicked(nativeAd)
    }

    @CallSuper
    override fun onRewardRequested(nativeAd: NativeAd) {
        nativeAdEventListener?.onRewardRequested(nativeAd)
    }

    @CallSuper
    override fun onRewarded(nativeAd: NativeAd, rewardResult: RewardResult?) {
        nativeAdEventListener?.onRewarded(nativeAd, rewardResult)
    }

    @CallSuper
    override fun onParticipated(nativeAd : NativeAd) {
        nativeAdEventListener?.onParticipated(nativeAd)
    }

    /**
     * Unregisters from every ad in the current list, including ads never bound to a row, so none
     * of them calls back into this adapter afterwards.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        ads.forEach {
            it.removeNativeAdEventListener(this)
        }
    }

    /**
     * The !! makes a null view throw as soon as the holder is built.
     */
    class NativeAdViewHolder(nativeAdView: NativeAdView?) :
        RecyclerView.ViewHolder(nativeAdView!!) {

        var nativeAd: NativeAd? = null

        private var nativeAdViewBinder: NativeAdViewBinder? = null

        fun setNativeAdViewBinder(nativeAdViewBinder: NativeAdViewBinder) {
            this.nativeAdViewBinder = nativeAdViewBinder
        }

        fun unbind() {
            nativeAdViewBinder?.unbind()
            nativeAdViewBinder = null
        }
    }

    /**
     * Removes the ad's listener and unbinds the binder, so a reused row neither reports events for
     * nor shows the previous ad.
     */
    override fun onViewRecycled(holder: NativeAdViewHolder) {
        super.onViewRecycled(holder)
        holder.nativeAd?.also {
            it.removeNativeAdEventListener(this)
            holder.nativeAd = null
        }
        holder.unbind()
    }
}
