/*
 * Fetches articles from the campaign service through Retrofit. fetchArticles turns an
 * ArticleRequest into a flat parameter map with buildParams, runs requestArticles on the io
 * scheduler and delivers on the main thread. A response whose result is present becomes a new
 * ArticleResult with its articles and query key. A response without a result fails the Single with
 * a server-error ApiException instead of emitting an empty result.
 */
package com.zenvitec.buzzad.benefit.core.article.data.source

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleRequest
import com.zenvitec.buzzad.benefit.core.article.domain.model.ArticleResult
import com.zenvitec.buzzad.benefit.core.network.ApiException
import com.zenvitec.buzzad.benefit.core.network.CampaignServiceApi
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder
import com.zenvitec.buzzad.benefit.core.network.ParamsBuilder.Key
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Retrofit

class ArticleRemoteDataSourceRetrofit @Inject constructor(
        private val context: Context,
        @AppId private val appId: String,
        private val retrofit: Retrofit
) : ArticleDataSource {

    private fun buildParams(articleRequest: ArticleRequest): Map<String, String> {
      // The anonymous flag is added inside apply only when true, so non-anonymous requests omit
      // that key entirely; the chain then adds device, app and request fields, and nullable
      // categories, profile and query key are handed to ParamsBuilder as they are.
      return ParamsBuilder(context).apply {
        if (articleRequest.anonymous) {
            add(Key.Anonymous, "true")
            BuzzLog.d(TAG, "Request articles anonymously")
        }
      }.add(Key.OsVersion)
            .add(Key.UserAgent)
            .add(Key.AppId, appId)
            .add(Key.UnitId, articleRequest.unitId)
            .add(Key.SdkVersion)
            .add(Key.AppVersionCode)
            .add(Key.AppVersionName)
            .add(Key.Locale)
            .add(Key.TimeZone)
            .add(Key.DeviceName)
            .add(Key.PlaceType, "0")
            .add(Key.Types, "{\"NATIVE\":[]}")
            .add(Key.Size, articleRequest.size.toString())
            .categories(joinCategories(articleRequest.articleCategories))
            .userProfile(articleRequest.userProfile)
            .queryKey(articleRequest.queryKey)
            .compact()
            .build()
    }

    /**
     * Joins categories with commas, or returns null when there are none
     */
    private fun joinCategories(articleCategories: List<ArticleCategory>?): String? {
        // For example categories A and B become "A,B", using each category's toString; null and
        // empty lists both give null.
        return if (articleCategories.isNullOrEmpty()) null else TextUtils.join(",", articleCategories)
    }

    override fun fetchArticles(articleRequest: ArticleRequest): Single<ArticleResult> {
        // A new API proxy is created on every fetch rather than kept in a field.
        val api = retrofit.create(CampaignServiceApi::class.java)
        return api.requestArticles("image/webp", buildParams(articleRequest))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { articleResponse ->
                    Single.create<ArticleResult> { emitter ->
                        articleResponse.result?.let {
                            // Only articles and queryKey are copied; either may still be null.
                            emitter.onSuccess(ArticleResult(
                                    articles = it.articles,
                                    queryKey = it.queryKey
                            ))
                        } ?: run {
                            // tryOnError skips delivery if the subscriber has already disposed,
                            // rather than passing the error to RxJava's global error handler.
                            emitter.tryOnError(ApiException(ApiException.ErrorType.SERVER_ERROR))
                        }
                    }
                }
    }

    companion object {
        private const val TAG = "ArticleRequest"
    }
}
