/*
 * Tracks which native ad the user clicked and decides, as the feed changes, whether an overlay
 * should be drawn over that ad. A click stores the ad and may start loading overlay content into a
 * field on the companion object, shared by every instance. Later calls to updateOverlayState or
 * updateParticipatedOverlayState check the remote switch, the clicked ad, visibility and
 * shouldShowOverlay before they mark the overlay shown and reload that content. Closing clears the
 * clicked ad and the shown flag, and recordCloseTime or recordClickAndCloseTime report a close
 * timestamp that the service's isClosedOverlayIntervalPassed later checks. Each path looks up the
 * service through NativeOverlayService.getInstance and returns early when that yields null.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.core.ad.domain.model.PriorityContentClickEvent
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayContent
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Instance state is kept per view model, and nativeType goes into every service lookup together
 * with the ad's unit id and the feed unit id.
 */
internal class NativeOverlayViewModel(
    private val nativeType: NativeType,
) {
    /**
     * The ad last marked as clicked, matched by id only; closeOverlay resets it to null, so the
     * same ad can't show an overlay again until it is clicked or passed to
     * updateParticipatedOverlayState.
     */
    @VisibleForTesting
    var clickedNativeAd: NativeAd? = null

    /**
     * True from showOverlay until closeOverlay; shouldShowOverlay requires it to be false.
     */
    @VisibleForTesting
    var isNativeOverlayShown = false

    fun onNativeAdClicked(
        nativeAd: NativeAd,
        feedUnitId: String?,
        lifecycleScope: CoroutineScope?,
    ) {
        BuzzLog.d(TAG, "[Overlay] onNativeAdClicked\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n")
        // Set before the service lookup, so the click is remembered even when getInstance returns
        // null.
        clickedNativeAd = nativeAd

        val overlayService =
            NativeOverlayService.getInstance(
                nativeType = nativeType,
                nativeAdUnitId = nativeAd.unitId,
                feedUnitId = feedUnitId,
            ) ?: return

        // Content is fetched only when a scope is given, and the result lands in the shared
        // companion field rather than in this instance.
        lifecycleScope?.launch {
            nativeOverlayContent = overlayService.getNativeOverlayContent()
        }
    }

    fun onOverlayClick(
        nativeAd: NativeAd,
        feedUnitId: String,
    ) {
        BuzzLog.d(TAG, "[Overlay] onOverlayClick 오버레이 콘텐츠 클릭\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n")
        // Instance state is cleared first, then the click and close are reported with whatever
        // content the shared field holds at that moment.
        closeOverlay()
        recordClickAndCloseTime(nativeAd, feedUnitId, nativeOverlayContent)
    }

    suspend fun updateOverlayState(
        nativeAd: NativeAd,
        nextNativeAd: NativeAd?,
        feedUnitId: String?,
        isNativeAdVisible: Boolean,
    ): Boolean {
        // With no service the method returns false without touching clickedNativeAd or
        // isNativeOverlayShown.
        val overlayService =
            NativeOverlayService.getInstance(
                nativeType = nativeType,
                nativeAdUnitId = nativeAd.unitId,
                feedUnitId = feedUnitId,
            ) ?: return false

        if (!overlayService.nativeOverlayRemoteConfigEnabled) {
            BuzzLog.d(TAG, "[Overlay] updateOverlayState nativeOverlayEnabled false 네이티브 오버레이 기능이 꺼져있습니다.")
            closeOverlay()
            return false
        }

        if (!isClickedNativeAd(nativeAd)) {
            BuzzLog.d(TAG, "[Overlay] updateOverlayState isClickedNativeAd false 아무 처리도 하지 않음: nativeAd.title: ${nativeAd.title}")
            // 클릭된 광고가 아닌 경우 오버레이 초기화만 수행
            closeOverlay()
            return false
        }

        // When the ad leaves the screen, an overlay that was shown is closed and its close time
        // recorded; if none was shown, clickedNativeAd stays set so the overlay can still appear
        // once the ad is visible again.
        if (!isNativeAdVisible) {
            if (isNativeOverlayShown) {
                BuzzLog.d(TAG, "[Overlay] updateOverlayState isNativeOverlayShown true 오버레이 닫기 처리: nativeAd.title: ${nativeAd.title}")
                closeOverlay()
                recordCloseTime(nativeAd, feedUnitId)
            } else {
                BuzzLog.d(TAG, "[Overlay] updateOverlayState isNativeOverlayShown false 아무 처리도 하지 않음: nativeAd.title: ${nativeAd.title}")
            }
            return false
        }

        // This path is also reached when the overlay is already up, because shouldShowOverlay
        // needs isNativeOverlayShown to be false, and closeOverlay then clears both fields.
        if (!shouldShowOverlay(nativeAd, nextNativeAd, overlayService)) {
            BuzzLog.d(TAG, "[Overlay] updateOverlayState shouldShowOverlay false overly 보이지 않아야 함: nativeAd.title: ${nativeAd.title}")
            closeOverlay()
            return false
        }

        BuzzLog.d(TAG, "[Overlay] updateOverlayState shouldShowOverlay true overly 보이기 처리: nativeAd.title: ${nativeAd.title}")
        showOverlay(nativeAd, feedUnitId, overlayService)

        return true
    }

    suspend fun updateParticipatedOverlayState(
        nativeAd: NativeAd,
        nextNativeAd: NativeAd?,
        feedUnitId: String?,
        isNativeAdVisible: Boolean,
    ): Boolean {
        val overlayService =
            NativeOverlayService.getInstance(
                nativeType = nativeType,
                nativeAdUnitId = nativeAd.unitId,
                feedUnitId = feedUnitId,
            ) ?: return false

        if (!overlayService.nativeOverlayRemoteConfigEnabled) {
            BuzzLog.d(TAG, "[Overlay] updateParticipatedOverlayState nativeOverlayEnabled false 네이티브 오버레이 기능이 꺼져있습니다.")
            closeOverlay()
            return false
        }

        // The ad is marked as clicked without a user click, so the isClickedNativeAd check inside
        // shouldShowOverlay passes; when the ad is hidden or the check fails, nothing is closed
        // and the mark remains.
        clickedNativeAd = nativeAd

        if (isNativeAdVisible && shouldShowOverlay(nativeAd, nextNativeAd, overlayService)) {
            BuzzLog.d(TAG, "[Overlay] updateParticipatedOverlayState isNativeAdVisible and shouldShowOverlay true overly 보이기 처리: nativeAd.title: ${nativeAd.title}")
            showOverlay(nativeAd, feedUnitId, overlayService)
            return true
        }
        return false
    }

    private fun recordClickAndCloseTime(
        nativeAd: NativeAd,
        feedUnitId: String?,
        nativeOverlayContent: NativeOverlayContent?,
    ) {
        BuzzLog.d(
            "TRACK_DEBUG",
            "[Overlay] saveLastClosedTimestamp recordClickAndCloseTime 오버레이 클릭\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n",
        )
        BuzzLog.d("NativeOverlayViewModel", "[Overlay] recordClickAndCloseTime 오버레이 클릭\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n")

        val overlayService =
            NativeOverlayService.getInstance(
                nativeType = nativeType,
                nativeAdUnitId = nativeAd.unitId,
                feedUnitId = feedUnitId,
            ) ?: return

        // The click is reported with the given content before the close is recorded with the
        // current time and the click event.
        overlayService.onOverlayClicked(nativeOverlayContent)
        overlayService.onOverlayClosed(System.currentTimeMillis(), PriorityContentClickEvent.NATIVE_OVERLAY_CLICK)
    }

    @VisibleForTesting
    suspend fun showOverlay(
        nativeAd: NativeAd,
        feedUnitId: String?,
        overlayService: NativeOverlayService,
    ) {
        // The flag is set first; onOverlayShown receives the content already in the shared field,
        // and updateNativeOverlayOverlay then replaces it with freshly fetched content.
        isNativeOverlayShown = true
        NativeOverlayService.getInstance(
            nativeType = nativeType,
            nativeAdUnitId = nativeAd.unitId,
            feedUnitId = feedUnitId,
        )?.onOverlayShown(nativeOverlayContent)

        updateNativeOverlayOverlay(overlayService)
    }

    @VisibleForTesting
    fun closeOverlay() {
        clickedNativeAd = null
        isNativeOverlayShown = false
    }

    @VisibleForTesting
    fun recordCloseTime(
        nativeAd: NativeAd,
        feedUnitId: String?,
    ) {
        BuzzLog.d(
            "TRACK_DEBUG",
            "[Overlay] saveLastClosedTimestamp recordCloseTime 오버레이 닫기\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n",
        )
        BuzzLog.d("NativeOverlayViewModel", "[Overlay] recordCloseTime 오버레이 닫기\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}\n")

        val overlayService =
            NativeOverlayService.getInstance(
                nativeType = nativeType,
                nativeAdUnitId = nativeAd.unitId,
                feedUnitId = feedUnitId,
            ) ?: return

        // Unlike recordClickAndCloseTime, no click is reported, only a close with the close event.
        overlayService.onOverlayClosed(System.currentTimeMillis(), PriorityContentClickEvent.NATIVE_OVERLAY_CLOSE)
    }

    @VisibleForTesting
    fun shouldShowOverlay(nativeAd: NativeAd, nextNativeAd: NativeAd?, overlayService: NativeOverlayService): Boolean {
        // All factors are computed first so they can be logged together. For example, a clicked
        // non-video ad that is participating qualifies once the close interval has passed, even
        // when it can't refresh and the revenue check fails; a non-participating ad also needs
        // canRefreshNativeAd2 and canShowOverlayRevenueType to be true.
        val isNativeOverlayNotShown = !isNativeOverlayShown
        val isClickedNativeAd = isClickedNativeAd(nativeAd)
        // A null creative or a null isVideoType counts as not video, because only an explicit true
        // fails the check.
        val isNotVideoType = nativeAd.ad.creative?.isVideoType != true
        val isParticipating = nativeAd.isParticipating
        val canRefreshNativeAd = NativeAd2View.canRefreshNativeAd2(nativeAd)
        val isClosedOverlayIntervalPassed = overlayService.isClosedOverlayIntervalPassed(System.currentTimeMillis())
        val canShowOverlayRevenueType = overlayService.canShowOverlayRevenueType(nextNativeAd)

        val shouldShowOverlay =
            isNativeOverlayNotShown &&
                isClickedNativeAd &&
                isNotVideoType &&
                (isParticipating || canRefreshNativeAd) &&
                isClosedOverlayIntervalPassed &&
                (isParticipating || canShowOverlayRevenueType)

        BuzzLog.d(
            "NativeOverlayViewModel",
            "[Overlay] shouldShowOverlay = $shouldShowOverlay" +
                "\n\t(id) title: (${nativeAd.id}) ${nativeAd.title}" +
                "\n\tisNativeOverlayNotShown: $isNativeOverlayNotShown" +
                "\n\tisClickedNativeAd: $isClickedNativeAd" +
                "\n\tisNotVideoType: $isNotVideoType" +
                "\n\t(isParticipating || canRefreshNativeAd): ($isParticipating || $canRefreshNativeAd) = ${(isParticipating || canRefreshNativeAd)}" +
                "\n\tisClosedOverlayIntervalPassed: $isClosedOverlayIntervalPassed" +
                "\n\t(isParticipating || canShowOverlayRevenueType): ($isParticipating || $canShowOverlayRevenueType) = ${(isParticipating || canShowOverlayRevenueType)}\n",
        )

        return shouldShowOverlay
    }

    @VisibleForTesting
    fun isClickedNativeAd(nativeAd: NativeAd): Boolean {
        // A null clickedNativeAd gives false; a different NativeAd object with the same id counts
        // as clicked.
        return clickedNativeAd?.let { clickedNativeAd -> nativeAd.id == clickedNativeAd.id } ?: false
    }

    @VisibleForTesting
    suspend fun updateNativeOverlayOverlay(overlayService: NativeOverlayService) {
        BuzzLog.d("NativeOverlayViewModel", "[Overlay] updateNativeOverlayOverlay")
        // Overwrites the shared field, which onOverlayClick later reads when it reports a click.
        nativeOverlayContent = overlayService.getNativeOverlayContent()
    }

    companion object {
        private const val TAG = "NativeOverlayViewModel"

        /**
         * Shared by every view model in the process, whatever its nativeType; the most recent
         * fetch from any instance replaces it.
         */
        var nativeOverlayContent: NativeOverlayContent? = null

        /**
         * 네이티브 오버레이 기능 활성화 여부를 반환합니다.
         */
        fun nativeOverlayRemoteConfigEnabled(
            nativeType: NativeType,
            nativeAdId: String?,
            feedUnitId: String?,
        ): Boolean {
            // Lets callers query the remote switch without a view model instance; nativeAdId is
            // passed to the lookup as the unit id, and a missing service gives false.
            val overlayService =
                NativeOverlayService.getInstance(
                    nativeType = nativeType,
                    nativeAdUnitId = nativeAdId,
                    feedUnitId = feedUnitId,
                ) ?: return false

            return overlayService.nativeOverlayRemoteConfigEnabled
        }
    }
}
