/*
 * Sends a reward postback to a given URL as a Completable, carrying the session id as its only
 * parameter. Nothing is dispatched until the Completable is subscribed, and each subscription
 * sends a fresh request.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import retrofit2.Response
import java.util.HashMap

internal class RequestRewardPostbackUseCase(private val videoEventDispatcher: VideoEventDispatcher) {
    /**
     * Builds a new map on every call that holds only the session_id entry.
     */
    private fun buildPostbackParams(sessionId: String): Map<String, String> {
        val hashMap: MutableMap<String, String> = HashMap()
        hashMap["session_id"] = sessionId
        return hashMap
    }

    fun requestRewardPostback(
        postbackUrl: String,
        sessionId: String
    ): Completable {
        // An empty URL fails immediately without reaching the dispatcher.
        if (TextUtils.isEmpty(postbackUrl)) {
            return Completable.error(IllegalStateException("Postback url is empty"))
        }
        return Completable.create { emitter: CompletableEmitter ->
            val postbackRequest =
                VideoPostbackRequest(postbackUrl, buildPostbackParams(sessionId))
            videoEventDispatcher.sendPostback(
                postbackRequest,
                object : VideoPostbackRequest.Listener {
                    // Completion depends only on the dispatcher calling onSuccess. The response
                    // itself is not inspected here.
                    override fun onSuccess(response: Response<Void>) {
                        emitter.onComplete()
                    }

                    override fun onFailure(error: RewardError) {
                        // tryOnError keeps a failure that arrives after disposal from reaching the
                        // global error handler.
                        emitter.tryOnError(error)
                    }
                }
            )
        }
    }
}
