/*
 * Use case that passes the feed remote config request straight through to
 * FeedRemoteConfigRepository.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain

import com.zenvitec.buzzad.benefit.presentation.feed.domain.repository.FeedRemoteConfigRepository
import com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject.FeedRemoteConfig
import io.reactivex.Single
import javax.inject.Inject

/** Loads this unit's feed remote config. */
class FeedRemoteConfigUseCase @Inject constructor(private val repository: FeedRemoteConfigRepository) {
    /**
     * Returns the repository's Single as is, without mapping or caching.
     */
    fun load(): Single<FeedRemoteConfig> = repository.load()
}
