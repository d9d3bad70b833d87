/*
 * Repository that returns the feed's remote config as a Single, one value or an error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.repository

import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single

/** This unit's feed remote config, from wherever it is found. */
interface FeedRemoteConfigRepository {
    fun load(): Single<FeedRemoteConfig>
}
