/*
 * Logs a failed remote fetch before requestRemoteConfig substitutes a record built from the cached
 * config.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl.Companion.TAG
import com.zenvitec.lib.BuzzLog

internal val LogRemoteFetchFailure = { _: Throwable ->
    BuzzLog.d(TAG, "Failed to load Remote Config from remote.")
}
