/*
 * Feeds a list of native ads to the sheet's pager. ListAdapter diffs each new list with the given
 * callback, every item inflates one pager layout, and binding is handed back to
 * InterstitialAdBottomSheet, which fills the view.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvitec.buzzad.benefit.presentation.interstitial.R;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView;
import com.zenvitec.buzzad.benefit.utils.DeviceUtils;

/**
 * The sheet's pages, one ad in each pager item. In portrait the sheet binds the whole item; in
 * landscape only its media, since the sheet below the pager shows the snapped ad.
 */
class InterstitialAdPagerAdapter extends ListAdapter<NativeAd, RecyclerView.ViewHolder> {

    /**
     * Binding calls back into this sheet for every item.
     */
    final InterstitialAdBottomSheet bottomSheet;

    InterstitialAdPagerAdapter(InterstitialAdBottomSheet bottomSheet, DiffUtil.ItemCallback<NativeAd> diffCallback) {
        super(diffCallback);
        this.bottomSheet = bottomSheet;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout's root must be a NativeAdView, because onBindViewHolder casts itemView to
        // that type.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.buzz_interstitial_view_interstitial_ad_pager_item, parent, false);
        // An empty anonymous subclass, needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(itemView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NativeAd nativeAd = getItem(position);
        NativeAdView nativeAdView = (NativeAdView) holder.itemView;
        // The orientation is read on each bind, so items bound after a rotation take the other
        // branch.
        if (DeviceUtils.isScreenOrientationPortrait(nativeAdView.getResources())) {
            bottomSheet.bindItemView(nativeAd, nativeAdView);
        } else {
            bottomSheet.bindMediaView(nativeAd, nativeAdView);
        }
        // Links the ad's events to this adapter and the bound view on every bind.
        nativeAd.addNativeAdEventListener(new AdEventForwarder(this, nativeAdView));
    }
}
