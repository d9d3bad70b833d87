/*
 * Persists one FeedRemoteConfigRecord per unit ID in the DataStore and exposes reading and writing
 * as Rx streams. Each record is stored under a key made from a fixed prefix plus the unit ID. Both
 * operations touch the DataStore only when subscribed. A missing record, an outdated record or a
 * failed write is reported as an error, not as a value.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.dagger.base.qualifier.UnitId

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

@BuzzAdBenefitScope
internal class FeedRemoteConfigCacheDataSource @Inject constructor(
    private val dataStore: DataStore,
) : FeedRemoteConfigWritableDataSource {
    private fun buildConfigKey(@UnitId unitId: String) = BENEFIT_HUB_REMOTE_CONFIG_KEY_PREFIX + unitId

    override fun load(@UnitId unitId: String): Single<FeedRemoteConfigRecord> =
        Single.create { emitter ->
            val record = dataStore.get(
                buildConfigKey(unitId),
                FeedRemoteConfigRecord::class.java,
            )

            // A missing entry surfaces as an error, never as an empty success.
            if (record == null) {
                emitter.tryOnError(Throwable("There is no config for the unit ID"))
                return@create
            }

            emitter.onSuccess(record)
        }

    override fun save(@UnitId unitId: String, configRecord: FeedRemoteConfigRecord): Completable =
        Completable.create { emitter ->
            if (configRecord.isOutdated()) {
                emitter.tryOnError(Throwable("The configRecord is outdated"))
                return@create
            }

            val isSucceed = dataStore.set(
                buildConfigKey(unitId),
                configRecord,
            )
            // set reports success as a Boolean, and false is turned into an error.
            if (isSucceed) {
                emitter.onComplete()
            } else {
                emitter.tryOnError(Throwable("It is failed to save the configRecord"))
            }
        }

    companion object {
        private const val BENEFIT_HUB_REMOTE_CONFIG_KEY_PREFIX = "com.zenvitec.buzzad.benefit.feed.BENEFIT_HUB_REMOTE_CONFIG_"
    }
}
