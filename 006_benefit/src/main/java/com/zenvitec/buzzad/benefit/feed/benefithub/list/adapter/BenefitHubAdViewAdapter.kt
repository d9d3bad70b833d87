/*
 * Defines the contract for a view that inflates an ad item, binds a NativeAd into it, releases
 * that binding and exposes its NativeAdView.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

interface BenefitHubAdViewAdapter {
    fun onCreateView(context: Context, parent: ViewGroup): View
    fun onBindView(nativeAd: NativeAd)
    fun onDestroyView()
    fun getNativeAdView(): NativeAdView
}
