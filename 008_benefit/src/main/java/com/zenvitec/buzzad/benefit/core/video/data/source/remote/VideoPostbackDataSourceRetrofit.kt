/*
 * Implements VideoPostbackDataSource by POSTing the request's params as form fields to its URL.
 * The call runs on the IO scheduler, and its result, error statuses included, arrives on the main
 * thread.
 */
package com.zenvitec.buzzad.benefit.core.video.data.source.remote

import com.zenvitec.buzzad.benefit.core.video.data.source.VideoPostbackDataSource
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoPostbackRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class VideoPostbackDataSourceRetrofit @Inject constructor(
    private val serviceApi: VideoEventServiceApi,
) : VideoPostbackDataSource {
    override fun sendPostback(request: VideoPostbackRequest) =
        serviceApi.postToUrlWithFields(request.url, request.params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
