/*
 * Sends a postback through the repository; success only means a response arrived, because the
 * Single carries error statuses as values rather than failures.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.usecase

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response

class SendPostbackUseCase @Inject constructor(private val repository: VideoPostbackRepository) {
    fun execute(request: VideoPostbackRequest): Single<Response<Void>> = repository.sendPostback(request)
}
