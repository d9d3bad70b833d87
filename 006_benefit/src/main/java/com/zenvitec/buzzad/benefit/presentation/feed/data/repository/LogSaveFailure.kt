/*
 * Logs a failed cache write; the repository then drops the error and still emits the record.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.repository.FeedRemoteConfigRepositoryImpl.Companion.TAG
import com.zenvitec.lib.BuzzLog

internal val LogSaveFailure = { _: Throwable ->
    BuzzLog.d(TAG, "Failed to save the fetched Remote Config.")
}
