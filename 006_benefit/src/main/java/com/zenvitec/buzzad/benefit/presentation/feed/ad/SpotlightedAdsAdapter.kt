/*
 * Shows a set of ads as one outer row that holds a title and a horizontal list, and the row
 * appears only when more than one ad is held. An inner ListAdapter diffs the submitted ads by id
 * and hands view creation and binding to the given AdsAdapter, then widens, styles and wires each
 * ad view. The session id and launcher are pushed into the AdsAdapter both when set and whenever
 * the inner list creates a view. After the outer row is bound, a one-shot layout listener asks the
 * UiRefresher to refresh that position.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import android.text.TextUtils.TruncateAt
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

class SpotlightedAdsAdapter(
    private val adsAdapter: AdsAdapter,
    private val refresher: UiRefresher,
    private val titleLayoutProvider: TitleLayoutProvider,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class SpotlightedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    interface UiRefresher {
        fun onUiRefreshNeeded(position: Int)
    }

    interface TitleLayoutProvider {
        fun getLayout(parent: ViewGroup): View
    }

    /**
     * Ads count as the same and as unchanged exactly when their ad ids match, so an ad that
     * changes other fields but keeps its id is not rebound by the diff.
     */
    private val wrapperListAdapter = object : ListAdapter<NativeAd, AdsAdapter.NativeAdViewHolder>(object :
        DiffUtil.ItemCallback<NativeAd>() {
        override fun areItemsTheSame(oldItem: NativeAd, newItem: NativeAd): Boolean {
            return oldItem.ad.id == newItem.ad.id
        }

        override fun areContentsTheSame(oldItem: NativeAd, newItem: NativeAd): Boolean {
            return areItemsTheSame(oldItem, newItem)
        }
    }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdsAdapter.NativeAdViewHolder {
            // Reuses the AdsAdapter's own holders; the cast expects it to create a
            // NativeAdViewHolder for these view types.
            val view = adsAdapter.onCreateViewHolder(parent, viewType) as AdsAdapter.NativeAdViewHolder
            view.itemView.apply {
                resizeItemView(this, parent)
                if (adsAdapter is DefaultAdsAdapter) styleItemView(this)
            }
            // Reapplies the current session id and launcher on every view creation, so views
            // created after a change see the latest values; a null session id clears the provider.
            adsAdapter.biSessionProvider = sessionId?.let { object : BiSessionProvider { override val biSessionId = it } }
            adsAdapter.setLauncher(launcher)
            return view
        }

        private var nativeAdEventListener: NativeAdView.OnNativeAdEventListener? = null

        override fun onBindViewHolder(holder: AdsAdapter.NativeAdViewHolder, position: Int) {
            adsAdapter.onBindViewHolder(holder, getItem(position))
            // Adds the stored listener to each bound NativeAdView; nothing is added if no listener
            // was set before binding.
            nativeAdEventListener?.let { (holder.itemView as NativeAdView).addOnNativeAdEventListener(it) }
        }

        fun setOnNativeAdEventListener(listener: NativeAdView.OnNativeAdEventListener) {
            nativeAdEventListener = listener
        }
    }
    /**
     * Position of the most recent outer bind, kept until the first layout of the inner list hands
     * it to the refresher.
     */
    private var pendingRefreshPosition: Int? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    var sessionId: String? = null
        set(value) {
            adsAdapter.biSessionProvider = value?.let { object : BiSessionProvider { override val biSessionId = it } }
            field = value
        }

    var launcher: Launcher? = null
        set(value) {
            adsAdapter.setLauncher(value)
            field = value
        }

    private fun attachTitleLayout(layoutContainer: ViewGroup) {
        val layout = titleLayoutProvider.getLayout(layoutContainer)

        // The provider may return a view that still sits in an earlier container, and Android
        // rejects adding a view that already has a parent, so the view is detached first.
        if (layout.parent != null) (layout.parent as ViewGroup).removeView(layout)
        layoutContainer.removeAllViews()
        layoutContainer.addView(layout)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false).apply {
                initialPrefetchItemCount = 2
            }
        recyclerView.adapter = wrapperListAdapter
        // Only a listener created in onCreateViewHolder and not yet fired is added, so later
        // rebinds do not stack extra listeners.
        layoutChangeListener?.let { recyclerView.addOnLayoutChangeListener(it) }
    }

    // 첫 레이아웃 이후 한 번만 동작하여 대기 중인 위치의 UI 갱신을 요청합니다.
    private fun createLayoutChangeListener(): View.OnLayoutChangeListener {
        return object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removing itself and clearing the field makes this a one-time callback; the
                // pending position is consumed and then reset.
                v?.removeOnLayoutChangeListener(this)
                layoutChangeListener = null
                pendingRefreshPosition?.let { refresher.onUiRefreshNeeded(it) }
                pendingRefreshPosition = null
            }
        }
    }

    private fun resizeItemView(view: View, parent: ViewGroup) {
        val layoutParams = view.layoutParams
        // Each ad takes 90% of the list's width, so in a 1080 px wide list an item is 972 px wide.
        layoutParams.width = (parent.width * .9).toInt()
        view.layoutParams = layoutParams
        view.requestLayout()
    }

    private fun styleItemView(view: View) {
        view.findViewById<TextView>(R.id.textDescription)?.apply {
            // Fixes the description at exactly two lines with an ellipsis at the end.
            setLines(2)
            maxLines = 2
            ellipsize = TruncateAt.END
        }

        view.context.resources.getDimensionPixelSize(R.dimen.bzv_space_8).let {
            view.setPadding(
                it,
                view.paddingTop,
                it,
                view.paddingBottom,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bz_view_feed_spotlighted_list, parent, false)

        layoutChangeListener = createLayoutChangeListener()
        return SpotlightedViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        pendingRefreshPosition = position
        holder.itemView.findViewById<RecyclerView>(R.id.spotlightedItemsList).let { setupRecyclerView(it) }
        holder.itemView.findViewById<ViewGroup>(R.id.titleLayout).let { attachTitleLayout(it) }
    }

    override fun getItemCount(): Int {
        // A single ad gives no row at all: with 1 ad the count is 0, and with 2 or more it is 1.
        return if (wrapperListAdapter.itemCount > 1) 1 else 0
    }

    fun setAds(nativeAds: List<NativeAd>) {
        wrapperListAdapter.submitList(nativeAds)
    }

    fun setOnNativeAdEventListener(listener: NativeAdView.OnNativeAdEventListener) {
        // Only views bound after this call get the listener, since it is attached in
        // onBindViewHolder.
        wrapperListAdapter.setOnNativeAdEventListener(listener)
    }
}
