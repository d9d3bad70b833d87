/*
 * Returns the reward information exactly as the repository gives it. isValid is not checked here,
 * so an answer lacking a postback URL or a session id still succeeds.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository
import io.reactivex.Single
import javax.inject.Inject

class FetchVideoUseCase @Inject constructor(private val repository: VideoRepository) {
    fun execute(request: VideoRequest): Single<VideoRewardInfo> = repository.fetchVideo(request)
}
