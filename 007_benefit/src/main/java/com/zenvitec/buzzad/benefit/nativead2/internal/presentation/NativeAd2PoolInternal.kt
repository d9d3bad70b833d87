/*
 * Gives each NativeAd2 key its own view model and creates one the first time a key is used. All ad
 * loading, fetching, peeking and refreshing goes through use cases that share one
 * NativeAdServiceImpl built from the unit ID. loadAds records the requested count and then
 * delegates to its use case. dispose disposes every view model and clears the service's ads. The
 * auto-refresh flag comes from a remote config keyed by the same unit ID.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2EventListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.nativead2.internal.application.GetNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.IsAutoRefreshEnabledOnUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.LoadAdsUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.PeekNextNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.application.RefreshNativeAdUseCase
import com.zenvitec.buzzad.benefit.nativead2.internal.data.repository.NativeAdRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead2.internal.data.service.NativeAdServiceImpl
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single

/**
 * [NativeAd2PoolInternal] 은 NativeAd2 인스턴스들을 관리하고 각 인스턴스 내부에서
 * 데이터 로딩 시도를 위한 RAM 메모리 상의 캐시 기능을 가지고 있습니다.
 *
 */
class NativeAd2PoolInternal(
    unitId: String,
    feedUnitId: String?
) {

    // NativeAd2ViewModel 들을 관리하고 키는 NativeAd2와 동일하게 관리됩니다.
    private val viewModels: HashMap<Int, NativeAd2ViewModel> = HashMap()
    /**
     * The ad use cases below all wrap this one service, so they read and change the same cached
     * and in-use ads.
     */
    private val nativeAdService: NativeAdServiceImpl
    private val loadAdsUseCase: LoadAdsUseCase
    private val getNativeAdUseCase: GetNativeAdUseCase
    private val peekNextNativeAdUseCase: PeekNextNativeAdUseCase
    private val isAutoRefreshEnabledOnUseCase: IsAutoRefreshEnabledOnUseCase
    private val refreshNativeAdUseCase: RefreshNativeAdUseCase

    /**
     * 마지막으로 요청한 광고 개수를 저장합니다. 초기값은 0 입니다.
     */
    internal var lastRequestAdCount = 0
        /**
         * Only loadAds writes this value, so it holds the most recent requested count even if that
         * load later fails.
         */
        private set

    private val feedUnitId: String? = feedUnitId

    /**
     * Builds the chain in order: repository, then service, then the use cases that need the
     * service. The remote config is used only by the auto-refresh check.
     */
    init {
        val nativeRemoteConfig = NativeRemoteConfig(unitId)
        val nativeAdRepository = NativeAdRepositoryImpl(unitId)
        nativeAdService = NativeAdServiceImpl(nativeAdRepository)
        loadAdsUseCase = LoadAdsUseCase(nativeAdService)
        getNativeAdUseCase = GetNativeAdUseCase(nativeAdService)
        peekNextNativeAdUseCase = PeekNextNativeAdUseCase(nativeAdService)
        isAutoRefreshEnabledOnUseCase = IsAutoRefreshEnabledOnUseCase(nativeRemoteConfig)
        refreshNativeAdUseCase = RefreshNativeAdUseCase(nativeAdService)
    }

    private fun putViewModel(adKey: Int, viewModel: NativeAd2ViewModel) {
        viewModels[adKey] = viewModel
    }

    /**
     * Listener and bind calls for an unknown key create and register a view model here. Removing a
     * listener or unbinding for a new key therefore also adds an entry.
     */
    private fun getOrCreateViewModel(adKey: Int): NativeAd2ViewModel {
        if (viewModels.containsKey(adKey)) {
            return viewModels[adKey]!!
        } else {
            val viewModel = NativeAd2ViewModel()
            putViewModel(adKey, viewModel)
            return viewModel
        }
    }

    internal fun getViewModelsSize() = viewModels.size

    /**
     * Disposes each view model, then clears the service's cached and in-use ads. The view model
     * map itself keeps its entries.
     */
    internal fun dispose() {
        viewModels.forEach {
            it.value.dispose()
        }
        nativeAdService.dispose()
    }

    /**
     * Registers each view model with the other pool under the one given adKey, then empties this
     * pool's map, so a later dispose of this pool no longer reaches them.
     */
    internal fun moveViewModelsTo(adKey: Int, other: NativeAd2PoolInternal) {
        viewModels.forEach {
            other.putViewModel(adKey, it.value)
        }
        viewModels.clear()
    }

    internal fun addNativeAd2StateChangedListener(adKey: Int, listener: NativeAd2StateChangedListener) {
        getOrCreateViewModel(adKey).addNativeAd2StateChangedListener(listener)
    }

    internal fun removeNativeAd2StateChangedListener(adKey: Int, listener: NativeAd2StateChangedListener) {
        getOrCreateViewModel(adKey).removeNativeAd2StateChangedListener(listener)
    }

    internal fun addNativeAd2EventListener(adKey: Int, listener: NativeAd2EventListener) {
        getOrCreateViewModel(adKey).addNativeAd2EventListener(listener)
    }

    internal fun removeNativeAd2EventListener(adKey: Int, listener: NativeAd2EventListener) {
        getOrCreateViewModel(adKey).removeNativeAd2EventListener(listener)
    }

    internal fun bind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        getOrCreateViewModel(adKey).bind(this, adKey, nativeAd2ViewComponents)
    }

    internal fun unbind(adKey: Int, nativeAd2ViewComponents: NativeAd2ViewComponents) {
        getOrCreateViewModel(adKey).unbindView(nativeAd2ViewComponents)
    }

    internal fun getNativeAd(adKey: Int): Single<NativeAd> {
        return getNativeAdUseCase.invoke(adKey)
    }

    internal fun peekNextNativeAd(): NativeAd? {
        return peekNextNativeAdUseCase.invoke()
    }

    internal fun isAutoRefreshEnabled(): Single<Boolean> {
        return isAutoRefreshEnabledOnUseCase.invoke()
    }

    internal fun refreshNativeAd(adKey: Int): Single<NativeAd> {
        return refreshNativeAdUseCase.invoke(adKey)
    }

    /**
     * The count is stored when this method is called, before the returned Single is subscribed.
     */
    internal fun loadAds(requestAdCount: Int): Single<Int> {
        lastRequestAdCount = requestAdCount

        return loadAdsUseCase.invoke(requestAdCount)
    }

    companion object {
        const val MAX_AD_COUNT = 10
    }
}
