/*
 * Domain-side contract for reporting play time, which FetchVideoPlayTimeUseCase calls and
 * VideoPlayTimeRepositoryImpl fulfils.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPlayTimeRequest
import io.reactivex.Single
import retrofit2.Response

interface VideoPlayTimeRepository {
    fun fetchPlayTime(request: VideoPlayTimeRequest): Single<Response<Void>>
}
