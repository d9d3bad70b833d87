/*
 * Defines a contract for storing one VideoRewardInfo subtype per campaign id, where reads and
 * writes run asynchronously through RxJava types.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import io.reactivex.Completable
import io.reactivex.Single

interface VideoRewardInfoLocalRepository<T : VideoRewardInfo> {
    /**
     * Emits the stored info as a single value, or an error.
     */
    fun load(campaignId: Int): Single<T>

    /**
     * Signals completion without a value.
     */
    fun save(campaignId: Int, videoRewardInfo: T): Completable
}
