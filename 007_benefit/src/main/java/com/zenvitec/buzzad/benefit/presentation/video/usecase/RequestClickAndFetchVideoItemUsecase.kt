/*
 * Turns a raw click URL into a playable video item and emits it through a Single. It builds the
 * full click URL from the campaign extra, the payload, the app package name and the session's user
 * data, then fetches a VAST video through the dispatcher. On success, the fetched ad is stored on
 * each pooled native ad the pool iterates for the campaign, so a later failed fetch can fall back
 * to that cached ad. On failure, the first cached ad found is emitted; if none is found, a
 * VideoNetworkException is emitted. Invalid ads are tracked as debug events and emitted as errors.
 */
package com.zenvitec.buzzad.benefit.presentation.video.usecase

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.core.models.VastVideoAd
import com.zenvitec.buzzad.benefit.core.models.VideoAd
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdPool
import com.zenvitec.buzzad.benefit.presentation.video.data.mapper.VastVideoItemMapper
import com.zenvitec.buzzad.benefit.presentation.video.exception.VideoNetworkException
import com.zenvitec.buzzvideo.model.VideoItem
import io.reactivex.Single

internal class RequestClickAndFetchVideoItemUsecase(
    val context: Context,
    val videoEventDispatcher: VideoEventDispatcher,
    val buzzAdSessionRepository: BuzzAdSessionRepository,
    val nativeAdPool: NativeAdPool
) : com.zenvitec.buzzvideo.domain.RequestClickAndFetchVideoItemUsecase {

    override fun requestClickAndFetchVideoItem(campaignId: Long, rawClickUrl: String, extraJsonString: String, payload: String): Single<VideoItem> {
        return Single.create<VideoItem> { singleEmitter ->
            if (TextUtils.isEmpty(rawClickUrl)) {
                // TextUtils.isEmpty is true for both null and "", and returning here means no
                // fetch is started for a missing URL.
                singleEmitter.tryOnError(IllegalStateException("Raw click url is empty"))
                return@create
            }
            val userProfile: UserProfile? = buzzAdSessionRepository.userProfile
            val unitDeviceToken = userProfile?.userId
            // Without a stored profile the device id falls back to 0, while the unit device token
            // stays null.
            val userDeviceId = userProfile?.userDeviceId ?: 0
            val clickUrl = ClickUrlBuilder(rawClickUrl)
                .campaignExtra(extraJsonString)
                .campaignPayload(payload)
                .packageName(context.packageName)
                .unitDeviceToken(unitDeviceToken)
                .deviceId(userDeviceId)
                .build()

            val videoClickRequest = VideoRequest(clickUrl, Creative.Type.VAST)
            videoEventDispatcher.fetchVideo(videoClickRequest, object : VideoRequest.Listener {
                override fun onSuccess(videoAd: VideoAd) {
                    // The Long id is narrowed with toInt, which keeps only its low 32 bits. The ad
                    // is cached even if it turns out invalid below, so the failure path can meet
                    // and report it later.
                    nativeAdPool.iterateAds(campaignId.toInt()) { nativeAd ->
                        nativeAd.setExtra(NativeAd.EXTRA_KEY_VIDEO_AD, videoAd)
                    }

                    // Only a valid VAST ad can be mapped into a VideoItem, so any other VideoAd
                    // subtype takes the error branch.
                    if (videoAd is VastVideoAd && videoAd.isValid()) {
                        singleEmitter.onSuccess(VastVideoItemMapper.transform(videoAd))
                    } else {
                        // 모니터링 후, 관리를 지속적으로 해야한다면 별도 구현으로 변경하고, 무시해도 된다고 판단되면 tracking 을 그만 둔다.
                        val map: MutableMap<String, Any?> = videoAd.toMap()
                        // The built click URL is added so the debug event shows which request
                        // returned the bad ad.
                        map["click_url"] = clickUrl
                        BenefitBI.trackEvent("", "debug", "video_click_net_err", map)

                        // tryOnError drops the error quietly if the subscriber has already
                        // disposed, instead of sending it to the global RxJava error handler.
                        singleEmitter.tryOnError(IllegalStateException("Video response is not valid. video: $videoAd"))
                    }
                }

                override fun onFailure(errorCode: Int, errorMessage: String?) {
                    // A lambda cannot break out of iterateAds, so this flag makes every ad after
                    // the first cached one return at once.
                    var handled = false
                    nativeAdPool.iterateAds(campaignId.toInt()) { nativeAd ->
                        if (handled) return@iterateAds
                        if (nativeAd.hasExtra(NativeAd.EXTRA_KEY_VIDEO_AD)) {
                            // The cast relies on the key holding a VideoAd, as stored by onSuccess
                            // above.
                            val cachedVideoAd: VideoAd = nativeAd.getExtra(NativeAd.EXTRA_KEY_VIDEO_AD) as VideoAd
                            if (cachedVideoAd is VastVideoAd && cachedVideoAd.isValid()) {
                                singleEmitter.onSuccess(VastVideoItemMapper.transform(cachedVideoAd))
                            } else {
                                // 모니터링 후, 관리를 지속적으로 해야한다면 별도 구현으로 변경하고, 무시해도 된다고 판단되면 tracking 을 그만 둔다.
                                val map: MutableMap<String, Any?> = cachedVideoAd.toMap()
                                map["click_url"] = clickUrl
                                BenefitBI.trackEvent("", "debug", "video_click_cache_err", map)

                                singleEmitter.tryOnError(IllegalStateException("Cached Video Ad is not valid. video: $cachedVideoAd"))
                            }
                            // This is set even when the cached ad was invalid, so only one
                            // terminal signal is emitted and the network error below is skipped.
                            handled = true
                        }
                    }
                    if (!handled) {
                        // A null message selects the constructor that takes only the error code.
                        if(errorMessage != null) {
                            singleEmitter.tryOnError(VideoNetworkException(errorCode, errorMessage))
                        } else {
                            singleEmitter.tryOnError(VideoNetworkException(errorCode))
                        }
                    }
                }
            })
        }
    }
}
