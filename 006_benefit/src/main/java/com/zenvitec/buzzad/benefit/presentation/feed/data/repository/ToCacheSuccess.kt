/*
 * Has an explicit CacheResponse type so that load()'s onErrorReturn can also emit
 * CacheResponse.Error.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

internal val ToCacheSuccess: (FeedRemoteConfigRecord) -> CacheResponse = { it: FeedRemoteConfigRecord ->
    CacheResponse.Success(
        it
    )
}
