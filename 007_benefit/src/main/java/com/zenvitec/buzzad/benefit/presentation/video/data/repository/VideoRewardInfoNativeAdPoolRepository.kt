/*
 * Caches video reward info as an extra on the native ads a NativeAdPool holds for a campaign, and
 * exposes this as Rx Single and Completable calls. Because both are built with create, nothing
 * touches the pool until subscription. save writes the same object onto every ad of the campaign.
 * load walks those ads, and the first one holding the extra decides the result.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdPool
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class VideoRewardInfoNativeAdPoolRepository<T : VideoRewardInfo>(
    private val nativeAdPool: NativeAdPool
) : VideoRewardInfoLocalRepository<T> {

    override fun load(campaignId: Int): Single<T> {
        return Single.create { emitter -> loadFromPool(campaignId, emitter) }
    }

    override fun save(campaignId: Int, videoRewardInfo: T): Completable {
        return Completable.create { it -> saveToPool(campaignId, videoRewardInfo, it) }
    }

    /**
     * An emitter ignores results after it has terminated, so later ads cannot replace a success or
     * an error. A campaign with no cached ads ends in CachedVideoRewardInfoNotExistException.
     */
    private fun loadFromPool(campaignId: Int, emitter: SingleEmitter<T>) {
        nativeAdPool.iterateAds(campaignId) { nativeAd -> emitCachedRewardInfo(emitter, nativeAd) }
        // Only takes effect when no ad in the pool has emitted a result yet
        emitter.tryOnError(CachedVideoRewardInfoNotExistException())
    }

    private fun saveToPool(campaignId: Int, videoRewardInfo: T, emitter: CompletableEmitter) {
        // Completes even when the pool holds no ads for the campaign, in which case nothing is
        // stored.
        nativeAdPool.iterateAds(campaignId) { nativeAd -> storeRewardInfoInAd(videoRewardInfo, nativeAd) }
        emitter.onComplete()
    }

    private fun storeRewardInfoInAd(videoRewardInfo: T, nativeAd: NativeAd) {
        nativeAd.setExtra(EXTRA_KEY_VIDEO_REWARD_INFO, videoRewardInfo)
    }

    /**
     * Ads without the extra are skipped, so the walk moves on to the next ad.
     */
    private fun emitCachedRewardInfo(emitter: SingleEmitter<T>, nativeAd: NativeAd) {
        try {
            if (nativeAd.hasExtra(EXTRA_KEY_VIDEO_REWARD_INFO)) {
                val savedVideoRewardInfo = nativeAd.getExtra(EXTRA_KEY_VIDEO_REWARD_INFO) as T
                if (savedVideoRewardInfo.isValid()) {
                    emitter.onSuccess(savedVideoRewardInfo)
                } else {
                    // An invalid cached entry fails the load at once, even if a later ad holds a
                    // valid one.
                    emitter.tryOnError(CachedVideoRewardInfoNotExistException())
                }
            }
        } catch (e: Exception) {
            BuzzLog.e(TAG, "The cached VideoRewardInfo is invalid", e)
        }
    }

    companion object {
        private const val TAG = "VideoRewardInfoNativeRepo"
        /**
         * The same key is used for writing and reading, so it ties save to load.
         */
        private const val EXTRA_KEY_VIDEO_REWARD_INFO = "EXTRA_KEY_VIDEO_REWARD_INFO"
    }
}
