package com.zenvitec.buzzad.example

import android.content.Context
import android.widget.Toast
import com.zenvitec.buzzad.benefit.core.ad.data.repository.PriorityContentRepositoryImpl
import com.zenvitec.buzzad.benefit.core.ad.data.source.remote.PriorityContentDataSourceRetrofit
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.network.PriorityContentApi
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService_MembersInjector
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponent
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.media.TickerView
import com.zenvitec.buzzad.benefit.presentation.media.TickerView_MembersInjector
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdTickerManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView_MembersInjector
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import retrofit2.Retrofit

/**
 * The native component of each native unit, as the SDK's own component (004) injects it, until that
 * part joins the build: the ticker's manager, the overlay service's priority content and store, and
 * the feed link of the ad views.
 */
class ExampleNativeComponentProvider(
    private val retrofit: Retrofit,
    private val dataStore: DataStore,
    private val feedLink: BuzzAdNavigator,
) : NativeComponentProvider {
    override fun getNativeComponent(unitId: String): NativeComponent = object : NativeComponent {
        override fun inject(tickerView: TickerView) =
            TickerView_MembersInjector.injectNativeAdTickerManager(tickerView, NativeAdTickerManager())

        override fun inject(nativeOverlayService: NativeOverlayService) {
            val api = retrofit.create(PriorityContentApi::class.java)
            NativeOverlayService_MembersInjector.injectRequestPriorityContentUseCase(nativeOverlayService,
                RequestPriorityContentUseCase(PriorityContentRepositoryImpl(PriorityContentDataSourceRetrofit(api))))
            NativeOverlayService_MembersInjector.injectDataStore(nativeOverlayService, dataStore)
        }

        override fun inject(nativeAdView: NativeAdView) =
            NativeAdView_MembersInjector.injectSetBuzzAdNavigator(nativeAdView, feedLink)
    }
}

/**
 * The host's link to its feed: here it tells which feed, from where, it would open; on the host's
 * screen, or in a toast over another one (an interstitial).
 */
class ExampleFeedLink : BuzzAdNavigator() {
    override val unitId: String = AdJobs.FEED_UNIT_ID

    override fun open(context: Context) {
        val line = "feed $unitId opened from ${entryPoint.name}: $deeplink"
        if (context is MainActivity) AdJobs.show(context, line) else Toast.makeText(context, line, Toast.LENGTH_LONG).show()
    }
}
