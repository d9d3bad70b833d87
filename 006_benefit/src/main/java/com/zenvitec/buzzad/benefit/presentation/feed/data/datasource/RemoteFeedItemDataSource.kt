/*
 * Loads a feed page from the network by turning each load call into a deferred Single that
 * requests ads and, when asked, articles side by side. Each listener callback records its outcome
 * in variables local to that request and calls emitResult. emitResult waits until every started
 * request has answered, then either fails with the ad error or hands both lists to the blender.
 * Reset swaps in fresh loaders for the same unit and keeps the blender; saving is not supported.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.ad.AdRequestConfig
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader
import com.zenvitec.buzzad.benefit.core.ad.RequestTarget
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.AdnetworkCampaignType
import com.zenvitec.buzzad.benefit.core.unit.UnitManager
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticleLoader
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.blender.Blender
import com.zenvitec.buzzad.benefit.presentation.feed.blender.DefaultBlender
import com.zenvitec.buzzad.benefit.presentation.feed.domain.FeedAdTypeUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem

import io.reactivex.Single
import io.reactivex.SingleEmitter

/**
 * The loaders are var so that reset can replace them; the config and blender stay fixed for the
 * life of the instance.
 */
class RemoteFeedItemDataSource(
    private val feedConfig: FeedConfig,
    private val defaultBlender: Blender,
    private var adsLoader: AdsLoader,
    private var articlesLoader: NativeArticleLoader,
) : FeedItemDataSource {

    /**
     * Builds the default collaborators from the config's unit id, with the blender configured from
     * that unit's benefit settings read through unitManager.
     */
    constructor(
        feedConfig: FeedConfig,
        unitManager: UnitManager,
    ) : this(
        feedConfig,
        DefaultBlender(unitManager.getBenefitSettings(feedConfig.unitId)),
        AdsLoader(feedConfig.unitId),
        NativeArticleLoader(feedConfig.unitId),
    )

    private val unitId = feedConfig.unitId

    /**
     * Only the first six arguments reach the request; the campaign types and forced revenue types
     * are not forwarded.
     */
    override fun load(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        loadArticles: Boolean,
        requestTarget: RequestTarget,
        adnetworkCampaignTypes: Array<AdnetworkCampaignType>,
        forceRevenueType: Array<String>?,
    ): Single<List<FeedListItem>> {
        return createFeedSingle(refresh, revenueTypes, categories, cpsCategories, loadArticles, requestTarget)
    }

    private fun createFeedSingle(
        refresh: Boolean,
        revenueTypes: Array<String>?,
        categories: Array<String>?,
        cpsCategories: Array<String>?,
        shouldLoadNativeArticles: Boolean,
        requestTarget: RequestTarget,
    ): Single<List<FeedListItem>> {
        // Nothing is sent until subscription, and each subscription starts a new pair of requests
        // with its own result state.
        return Single.create { emitter ->
            requestAdsWithArticles(this, refresh, revenueTypes, categories, cpsCategories, requestTarget, shouldLoadNativeArticles, emitter)
        }
    }

    companion object {
        // Requests ads and, if enabled, articles; each callback tries to emit once all started requests have answered.
        private fun requestAdsWithArticles(
            dataSource: RemoteFeedItemDataSource,
            refresh: Boolean,
            revenueTypes: Array<String>?,
            categories: Array<String>?,
            cpsCategories: Array<String>?,
            requestTarget: RequestTarget,
            shouldLoadNativeArticles: Boolean,
            emitter: SingleEmitter<List<FeedListItem>>,
        ) {
            // These four locals hold one request pair's outcome and are captured by both
            // listeners; null in both a result and its error means that request has not answered
            // yet.
            var loadedAds: List<Ad>? = null
            var loadedArticles: List<NativeArticle>? = null
            var adError: AdError? = null
            var articleError: AdError? = null

            val request = AdRequestConfig.Builder()
                .count(null)
                .supportedTypes(FeedAdTypeUseCase().getFeedAdTypes(dataSource.feedConfig))
                .refresh(refresh)
                .revenueTypes(revenueTypes)
                .categories(categories)
                .cpsCategories(cpsCategories)
                .build()
            dataSource.adsLoader.load(
                object : AdsLoader.OnAdsLoadedListener {
                    override fun onAdsLoaded(ads: Collection<Ad>) {
                        // An empty ad list counts as a failed answer, so emitResult sees adError
                        // set rather than an empty success.
                        if (ads.isEmpty()) {
                            onError(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
                            return
                        }
                        loadedAds = ads.toList()
                        dataSource.emitResult(emitter, loadedAds, loadedArticles, adError, articleError, shouldLoadNativeArticles, dataSource.defaultBlender)
                    }

                    override fun onError(error: AdError) {
                        adError = error
                        dataSource.emitResult(emitter, loadedAds, loadedArticles, adError, articleError, shouldLoadNativeArticles, dataSource.defaultBlender)
                    }
                },
                request,
                requestTarget,
            )

            if (shouldLoadNativeArticles) {
                dataSource.articlesLoader.loadArticles(
                    object : NativeArticleLoader.OnArticlesLoadedListener {
                        override fun onLoadError(error: AdError) {
                            articleError = error
                            dataSource.emitResult(emitter, loadedAds, loadedArticles, adError, articleError, shouldLoadNativeArticles, dataSource.defaultBlender)
                        }

                        override fun onArticlesLoaded(nativeArticles: Collection<NativeArticle>) {
                            loadedArticles = nativeArticles.toList()
                            dataSource.emitResult(emitter, loadedAds, loadedArticles, adError, articleError, shouldLoadNativeArticles, dataSource.defaultBlender)
                        }
                    },
                    30,
                    dataSource.feedConfig.articleCategories,
                    refresh,
                )
            }
        }
    }

    /**
     * Always throws, so callers must keep feed items elsewhere and never save through this source.
     */
    override fun save(feedListItems: List<FeedListItem>) {
        throw IllegalAccessException("Remote does not support saving items")
    }

    /**
     * Later loads use the new loaders; the blender and config are left as they were.
     */
    override fun reset() {
        adsLoader = AdsLoader(unitId)
        articlesLoader = NativeArticleLoader(unitId)
    }

    /**
     * Emits only after all started requests have answered. For example, if ads fail and articles
     * load, the Single succeeds with articles only; if ads fail and articles were not requested,
     * it fails.
     */
    private fun emitResult(
        emitter: SingleEmitter<List<FeedListItem>>,
        loadedAds: List<Ad>?,
        loadedArticles: List<NativeArticle>?,
        adError: AdError?,
        articleError: AdError?,
        shouldLoadNativeArticles: Boolean,
        blender: Blender,
    ) {
        // Articles were requested but have neither loaded nor failed, so wait for their callback
        // to call again.
        if (
            shouldLoadNativeArticles &&
            loadedArticles == null &&
            articleError == null
        ) {
            return
        }
        // Ads have not answered yet, so the later ad callback will make the decision.
        if (loadedAds == null && adError == null) {
            return
        }
        // An ad error only fails the Single when there is no article result to fall back on.
        if (adError != null && (!shouldLoadNativeArticles || articleError != null)) {
            emitter.tryOnError(adError)
        } else {
            // A missing side is blended as an empty list, so an article failure still yields the
            // ads alone.
            emitter.onSuccess(blender.blend(feedConfig.unitId, loadedAds ?: emptyList(), loadedArticles ?: emptyList()))
        }
    }
}
