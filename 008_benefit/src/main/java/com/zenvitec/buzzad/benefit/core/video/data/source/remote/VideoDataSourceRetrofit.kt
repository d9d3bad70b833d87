/*
 * Fetches a video click's reward information with a GET on the click URL, runs the call on the IO
 * scheduler and delivers the result on the main thread. The parsed VideoSdkCoviRewardInfo is
 * widened to VideoRewardInfo. Any failure is replaced by a VideoClickError whose type depends on
 * the cause.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject

class VideoDataSourceRetrofit @Inject constructor(
    private val serviceApi: VideoEventServiceApi,
) : VideoDataSource {
    /** A refused click is a request error, a failed server a server error, no answer a network error. */
    override fun fetchVideo(request: VideoRequest): Single<VideoRewardInfo> =
        serviceApi.fetchVideoRewardInfo(request.clickUrl).map<VideoRewardInfo> { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext { e: Throwable ->
                Single.error(
                    VideoClickError(
                        when {
                            // For example, an ApiException of type INVALID_PARAMETERS becomes
                            // REQUEST_ERROR. An ApiException of any other type, or any other
                            // exception, falls through to UNKNOWN_ERROR.
                            e is ApiException && e.errorType == ApiException.ErrorType.INVALID_PARAMETERS -> VideoClickError.ErrorType.REQUEST_ERROR
                            e is ApiException && e.errorType == ApiException.ErrorType.SERVER_ERROR -> VideoClickError.ErrorType.UNKNOWN_SERVER_ERROR
                            // Also matches IOException subclasses such as LowMemoryException.
                            e is IOException -> VideoClickError.ErrorType.UNKNOWN_NETWORK_ERROR
                            else -> VideoClickError.ErrorType.UNKNOWN_ERROR
                        }
                    )
                )
            }
}
