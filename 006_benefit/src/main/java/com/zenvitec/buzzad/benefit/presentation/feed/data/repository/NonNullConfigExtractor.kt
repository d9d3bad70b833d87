/*
 * Unwraps the config and throws on null, so load() falls back to defaults.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository

import com.zenvitec.buzzad.benefit.presentation.feed.data.valueobject.FeedRemoteConfigRecord

internal val NonNullConfigExtractor = { it: FeedRemoteConfigRecord -> it.config!! }
