/*
 * Converts domain BaseRewardData into the public BaseReward model field by field, keeping amount,
 * event types, extra and transaction id as they are and switching the resource type to the
 * BaseReward constant of the same name.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain

import com.zenvitec.buzzad.benefit.core.models.BaseReward
import com.zenvitec.buzzad.benefit.core.reward.domain.model.BaseRewardData

object BaseRewardMapper {
    fun mapBaseRewardDataToBaseReward(baseRewardData: BaseRewardData): BaseReward {
        return BaseReward(
            baseRewardData.amount,
            baseRewardData.eventType,
            baseRewardData.eventTypeDeprecated,
            baseRewardData.extra,
            BaseReward.Resource(baseRewardData.resource.id, when (baseRewardData.resource.type) {
                BaseRewardData.Resource.Type.AD -> BaseReward.Resource.Type.AD
                BaseRewardData.Resource.Type.ARTICLE -> BaseReward.Resource.Type.ARTICLE
                BaseRewardData.Resource.Type.PEDOMETER -> BaseReward.Resource.Type.PEDOMETER
                BaseRewardData.Resource.Type.LOTTERY -> BaseReward.Resource.Type.LOTTERY
                BaseRewardData.Resource.Type.FEED -> BaseReward.Resource.Type.FEED
            }),
            baseRewardData.transactionId
        )
    }
}
