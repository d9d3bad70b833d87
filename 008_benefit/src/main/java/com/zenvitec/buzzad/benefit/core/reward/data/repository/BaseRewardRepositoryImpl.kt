/*
 * Implements the domain BaseRewardRepository by passing both reward calls unchanged to the
 * injected BaseRewardDataSource, so the use case layer depends only on the repository interface.
 * No caching, mapping or threading is added here: callers get the data source's own Single and
 * Completable, errors included.
 */
package com.zenvitec.buzzad.benefit.core.reward.data.repository

import com.zenvitec.buzzad.benefit.core.reward.data.source.BaseRewardDataSource
import com.zenvitec.buzzad.benefit.core.reward.domain.model.CreateBaseRewardRequest
import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardRequest
import com.zenvitec.buzzad.benefit.core.reward.domain.model.IssueBaseRewardResponse
import com.zenvitec.buzzad.benefit.core.reward.domain.repository.BaseRewardRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

internal class BaseRewardRepositoryImpl @Inject constructor(private val baseRewardDataSource: BaseRewardDataSource) : BaseRewardRepository {
    override fun issueFeedBaseReward(issueBaseRewardRequest: IssueBaseRewardRequest): Single<IssueBaseRewardResponse> {
        return baseRewardDataSource.issueFeedBaseReward(issueBaseRewardRequest)
    }

    override fun createBaseReward(createBaseRewardRequest: CreateBaseRewardRequest): Completable {
        return baseRewardDataSource.createBaseReward(createBaseRewardRequest)
    }
}
