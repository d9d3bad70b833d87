/*
 * Adjusts a fetched record's expiry before caching, checking outdatedness first and then an
 * overlong lifespan.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

internal val ExpiryResetter = { record: FeedRemoteConfigRecord ->
    when {
        /**
         * When a record is both outdated and too long-lived, only the outdated reset applies.
         */
        record.isOutdated() -> record.resetExpiresAtOnOutdated()
        record.hasTooLongLifespan() -> record.resetExpiresAtOnLongLifespan()
        else -> record
    }
}
