package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Per-unit storage for remote config. Unlike the read-only sources, both calls take the unitId, so
 * records for different units are kept apart.
 */
interface FeedRemoteConfigWritableDataSource {
    /**
     * This function loads the remote config for unitId.
     */
    fun load(@UnitId unitId: String): Single<FeedRemoteConfigRecord>

    /**
     * Save the configRecord.
     *
     * @param unitId The unitId for the remote config.
     * @param configRecord The [FeedRemoteConfigRecord] to save.
     * @return A [Completable] that completes when the operation is successful.
     */
    fun save(@UnitId unitId: String, configRecord: FeedRemoteConfigRecord): Completable
}
