/*
 * Implements VideoRepository as a pass-through to VideoDataSource, so whatever result or error the
 * injected source emits reaches the caller unchanged.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository
import javax.inject.Inject

class VideoRepositoryImpl @Inject constructor(
    private val source: VideoDataSource,
) : VideoRepository {
    override fun fetchVideo(request: VideoRequest) = source.fetchVideo(request)
}
