/*
 * Implements VideoPostbackRepository by passing each postback request unchanged to the injected
 * data source, whose Single, schedulers and errors reach the caller as they are.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPostbackRepository
import javax.inject.Inject

class VideoPostbackRepositoryImpl @Inject constructor(
    private val source: VideoPostbackDataSource,
) : VideoPostbackRepository {
    override fun sendPostback(request: VideoPostbackRequest) = source.sendPostback(request)
}
