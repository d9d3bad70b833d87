/*
 * Sends a reward postback for a video session and adapts the dispatcher's callback to a
 * Completable. It completes on a successful response and errors with the RewardError given on
 * failure. An empty URL fails at once, with no request made.
 */
package com.zenvitec.buzzad.benefit.presentation.video.usecase

import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import io.reactivex.Completable
import retrofit2.Response

internal class RequestRewardPostbackUsecase(val videoEventDispatcher: VideoEventDispatcher) : com.zenvitec.buzzvideo.domain.RequestRewardPostbackUsecase {
    /**
     * A new map is built on each call, holding only the session id under the session_id key.
     */
    private fun buildPostbackParams(sessionId: String): MutableMap<String, String> {
        val postbackParams: MutableMap<String, String> = HashMap()
        postbackParams["session_id"] = sessionId
        return postbackParams
    }

    override fun requestRewardPostback(postbackUrl: String, sessionId: String): Completable {
        // This check runs when the method is called, not on subscription, so an empty or null URL
        // returns an already failed Completable.
        if (TextUtils.isEmpty(postbackUrl)) {
            return Completable.error(IllegalStateException("Postback url is empty"))
        }
        return Completable.create { emitter ->
            val videoPostbackRequest = VideoPostbackRequest(postbackUrl, buildPostbackParams(sessionId))

            videoEventDispatcher.sendPostback(videoPostbackRequest, object : VideoPostbackRequest.Listener {
                override fun onSuccess(response: Response<Void>) {
                    emitter.onComplete()
                }

                override fun onFailure(error: RewardError) {
                    // tryOnError skips delivery if the subscriber has already disposed, rather
                    // than raising an undeliverable error.
                    emitter.tryOnError(error)
                }
            })
        }
    }
}
