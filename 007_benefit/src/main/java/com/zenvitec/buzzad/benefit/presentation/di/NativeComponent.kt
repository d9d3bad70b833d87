/*
 * A Dagger subcomponent made per unit id. Its factory binds that id under the NativeUnitId
 * qualifier, so the ticker view, the overlay service and the native ad view it injects can all be
 * given the same unit's id.
 */
package com.zenvitec.buzzad.benefit.presentation.di

import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.presentation.media.TickerView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import dagger.BindsInstance
import dagger.Subcomponent

/** Injects the native ad's views and its overlay service, for one native unit. */
@Subcomponent
interface NativeComponent {
    fun inject(tickerView: TickerView)
    fun inject(nativeOverlayService: NativeOverlayService)
    fun inject(nativeAdView: NativeAdView)

    @Subcomponent.Factory
    interface Factory {
        fun create(@BindsInstance @NativeUnitId unitId: String): NativeComponent
    }
}
