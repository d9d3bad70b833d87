/*
 * Read-only source of the feed's remote config record for a unit.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import io.reactivex.Single

/** A source of this unit's remote config that can only be read: the server, or the built-in default. */
interface FeedRemoteConfigReadOnlyDataSource {
    /**
     * Emits a single FeedRemoteConfigRecord, or fails, for each subscription.
     */
    fun load(): Single<FeedRemoteConfigRecord>
}
