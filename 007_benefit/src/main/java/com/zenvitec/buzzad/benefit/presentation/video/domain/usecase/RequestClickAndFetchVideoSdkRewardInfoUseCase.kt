/*
 * Produces a validated video reward info for a native ad, preferring a cached copy and falling
 * back to a remote fetch. execute pulls the campaign id, raw click URL, extra JSON and payload
 * from the ad and creative, and fetchRewardInfo builds the full click URL from them plus the
 * session's user profile. The cached entry, keyed by campaign id, is tried first. Any failure
 * there, whether a missing entry, an invalid entry or a read error, switches to the
 * dispatcher-driven remote fetch, whose valid result is saved back under the same key before it is
 * emitted.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidCachedVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidRemoteVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import org.json.JSONObject

internal class RequestClickAndFetchVideoSdkRewardInfoUseCase(
    private val context: Context,
    private val videoEventDispatcher: VideoEventDispatcher,
    private val buzzAdSessionRepository: BuzzAdSessionRepository,
    private val videoRewardInfoLocalRepository: VideoRewardInfoLocalRepository<VideoSdkCoviRewardInfo>
) {
    /**
     * The click URL is built as soon as execute is called, so it uses the user profile current at
     * that moment, while the remote fetch only starts on subscription.
     */
    fun execute(
        nativeAd: NativeAd,
        creativeVideoSdk: CreativeVideoSdkCovi
    ): Single<VideoSdkCoviRewardInfo> {
        return fetchRewardInfo(
            campaignId = campaignIdOf(nativeAd),
            rawClickUrl = clickUrlOf(creativeVideoSdk),
            extraJsonString = extraJsonOf(nativeAd),
            payload = payloadOf(nativeAd)
        )
    }

    private fun fetchRewardInfo(
        campaignId: Long,
        rawClickUrl: String,
        extraJsonString: String,
        payload: String
    ): Single<VideoSdkCoviRewardInfo> {
        // An empty click URL fails the Single at once, before the cache is consulted, so no cached
        // result can be returned for such a creative.
        if (TextUtils.isEmpty(rawClickUrl)) {
            return Single.error(IllegalStateException("Raw click url is empty"))
        }

        val clickUrl = buildClickUrl(rawClickUrl, extraJsonString, payload)

        // onErrorResumeNext catches every error from the cache path, including the
        // InvalidCachedVideoRewardInfoException thrown in loadCachedRewardInfo, so the remote
        // fetch runs whenever the cache cannot supply a valid value.
        return loadCachedRewardInfo(clickUrl, campaignId)
            .onErrorResumeNext { fetchVideoRewardInfoFromRemote(clickUrl, campaignId) }
    }

    private fun campaignIdOf(nativeAd: NativeAd) = nativeAd.id

    private fun clickUrlOf(creativeVideoSdk: CreativeVideoSdkCovi): String =
        creativeVideoSdk.clickUrl

    /**
     * A null extra map becomes an empty JSON object, "{}", so the builder always receives a JSON
     * string.
     */
    private fun extraJsonOf(nativeAd: NativeAd) = JSONObject(nativeAd.ad.extra ?: emptyMap<String, Any>())
        .toString()

    /**
     * A null payload is passed on as an empty string.
     */
    private fun payloadOf(nativeAd: NativeAd) = nativeAd.ad.payload ?: ""

    private fun buildClickUrl(
        rawClickUrl: String,
        extraJsonString: String,
        payload: String
    ): String {
        val userProfile = buzzAdSessionRepository.userProfile

        return ClickUrlBuilder(rawClickUrl)
            .campaignExtra(extraJsonString)
            .campaignPayload(payload)
            .packageName(context.packageName)
            .unitDeviceToken(userProfile?.userId)
            .deviceId(userProfile?.userDeviceId ?: 0)
            .build()
    }

    /**
     * Fetch [VideoSdkCoviRewardInfo] from the remote repository.
     * Save it to the local repository as well.
     */
    private fun fetchVideoRewardInfoFromRemote(
        clickUrl: String,
        campaignId: Long
    ): Single<VideoSdkCoviRewardInfo> {
        // Wrapping the request in Single.create defers the dispatcher call until subscription, so
        // each subscriber triggers its own remote fetch.
        return Single.create<VideoRequest> { emitter ->
            emitter.onSuccess(VideoRequest(clickUrl, VideoType.SDK_COVI))
        }
            .flatMap { request: VideoRequest -> fetchVideo(request) }
            .map {
                // The dispatcher returns the general VideoRewardInfo type, so only a valid
                // VideoSdkCoviRewardInfo passes on to be cached and emitted.
                if (it is VideoSdkCoviRewardInfo && it.isValid()) {
                    it
                } else {
                    // Throwing inside map becomes an error signal that skips the save. The value
                    // is emitted only after save completes, so a failed save also fails the whole
                    // fetch.
                    throw InvalidRemoteVideoRewardInfoException(it)
                }
            }
            .flatMap { videoRewardInfo ->
                return@flatMap videoRewardInfoLocalRepository.save(
                    campaignId.toInt(),
                    videoRewardInfo
                )
                    .andThen(Single.just(videoRewardInfo))
            }
            .doOnError { BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from remote.", it) }
    }

    private fun loadCachedRewardInfo(
        clickUrl: String,
        campaignId: Long
    ): Single<VideoSdkCoviRewardInfo> {
        // load and save both use campaignId.toInt(), so the cache key is the same on both paths.
        return videoRewardInfoLocalRepository.load(campaignId.toInt())
            .doOnSuccess { videoRewardInfo ->
                if (videoRewardInfo.isValid()) {
                    BuzzLog.d(TAG, "The cached VideoRewardInfo is used")
                } else {
                    // Throwing inside doOnSuccess turns the success into an error signal.
                    // doOnError below logs it, and fetchRewardInfo then recovers through the
                    // remote fetch.
                    throw InvalidCachedVideoRewardInfoException(videoRewardInfo)
                }
            }
            .doOnError {
                // A missing entry is an expected miss and is logged at debug level. Other failures
                // are logged as errors, yet both still lead to the remote fetch.
                if (it is CachedVideoRewardInfoNotExistException) {
                    BuzzLog.d(TAG, "VideoRewardInfo is not found in local.")
                } else {
                    BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from local.", it)
                }
            }
    }

    /**
     * Bridges the callback API of VideoEventDispatcher into a Single that emits the first result
     * it reports.
     */
    private fun fetchVideo(videoRequest: VideoRequest) = Single.create<VideoRewardInfo> { emitter ->
        videoEventDispatcher.fetchVideo(
            videoRequest,
            object : VideoRequest.Listener {
                override fun onSuccess(videoRewardInfo: VideoRewardInfo) = emitter.onSuccess(videoRewardInfo)

                override fun onFailure(videoClickError: VideoClickError) {
                    // tryOnError drops the error instead of passing it to the global RxJava error
                    // handler when the subscriber has already been disposed.
                    emitter.tryOnError(videoClickError)
                }
            }
        )
    }

    companion object {
        private const val TAG = "RequestClickOfVideoUseCase"
    }
}
