/*
 * Implements VideoPlayTimeDataSource with a GET on the request's URL. The call runs on the IO
 * scheduler and its result is delivered on the Android main thread, so subscribers may touch views
 * directly.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPlayTimeDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPlayTimeRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VideoPlayTimeDataSourceRetrofit @Inject constructor(
    private val serviceApi: VideoEventServiceApi,
) : VideoPlayTimeDataSource {
    override fun fetchPlayTime(request: VideoPlayTimeRequest) =
        serviceApi.fetchPlayTime(request.url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
