/*
 * Wraps the BaseRewardData list that Gson reads from the "rewards" key of a reward-issuing
 * response.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain.model

import com.google.gson.annotations.SerializedName

data class IssueBaseRewardResponse(
    @SerializedName("rewards")
    val rewards: List<BaseRewardData>,
)
