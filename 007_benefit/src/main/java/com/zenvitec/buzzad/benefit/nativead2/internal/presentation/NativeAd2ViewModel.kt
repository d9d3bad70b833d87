/*
 * Manages the ad shown in one native ad view. bind fetches an ad from the pool, wraps it in a
 * NativeAd2, binds it to the view components, and reports requested, next, complete and error
 * states to state listeners. Events from the wrapped NativeAd are re-posted to the main thread and
 * passed to NativeAd2 event listeners, and clicks are also tracked. When the view asks for the
 * next ad, the pool's auto-refresh flag decides between fetching and binding a refreshed ad in the
 * same way and ending the sequence. dispose releases the current ad, the subscriptions and all
 * listeners.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.os.Handler
import android.os.Looper
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2EventListener
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2StateChangedListener
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.BuzzLog
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job

internal class NativeAd2ViewModel {

    companion object {}

    /**
     * The notify methods set this state. Only COMPLETE is read anywhere, and it stops any further
     * next-ad loading.
     */
    enum class State {
        INIT,
        REQUESTED,
        NEXT,
        COMPLETE,
        ERROR
    }

    /**
     * The notify methods change this value on the calling thread right away, while the matching
     * listener callbacks are posted to run later on the main thread.
     */
    private var state = State.INIT

    /**
     * This is the ad currently bound. It is null before the first ad arrives, so every dispatch
     * method drops its event while it is null.
     */
    private var nativeAd2: NativeAd2? = null

    /**
     * bind sets this. trackClick uses it to choose between carousel and single tracking, and
     * peekNextNativeAd reads through it. Before bind, trackClick does nothing and peekNextNativeAd
     * returns null.
     */
    private var pool: NativeAd2PoolInternal? = null

    /**
     * Holds the subscriptions from bind and from each next-ad load, so that dispose can end all of
     * them together.
     */
    private val disposables = CompositeDisposable()

    private val eventListeners: MutableList<NativeAd2EventListener> = ArrayList()

    private val stateChangedListeners: MutableList<NativeAd2StateChangedListener> = ArrayList()

    /**
     * createNativeAd2 registers this listener on each bound NativeAd and releaseNativeAd removes
     * it. Each callback posts to the main looper, so NativeAd2 listeners always run on the main
     * thread. The dispatch reads nativeAd2 when the posted block runs, not when the event arrived.
     */
    private val nativeAdEventListener = object : NativeAdEventListener {
        override fun onImpressed(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                dispatchImpressed()
            }
        }

        override fun onClicked(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                dispatchClicked()
            }
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                dispatchRewardRequested()
            }
        }

        override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
            Handler(Looper.getMainLooper()).post {
                dispatchRewarded(nativeAdRewardResult)
            }
        }

        override fun onParticipated(nativeAd: NativeAd) {
            Handler(Looper.getMainLooper()).post {
                dispatchParticipated()
            }
        }
    }

    private val jobs: MutableSet<Job> = mutableSetOf()

    private fun dispatchImpressed() {
        val nativeAd2 = nativeAd2 ?: return
        eventListeners.forEach { it.onImpressed(nativeAd2) }
    }

    private fun dispatchClicked() {
        // The click is tracked before the null check, so tracking still happens when no wrapper is
        // current.
        trackClick()

        val nativeAd2 = nativeAd2 ?: return
        eventListeners.forEach { it.onClicked(nativeAd2) }
    }

    private fun dispatchRewardRequested() {
        val nativeAd2 = nativeAd2 ?: return
        eventListeners.forEach { it.onRewardRequested(nativeAd2) }
    }

    private fun dispatchRewarded(rewardResult: RewardResult?) {
        val nativeAd2 = nativeAd2 ?: return
        // A null reward result is replaced with UNKNOWN_ERROR, so listeners always receive a
        // non-null result.
        eventListeners.forEach { it.onRewarded(nativeAd2, rewardResult ?: RewardResult.UNKNOWN_ERROR) }
    }

    private fun dispatchParticipated() {
        val nativeAd2 = nativeAd2 ?: return
        eventListeners.forEach { it.onParticipated(nativeAd2) }
    }

    private fun trackClick() {
        val pool = pool ?: return

        // A last request of 3 ads is tracked as CAROUSEL. A count of 1 or 0 is tracked as SINGLE.
        val eventName = when (pool.lastRequestAdCount > 1) {
            true -> NativeEventTracker.EventName.CAROUSEL
            else -> NativeEventTracker.EventName.SINGLE
        }

        // The unit id falls back to an empty string when no ad is bound.
        NativeEventTracker.trackEvent(
            nativeAd2?.nativeAd?.unitId ?: "",
            NativeEventTracker.EventType.CLICK,
            eventName,
            mutableMapOf(
                NativeEventTracker.EventAttributeKey.NATIVE_TYPE.toString() to NativeType.NATIVE2
            )
        )
    }

    /**
     * Each notify method follows the same pattern: it logs, updates state at once, and then posts
     * the listener dispatch to the main thread, so listeners receive transitions in the order they
     * were called.
     */
    private fun notifyRequested() {
        BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] NativeAd2StateChangedListener onRequested")
        state = State.REQUESTED

        Handler(Looper.getMainLooper()).post {
            dispatchRequested()
        }
    }

    private fun notifyNext(nativeAd2: NativeAd2) {
        BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] NativeAd2StateChangedListener onNext")
        state = State.NEXT

        Handler(Looper.getMainLooper()).post {
            dispatchNext(nativeAd2)
        }
    }

    private fun notifyComplete() {
        BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] NativeAd2StateChangedListener onComplete")
        state = State.COMPLETE

        Handler(Looper.getMainLooper()).post {
            dispatchComplete()
        }
    }

    private fun notifyError(adError: AdError) {
        BuzzLog.e("NativeAd2ViewModel", "[Native 2.0] NativeAd2StateChangedListener onError(${adError.adErrorType.name})")
        state = State.ERROR

        Handler(Looper.getMainLooper()).post {
            dispatchError(adError)
        }
    }

    private fun createNativeAd2(
        nativeAd2ViewComponents: NativeAd2ViewComponents,
        nativeAd: NativeAd
    ): NativeAd2 {
        // The wrapper becomes current before the event listener is registered and the view is
        // bound, so any forwarded event finds it.
        val nativeAd2 = NativeAd2(nativeAd)

        this.nativeAd2 = nativeAd2
        nativeAd.addNativeAdEventListener(nativeAdEventListener)
        nativeAd2ViewComponents.bindNativeAd(nativeAd, this)

        return nativeAd2
    }

    private fun releaseNativeAd() {
        // Detaching the listener stops the old ad from forwarding events. The old ad itself is not
        // disposed here.
        nativeAd2?.nativeAd?.removeNativeAdEventListener(nativeAdEventListener)
        nativeAd2 = null
    }

    private fun dispatchRequested() {
        stateChangedListeners.forEach { it.onRequested() }
    }

    private fun dispatchNext(nativeAd2: NativeAd2) {
        stateChangedListeners.forEach { it.onNext(nativeAd2) }
    }

    private fun dispatchComplete() {
        stateChangedListeners.forEach { it.onComplete() }
    }

    private fun dispatchError(adError: AdError) {
        stateChangedListeners.forEach { it.onError(adError) }
    }

    /**
     * Only the currently bound ad is disposed. Because the listener lists are cleared, any
     * dispatch already posted reaches no one.
     */
    fun dispose() {
        nativeAd2?.nativeAd?.dispose()
        disposables.dispose()
        eventListeners.clear()
        stateChangedListeners.clear()
        jobs.forEach { it.cancel() }
    }

    fun addNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener) {
        eventListeners.add(nativeAd2EventListener)
    }

    fun removeNativeAd2EventListener(nativeAd2EventListener: NativeAd2EventListener) {
        eventListeners.remove(nativeAd2EventListener)
    }

    fun addNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener) {
        stateChangedListeners.add(nativeAd2StateChangedListener)
    }

    fun removeNativeAd2StateChangedListener(nativeAd2StateChangedListener: NativeAd2StateChangedListener) {
        stateChangedListeners.remove(nativeAd2StateChangedListener)
    }

    /**
     * Each refreshed ad comes back into this method through the view's next-ad callback. The order
     * is: unbind the old view, release the old ad, create and bind the new ad, install a fresh
     * view listener, then report NEXT.
     */
    private fun bindNativeAdRecursive(
        pool: NativeAd2PoolInternal,
        adKey: Int,
        nativeAd: NativeAd,
        nativeAd2ViewComponents: NativeAd2ViewComponents
    ) {
        unbindView(nativeAd2ViewComponents)
        releaseNativeAd()

        val nativeAd2 = createNativeAd2(nativeAd2ViewComponents, nativeAd)

        // A new listener is installed for each bound ad, so loadingNext starts as false again for
        // every ad.
        nativeAd2ViewComponents.nativeAd2View.setNativeAd2ViewEventListener(object : NativeAd2ViewEventListener {
            // Only the first request for the next ad is handled for the currently bound ad
            private var loadingNext = false

            override fun tryLoadingNextAd() {
                // Once the state is COMPLETE, the view can no longer trigger refreshes.
                if (state == State.COMPLETE) {
                    BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] tryLoadingNextAd() is ignored because state is COMPLETE")
                    return
                }

                if (loadingNext) return
                loadingNext = true

                // The auto-refresh flag is read on the main thread. If it is false, an empty Maybe
                // completes and the sequence ends. If it is true, REQUESTED is reported and the ad
                // is refreshed under the same adKey. Success rebinds through this method; failure
                // ends with COMPLETE.
                disposables.add(
                    pool.isAutoRefreshEnabled()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMapMaybe { isAutoRefreshEnabled ->
                            if (!isAutoRefreshEnabled) {
                                // This Maybe emits no item and only completes, which sends control
                                // to the completion handler below.
                                return@flatMapMaybe Maybe.create<NativeAd> { it.onComplete() }
                            }

                            notifyRequested()
                            pool.refreshNativeAd(adKey).toMaybe()
                        }
                        .subscribe(
                            { nextNativeAd: NativeAd ->
                                bindNativeAdRecursive(pool, adKey, nextNativeAd, nativeAd2ViewComponents)
                            },
                            { throwable: Throwable ->
                                val adError = AdError(throwable)
                                BuzzLog.e("NativeAd2ViewModel", "[Native 2.0] refreshNativeAd() is failed. adErrorType: ${adError.adErrorType.name}")
                                // A refresh failure is reported as COMPLETE, not ERROR. Only a
                                // failure of the first getNativeAd call in bind reaches onError.
                                notifyComplete()
                            },
                            {
                                BuzzLog.d("NativeAd2ViewModel", "[Native 2.0] isAutoRefreshEnabled is false.")
                                notifyComplete()
                            }
                        )
                )
            }
        })

        notifyNext(nativeAd2)
    }

    fun bind(
        pool: NativeAd2PoolInternal,
        adKey: Int,
        nativeAd2ViewComponents: NativeAd2ViewComponents
    ) {
        this.pool = pool
        // REQUESTED is reported before the pool is asked for an ad.
        notifyRequested()

        this.pool = pool

        // The result is observed on the main thread, so binding the ad and the view runs there.
        disposables.add(
            pool.getNativeAd(adKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { nativeAd: NativeAd -> bindNativeAdRecursive(pool, adKey, nativeAd, nativeAd2ViewComponents) },
                    { throwable: Throwable ->
                        val adError = AdError(throwable)
                        BuzzLog.e("NativeAd2ViewModel", "[Native 2.0] getNativeAd() is failed. adErrorType: ${adError.adErrorType.name}")
                        notifyError(adError)
                    }
                )
        )
    }

    internal fun unbindView(nativeAd2ViewComponents: NativeAd2ViewComponents) {
        // Only the currently bound ad is unbound. If no ad is bound, this does nothing.
        nativeAd2?.nativeAd?.let { nativeAd -> nativeAd2ViewComponents.unbindNativeAd(nativeAd) }
    }

    fun peekNextNativeAd(): NativeAd? {
        // This defers to the pool and returns null before bind has set one.
        return this.pool?.peekNextNativeAd()
    }
}
