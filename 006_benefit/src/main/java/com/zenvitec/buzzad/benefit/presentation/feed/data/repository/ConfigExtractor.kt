/*
 * Maps a record to its config, which may be null, for the default-config path.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

internal val ConfigExtractor = { it: FeedRemoteConfigRecord -> it.config }
