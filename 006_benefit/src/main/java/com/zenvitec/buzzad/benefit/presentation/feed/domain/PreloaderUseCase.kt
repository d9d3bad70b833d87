/*
 * Preloads feed items once for each remote-config request entry, behind a privacy check and a
 * single in-flight flag. preload rejects early when ads cannot be allocated or a preload is
 * already running. Otherwise doPreload fetches the remote config, resets the shared item loader
 * and builds one fetch per request entry. judgePreloadResult zips those fetches, so the combined
 * Completable fails only when every fetch fails. The preloading flag is raised while the chain is
 * built and lowered in doFinally.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedItemLoaderManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedRemoteConfigService
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRequestData
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PreloaderUseCase @Inject constructor(
    var feedConfig: FeedConfig,
    var privacyPolicyManager: PrivacyPolicyManager,
    var feedRemoteConfigService: FeedRemoteConfigService,
    var feedItemLoaderManager: FeedItemLoaderManager
) {
    private val compositeDisposable = CompositeDisposable()

    private var preloading = false

    fun preload(): Completable {
        // The privacy check comes first, so its error wins even while a preload is running.
        return when {
            !privacyPolicyManager.canAllocateAd() -> {
                BuzzLog.w("PreloaderUseCase", "Fail to preload:Privacy Policy is not accepted.")
                Completable.error(
                    AdError(
                        IllegalStateException(
                            "Failed to Load ads: Privacy Policy is not accepted."
                        )
                    )
                )
            }
            preloading -> {
                BuzzLog.w("PreloaderUseCase", "Fail to preload: Already preloading")
                Completable.error(AdError(AdError.AdErrorType.WAITING_FOR_RESPONSE))
            }
            else -> doPreload()
        }
    }

    private fun doPreload(): Completable {
        // The flag is set when the chain is built, not when it is subscribed. doFinally clears it
        // on completion, error or disposal, and until then further preload calls get
        // WAITING_FOR_RESPONSE.
        preloading = true
        // The config is fetched on the io scheduler and delivered on the main thread; doOnError
        // only logs, so a config failure still fails the returned Completable.
        return feedRemoteConfigService.getFeedRemoteConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                BuzzLog.e("PreloaderUseCase", "Failed to load FeedRemoteConfigRecord", throwable)
            }
            .flatMapCompletable { feedRemoteConfig ->
                val feedListItemLoader = feedItemLoaderManager.getFeedListItemLoader(feedConfig)
                // One loader instance serves every request entry, and it is reset once before any
                // of their fetches are built.
                feedListItemLoader.reset()
                val preloadObservables = feedRemoteConfig.allRequestData.map { feedRequestData ->
                    preloadFeed(
                        feedListItemLoader,
                        feedRequestData
                    )
                }
                judgePreloadResult(preloadObservables)
            }.doFinally { preloading = false }
    }

    private fun preloadFeed(
        feedListItemLoader: FeedListItemLoader,
        feedRequestData: FeedRequestData?
    ): Completable {
        val adRevenueTypes = feedRequestData?.revenueTypes
        val categories = feedRequestData?.categories
        val cpsCategories = feedRequestData?.cpsCategories
        // A null entry and a false flag both mean that no articles are loaded.
        val shouldLoadArticle = feedRequestData?.shouldLoadArticle == true
        // A null request-data entry falls back to V3_ADS, ZENVITEC_AD only, no articles and no
        // revenue or category filters.
        val requestTarget = feedRequestData?.requestTarget ?: RequestTarget.V3_ADS
        val originalAdnetworkCampaignTypes =
            feedRequestData?.adnetworkCampaignTypes ?: arrayOf(AdnetworkCampaignType.ZENVITEC_AD)
        // Unlike the campaign types, forceRevenueTypes has no default and may be passed on as
        // null.
        val forceRevenueTypes = feedRequestData?.forceRevenueTypes

        return fetchFeedItems(
            feedListItemLoader,
            adRevenueTypes,
            categories,
            cpsCategories,
            shouldLoadArticle,
            requestTarget,
            originalAdnetworkCampaignTypes,
            forceRevenueTypes
        )
    }

    /**
     * Turns the fetch into a Completable: ignoreElement drops the loaded value, and doOnError logs
     * without swallowing, so the error still reaches judgePreloadResult.
     */
    private fun fetchFeedItems(
        feedListItemLoader: FeedListItemLoader,
        adRevenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        shouldLoadArticle: Boolean,
        requestTarget: RequestTarget,
        originalAdnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueTypes: Array<String>?
    ): Completable = feedListItemLoader
        .fetch(
            true,
            adRevenueTypes,
            categories,
            cpsCategories,
            shouldLoadArticle,
            requestTarget,
            originalAdnetworkCampaignTypes,
            forceRevenueTypes
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .ignoreElement()
        .doOnError {
            BuzzLog.w("PreloaderUseCase", "Fail to get Feed items:" + it)
        }

    @VisibleForTesting
    fun judgePreloadResult(results: List<Completable>): Completable {
        // Each fetch is mapped to a Single that emits PreloadSuccess on completion or
        // PreloadFailure on error, so one failure does not abort the zip. An empty list makes
        // Single.zip signal NoSuchElementException.
        return Single.zip(
            results.map { preloadOne ->
                preloadOne
                    .andThen(Single.defer { Single.just<PreloadFeedResult>(PreloadSuccess()) })
                    .onErrorReturn { throwable -> PreloadFailure(throwable) }
            }
        ) { it.toList() as List<PreloadFeedResult> }
            .map { result: List<PreloadFeedResult> ->
                val errors = result.filterIsInstance<PreloadFailure>()
                // rethrowing error only if all the result are failed
                if (result.size == errors.size) {
                    // For example, three fetches with one failure complete normally, while three
                    // failures rethrow the throwable of the first one in list order.
                    throw errors[0].throwable
                }
            }
            .ignoreElement()
    }

    /**
     * Private result markers, used only to count failures inside judgePreloadResult.
     */
    private sealed class PreloadFeedResult
    private class PreloadSuccess : PreloadFeedResult()
    private class PreloadFailure(val throwable: Throwable) : PreloadFeedResult()

    companion object
}
