/*
 * Sends each event URL to the dispatcher once the Completable is subscribed, then completes.
 * Completion reflects no outcome of those calls, since nothing they return is read.
 */
package com.zenvitec.buzzad.benefit.presentation.video.usecase

import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzvideo.domain.RequestEventUrlsUsecase
import io.reactivex.Completable

internal class RequestClickBeaconUsecase(val videoEventDispatcher: VideoEventDispatcher): RequestEventUrlsUsecase {
    override fun requestEventUrls(eventUrls: Collection<String?>): Completable {
        return Completable.create { emitter ->
            for (eventUrl in eventUrls) {
                // Null entries in the collection are passed to the dispatcher as they are.
                videoEventDispatcher.requestEventUrl(eventUrl)
            }

            emitter.onComplete()
        }
    }
}
