/*
 * Implements VideoPlayTimeRepository by handing each request straight to the injected data source;
 * it adds no threading, caching or error mapping, so callers get the source's Single unchanged.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPlayTimeRequest
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoPlayTimeRepository
import javax.inject.Inject

class VideoPlayTimeRepositoryImpl @Inject constructor(
    private val source: VideoPlayTimeDataSource,
) : VideoPlayTimeRepository {
    override fun fetchPlayTime(request: VideoPlayTimeRequest) = source.fetchPlayTime(request)
}
