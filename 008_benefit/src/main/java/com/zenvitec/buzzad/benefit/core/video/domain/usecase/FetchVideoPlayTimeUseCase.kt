/*
 * Reports play time by delegating to the repository. With the Retrofit source the Single is cold,
 * so nothing is sent until subscription and each new subscription sends again.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPlayTimeRequest
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class FetchVideoPlayTimeUseCase @Inject constructor(private val repository: VideoPlayTimeRepository) {
    fun execute(request: VideoPlayTimeRequest): Single<Response<Void>> = repository.fetchPlayTime(request)
}
