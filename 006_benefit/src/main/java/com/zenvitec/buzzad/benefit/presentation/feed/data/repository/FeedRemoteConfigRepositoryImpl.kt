/*
 * Resolves the feed config for one unit with a cache-first chain. A fresh local record is used
 * directly. A missing or outdated one triggers a remote fetch, and the result or a fallback record
 * is saved back. The default source is the last resort. Every path ends with the mapper producing
 * the domain type.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource
import com.zenvitec.buzzad.benefit.presentation.feed.data.dto.FeedRemoteConfig as DTOFeedRemoteConfig
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import com.zenvitec.dagger.base.qualifier.UnitId
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import javax.inject.Inject

class FeedRemoteConfigRepositoryImpl @Inject constructor(
    @UnitId private val unitId: String,
    private val localDataSource: FeedRemoteConfigWritableDataSource,
    @Remote private val remoteDataSource: FeedRemoteConfigReadOnlyDataSource,
    @Local private val defaultDataSource: FeedRemoteConfigReadOnlyDataSource,
    private val convertService: FeedRemoteConfigMapper
) : FeedRemoteConfigRepository {
    // Uses the cached record, fetches from remote when it is missing or outdated,
    // and falls back to the default config when everything else fails.
    override fun load(): Single<FeedRemoteConfig> {
        BuzzLog.v(TAG, "load()")
        // onErrorReturn comes after map, so a failed cache load becomes CacheResponse.Error
        // instead of ending the stream, and a remote request follows.
        return localDataSource.load(unitId).doOnError(LogCacheLoadFailure).map(ToCacheSuccess)
            .onErrorReturn { CacheResponse.Error(it) }.flatMap { response ->
                when (response) {
                    is CacheResponse.Success -> {
                        // The stale config is passed along so that a failed fetch can re-save it.
                        if (response.record.isOutdated()) {
                            requestRemoteConfig(cachedConfig = response.record.config)
                        } else {
                            // If a fresh record holds a null config, NonNullConfigExtractor throws
                            // and the default config is used.
                            Single.just(response.record)
                        }
                    }
                    is CacheResponse.Error -> requestRemoteConfig()
                    else -> throw IllegalStateException("CacheResponse is invalid")
                }
            }.map(NonNullConfigExtractor).onErrorResumeNext { fetchDefaultConfig() }
            .map { convertService.transform(it) }
    }

    /**
     * If the remote fetch fails, the record is built from cachedConfig, or from null without a
     * cache, with an error-based expiry.
     */
    private fun requestRemoteConfig(cachedConfig: DTOFeedRemoteConfig? = null): Single<FeedRemoteConfigRecord> {
        // A failed save is logged and dropped by onErrorComplete, and toSingleDefault still emits
        // the record.
        return remoteDataSource.load().doOnError(LogRemoteFetchFailure).doOnSuccess(LogSaveAttempt)
            .map(ExpiryResetter).onErrorResumeNext {
                Single.just(
                    FeedRemoteConfigRecord(unitId, cachedConfig)
                        .resetExpiresAtOnError()
                )
            }.flatMap { nullableRecord ->
                localDataSource.save(unitId, nullableRecord).doOnError(LogSaveFailure)
                    .doOnComplete {
                        BuzzLog.d(TAG, "The result of fetched Remote Config is saved.")
                    }.onErrorComplete().toSingleDefault(nullableRecord)
            }
    }

    /**
     * Errors here are not caught and fail load().
     */
    private fun fetchDefaultConfig(): Single<DTOFeedRemoteConfig> {
        BuzzLog.d(TAG, "Use the default config.")
        return defaultDataSource.load().map(ConfigExtractor)
    }

    companion object {
        /**
         * Shared with the package's logging lambdas.
         */
        internal const val TAG = "FeedRemoteConfigRepositoryImpl"
    }
}
