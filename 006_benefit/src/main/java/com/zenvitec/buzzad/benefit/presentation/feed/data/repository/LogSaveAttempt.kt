/*
 * Runs on every successful remote fetch, before the expiry reset, and logs that a save follows;
 * the record itself is ignored.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl.Companion.TAG
import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord
import com.zenvitec.lib.BuzzLog

internal val LogSaveAttempt = { _: FeedRemoteConfigRecord ->
    BuzzLog.d(TAG, "Try to save the result of fetching Remote Config.")
}
