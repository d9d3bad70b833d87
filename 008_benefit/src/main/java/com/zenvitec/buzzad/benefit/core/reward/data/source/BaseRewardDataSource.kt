/*
 * Declares the data layer's contract for reward calls: issuing feed rewards yields a Single of the
 * server response, while creating a reward only signals completion or failure through a
 * Completable.
 */
package com.zenvitec.buzzad.benefit.core.reward.data.source

import com.zenvitec.buzzad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardRequest
import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardResponse
import io.reactivex.Completable
import io.reactivex.Single

internal interface BaseRewardDataSource {
    fun issueFeedBaseReward(issueBaseRewardRequest: IssueBaseRewardRequest): Single<IssueBaseRewardResponse>
    fun createBaseReward(createBaseRewardRequest: CreateBaseRewardRequest): Completable
}
