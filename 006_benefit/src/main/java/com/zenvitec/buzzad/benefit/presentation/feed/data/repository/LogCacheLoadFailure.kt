/*
 * Logs a cache load failure, after which load() fetches from remote; the error is ignored.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl.Companion.TAG
import com.zenvitec.lib.BuzzLog

internal val LogCacheLoadFailure = { _: Throwable ->
    BuzzLog.d(TAG, "Failed to load from cache. Try to fetch from remote.")
}
