/*
 * Runs the video fetch, play-time, postback and event-URL use cases and turns their Rx results
 * into listener callbacks. Each listener gets a single success or failure call per request. Three
 * of the calls keep their subscriptions in one shared CompositeDisposable. requestEventUrl only
 * invokes its use case.
 */
package com.zenvitec.buzzad.benefit.core.video

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPlayTimeRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoPlayTimeUseCase
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.FetchVideoUseCase
import com.zenvitec.buzzad.benefit.core.video.domain.usecase.SendPostbackUseCase
import com.zenvitec.lib.BuzzLog

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class VideoEventDispatcher @Inject constructor(
    private val fetchUseCase: FetchVideoUseCase,
    private val fetchPlayTimeUseCase: FetchVideoPlayTimeUseCase,
    private val sendPostbackUseCase: SendPostbackUseCase,
    private val requestEventUrlUseCase: RequestEventUrlUseCase,
    internal val rewardErrorFactory: RewardErrorFactory
) {

    /**
     * Holds the subscriptions from fetchVideo, fetchPlayTime and sendPostback so they can be
     * disposed together.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    fun fetchVideo(request: VideoRequest, listener: VideoRequest.Listener) {
        disposables.add(fetchUseCase.execute(request).subscribe(
            {
                listener.onSuccess(it)
            }, {
                // VideoClickError passes through unchanged. Any other throwable is logged and
                // replaced with UNKNOWN_ERROR, so the listener only ever receives a
                // VideoClickError.
                if (it is VideoClickError) {
                    listener.onFailure(it)
                } else {
                    BuzzLog.e(TAG, it)
                    listener.onFailure(VideoClickError(VideoClickError.ErrorType.UNKNOWN_ERROR))
                }
            }
        ))
    }

    fun fetchPlayTime(request: VideoPlayTimeRequest, listener: VideoPlayTimeRequest.Listener) {
        disposables.add(fetchPlayTimeUseCase.execute(request).subscribe(
            {
                // A response that arrives but reports isSuccessful false is handled like a stream
                // error: onFailure with no detail.
                if (it.isSuccessful) {
                    listener.onSuccess(it)
                } else {
                    listener.onFailure()
                }
            }, {
                listener.onFailure()
            }
        ))
    }

    fun sendPostback(request: VideoPostbackRequest, listener: VideoPostbackRequest.Listener) {
        disposables.add(sendPostbackUseCase.execute(request).subscribe(
            {
                // Only status 200 counts as success. For example, a 204 or 500 goes to
                // createWithStatusCode with that code, while thrown errors go through
                // createWithThrowable.
                if (it.code() == 200) {
                    listener.onSuccess(it)
                } else {
                    listener.onFailure(rewardErrorFactory.createWithStatusCode(it.code()))
                }
            }, {
                listener.onFailure(rewardErrorFactory.createWithThrowable(it))
            }
        ))
    }

    fun requestEventUrl(url: String) {
        // The use case's return value is neither kept nor added to disposables, and no listener
        // hears the outcome.
        requestEventUrlUseCase.execute(url)
    }

    companion object {
        private const val TAG = "VideoEventDispatcher"
    }
}
