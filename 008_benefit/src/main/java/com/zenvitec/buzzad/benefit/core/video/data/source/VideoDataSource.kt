/*
 * Abstracts where a click's reward information comes from; VideoDataSourceRetrofit fetches it over
 * HTTP and maps its failures to VideoClickError.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import io.reactivex.Single

interface VideoDataSource {
    fun fetchVideo(request: VideoRequest): Single<VideoRewardInfo>
}
