/*
 * Abstracts reporting play time; the Single carries the raw response, so checking the HTTP status
 * is left to callers.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPlayTimeRequest
import io.reactivex.Single
import retrofit2.Response

interface VideoPlayTimeDataSource {
    fun fetchPlayTime(request: VideoPlayTimeRequest): Single<Response<Void>>
}
