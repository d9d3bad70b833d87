/*
 * Decides whether a native-to-feed overlay may be shown for a feed unit, and what it shows, by
 * fetching priority content from the server. Instances are kept per feed unit id by getInstance.
 * Construction injects dependencies, starts an asynchronous remote config fetch, and lets only the
 * first instance reset the stored close timestamp. getNativeOverlayContent runs under a mutex and
 * stores its result in a shared CompletableDeferred that later callers reuse; onOverlayClosed
 * saves the close time and click event and drops that cached result so the next call requests
 * again. isClosedOverlayIntervalPassed and canShowOverlayRevenueType gate display using stored
 * timestamps and remote config values.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

import androidx.annotation.RestrictTo
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentEntryType
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeOverlayRepositoryImpl
import com.zenvitec.buzzad.benefit.nativead.infrastructure.NativeRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker.EventAttributeKey
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker.EventName
import com.zenvitec.buzzad.benefit.presentation.bi.NativeEventTracker.EventType
import com.zenvitec.buzzad.benefit.presentation.di.NativeComponentProvider
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.dagger.base.Injection
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lottie.LottieCompositionFactory
import java.net.SocketException
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray

private const val TAG = "NativeOverlayService"

@RestrictTo(RestrictTo.Scope.LIBRARY)
class NativeOverlayService private constructor(
    private val nativeType: NativeType,
    private val nativeUnitId: String,
    private val feedUnitId: String,
    isFirstInstance: Boolean
) {
    @Inject
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal lateinit var dataStore: DataStore

    @Inject
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal lateinit var requestPriorityContentUseCase: RequestPriorityContentUseCase
    private val remoteConfigRepository: RemoteConfigRepository
    private val overlayRepository: NativeOverlayRepository
    /**
     * Holds the current request's result; non-null means later callers reuse it instead of
     * requesting. It is set back to null after a failed request and when the overlay is closed.
     */
    private var contentDeferred: CompletableDeferred<NativeOverlayContent>? = null
    /**
     * Guards contentDeferred and the whole request, so at most one server request runs at a time
     * for this instance.
     */
    private val mutex = Mutex()

    /**
     * These start as defaults and are overwritten asynchronously by fetchRemoteConfig, so reads
     * made right after construction see the defaults.
     */
    private var remoteConfigEnabled = true
    private var displayIntervalSec = NativeRemoteConfig.DEFAULT_NATIVE_OVERLAY_DISPLAY_INTERVAL_SEC
    private var offRevenueTypes = listOf<String>()

    init {
        // Must run before the repository is built, because NativeOverlayRepositoryImpl takes the
        // injected dataStore and reading a lateinit field before injection throws.
        injectDependencies(nativeUnitId)

        this.remoteConfigRepository = NativeRemoteConfig(nativeUnitId)
        this.overlayRepository = NativeOverlayRepositoryImpl(dataStore)
        fetchRemoteConfig()

        // 한번만 실행되도록
        if (isFirstInstance)
            // Resetting the stored close time to 0 makes the first isClosedOverlayIntervalPassed
            // check return true, so a close time saved earlier does not hold back the overlay.
            CoroutineScope(Dispatchers.Main).launch {
                overlayRepository.saveLastClosedTimestamp(0)
            }
    }

    private fun injectDependencies(nativeUnitId: String) {
        // A missing provider under this key means the SDK was not initialized, and the constructor
        // then throws.
        val provider = Injection.providerMap["BuzzAdBenefit"] as NativeComponentProvider?
        if (
            provider != null
        ) {
            val component = provider.getNativeComponent(
                nativeUnitId
            )

            component.inject(this)
        } else {
            throw IllegalStateException("BuzzAdBenefit must be initialized first")
        }
    }

    private fun fetchRemoteConfig() {
        // Fire-and-forget: callers read whatever values are set at that moment. The three values
        // are assigned in order, so a failure partway keeps the ones already assigned; errors are
        // only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                remoteConfigEnabled = remoteConfigRepository.isNativeOverlayEnabled().await()
                displayIntervalSec = remoteConfigRepository.nativeOverlayDisplayIntervalSec().await()
                // The config string is parsed as a JSON array of strings, for example ["A","B"]
                // becomes a two-element list.
                offRevenueTypes =
                    JSONArray(remoteConfigRepository.nativeOverlayOffRevenueTypesJsonArrayString().await())
                        .let { jsonArray ->
                            List(jsonArray.length()) { jsonArray.getString(it) }
                        }
            } catch (e: Exception) {
                BuzzLog.e(TAG, "[Overlay] NativeOverlayService fetchRemoteConfig failed. $e")
            }
        }
    }

    private fun clearContentCache() {
        // Launched so a non-suspending caller can take the suspend mutex; the cache is cleared
        // only after any in-flight request releases the lock.
        GlobalScope.launch {
            mutex.withLock {
                BuzzLog.d(TAG, "[Overlay] NativeOverlayService clearNativeOverlayContentCache")

                contentDeferred = null
            }
        }
    }

    /**
     * Starts a refresh but returns the value held now, so a refreshed interval only affects later
     * checks.
     */
    private fun getDisplayIntervalSec(): Int {
        fetchRemoteConfig()
        return displayIntervalSec
    }

    private fun trackOverlayEvent(eventType: EventType, nativeType: NativeType, nativeOverlayContent: NativeOverlayContent?) {
        // Values may be null; the content type is null when no content is passed, which the
        // unchecked cast to Map<String, Any> does not check.
        val metaData: MutableMap<String?, String?> = LinkedHashMap()
        metaData[EventAttributeKey.OVERLAY_CONTENT_TYPE.toString()] = nativeOverlayContent?.contentType
        metaData[EventAttributeKey.NATIVE_TYPE.toString()] = nativeType.key
        NativeEventTracker.trackEvent(
            nativeUnitId,
            eventType,
            EventName.FEED_ENTRY,
            @Suppress("UNCHECKED_CAST") (metaData as Map<String, Any>)
        )
    }

    /**
     * Returns true when there is no next ad or the ad has no revenue type; it returns false only
     * when the revenue type appears in offRevenueTypes.
     */
    fun canShowOverlayRevenueType(nextAd: NativeAd?): Boolean {
        BuzzLog.d(
            TAG,
            "[Overlay] canShowOverlayRevenueType\n\tnextAd title: ${nextAd?.title}\n\tnextAd revenueType: ${nextAd?.revenueType}\n\tnativeOverlayOffRevenueTypes: $offRevenueTypes\n"
        )
        val ad = nextAd ?: return true
        val revenueType = ad.revenueType ?: return true

        return !offRevenueTypes.contains(revenueType)
    }

    suspend fun getNativeOverlayContent(
        getCacheOnly: Boolean = false,
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ): NativeOverlayContent? = withContext(ioDispatcher) {
        // Because the request runs inside the lock, a second caller waits until the first one
        // finishes and then finds the stored deferred already completed.
        mutex.withLock {
            if (contentDeferred != null) {
                BuzzLog.d(
                    TAG,
                    "[Overlay] NativeOverlayService getNativeOverlayContent. return cached content: $contentDeferred"
                )

                // In practice this await returns at once, since a stored deferred was completed
                // before the lock was released.
                return@withContext contentDeferred!!.await()
            }

            // This flag lives in the companion object, so one 400 response stops requests for
            // every instance.
            if (!canRequestToServer) {
                BuzzLog.e(
                    TAG,
                    "[Overlay] NativeOverlayService getNativeOverlayContent. Client state is invalid. Don't request to server."
                )

                return@withContext null
            }

            // Cache-only callers never start a request; with nothing cached they get null.
            if (getCacheOnly) {
                BuzzLog.d(
                    TAG,
                    "[Overlay] NativeOverlayService getNativeOverlayContent. return null because getCacheOnly=true"
                )

                return@withContext null
            } else {
                BuzzLog.d(
                    TAG,
                    "[Overlay] NativeOverlayService getNativeOverlayContent. request new content"
                )
            }

            val deferred = CompletableDeferred<NativeOverlayContent>()
            contentDeferred = deferred

            try {
                val response = requestPriorityContentUseCase.requestPriorityContent(
                    feedUnitId,
                    overlayRepository.loadLastPriorityContentCursor(),
                    PriorityContentEntryType.NATIVE_OVERLAY,
                    overlayRepository.loadLastClickEvent()
                ).await()

                // Saving the cursor makes the next request continue from where this response
                // ended.
                overlayRepository.saveLastPriorityContentCursor(response.cursor)

                val content = NativeOverlayContent.fromPriorityContentResponse(response)

                // Starts loading the Lottie animation ahead of display, using imageUrl as both URL
                // and cache key; the result is not awaited.
                LottieCompositionFactory.fromUrl(
                    BuzzAdBenefitBase.getInstance().core.applicationContext,
                    content.imageUrl,
                    content.imageUrl
                )

                BuzzLog.d(
                    TAG,
                    "[Overlay] NativeOverlayService getNativeOverlayContent. request SUCCESS: $content"
                )

                deferred.complete(content)
                return@withContext content
            } catch (e: Exception) {
                // Completes the deferred with the local default, then clears the cache so the next
                // call retries. The condition below groups as (ApiException with SERVER_ERROR) or
                // SocketException, because && binds tighter than ||.
                deferred.complete(NativeOverlayContent.localDefault)
                contentDeferred = null

                if (
                    e is ApiException &&
                    e.errorType == ApiException.ErrorType.SERVER_ERROR ||
                    e is SocketException
                ) {
                    BuzzLog.e(
                        TAG,
                        "[Overlay] NativeOverlayService getNativeOverlayContent. 500 or Socket Error -> return local default. $e"
                    )

                    return@withContext NativeOverlayContent.localDefault
                } else if (
                    e is ApiException &&
                    e.errorType == ApiException.ErrorType.INVALID_PARAMETERS
                ) {
                    BuzzLog.e(
                        TAG,
                        "[Overlay] NativeOverlayService getNativeOverlayContent. 400 Error -> return null & canRequestToServer=false. $e"
                    )

                    // From here on, getNativeOverlayContent returns null for every instance
                    // without calling the server.
                    canRequestToServer = false
                    return@withContext null
                } else {
                    BuzzLog.e(
                        TAG,
                        "[Overlay] NativeOverlayService getNativeOverlayContent. Unknown Error: $e"
                    )

                    return@withContext null
                }
            }
        }
    }

    /**
     * Each read starts a refresh and returns the value held now.
     */
    val nativeOverlayRemoteConfigEnabled: Boolean
        get() {
            fetchRemoteConfig()
            return remoteConfigEnabled
        }

    fun onOverlayShown(nativeOverlayContent: NativeOverlayContent?) {
        trackOverlayEvent(
            EventType.NATIVE_TO_FEED_OVERLAY_SHOW,
            nativeType,
            nativeOverlayContent
        )
    }

    fun onOverlayClicked(nativeOverlayContent: NativeOverlayContent?) {
        // The saved click event is passed to the next priority content request.
        overlayRepository.saveLastClickEvent(PriorityContentClickEvent.NATIVE_OVERLAY_CLICK)

        trackOverlayEvent(
            EventType.NATIVE_TO_FEED_OVERLAY_CLICK,
            nativeType,
            nativeOverlayContent
        )
    }

    /**
     * Clearing the cache makes the next getNativeOverlayContent call request fresh content instead
     * of reusing the shown one.
     */
    fun onOverlayClosed(closedTimeStamp: Long, lastClickEvent: PriorityContentClickEvent) {
        overlayRepository.saveLastClosedTimestamp(closedTimeStamp)
        overlayRepository.saveLastClickEvent(lastClickEvent)

        clearContentCache()
    }

    /**
     * Example: with a 60-second interval, a close at 1,000,000 ms and now 1,030,000 ms gives
     * 60,000 − 30,000 = 30,000 > 0, so false; at 1,070,000 ms the remainder is −10,000, so true.
     */
    fun isClosedOverlayIntervalPassed(currentTimestamp: Long): Boolean {
        val lastClosedTimestamp = overlayRepository.loadLastClosedTimestamp()

        // 닫힌 기록이 없어서 바로 보여줘도 되는 경우
        if (lastClosedTimestamp == 0L) {
            return true
        }

        // 닫은 시각이 현재보다 미래인 비정상적인 경우: 현재 시각으로 재설정
        if (lastClosedTimestamp > currentTimestamp) {
            overlayRepository.saveLastClosedTimestamp(currentTimestamp)
            return true
        }

        // The interval from config is in seconds, and timestamps are compared in milliseconds.
        val displayIntervalSec = getDisplayIntervalSec() * 1000L

        // 지정 시간이 아직 지나지 않았으면 보여주지 않음
        val passedInterval = displayIntervalSec - (currentTimestamp - lastClosedTimestamp)
        if (passedInterval > 0) {
            BuzzLog.d(
                TAG,
                "[Overlay] Closed interval NOT passed\n>>> 다시 보이기 까지 남은 시간: ${passedInterval/1000} / ${displayIntervalSec/1000} 초 <<<"
            )

            return false
        }

        return true
    }

    companion object {
        /**
         * Keyed by feed unit id; a later call with the same feed unit returns the existing
         * instance and ignores its nativeType and native unit id.
         */
        private val instances = LinkedHashMap<String, NativeOverlayService>()
        private var canRequestToServer = true

        fun getInstance(
            nativeType: NativeType,
            nativeAdUnitId: String?,
            feedUnitId: String?
        ): NativeOverlayService? {
            // Null, empty or "0" ids on either side give null instead of an instance.
            if (nativeAdUnitId.isNullOrEmpty() ||
                nativeAdUnitId == "0" ||
                feedUnitId.isNullOrEmpty() ||
                feedUnitId == "0"
            ) {
                BuzzLog.e(TAG, "UnitId is invalid. nativeUnitId: $nativeAdUnitId, feedUnitId: $feedUnitId")
                return null
            }

            return instances.getOrPut(feedUnitId) {
                // isEmpty() is evaluated before insertion, so only the very first instance created
                // gets isFirstInstance = true.
                NativeOverlayService(nativeType, nativeAdUnitId, feedUnitId, instances.isEmpty())
            }
        }
    }
}
