package com.zenvitec.buzzad.benefit.core.ad.domain.model

/** A reward asked for a user's click on an ad of a unit. */
data class RewardRequest(
    val unitId: String,
    val clickUrl: String,
    val userId: String,
    val deviceId: Int,
    val reward: Int,
    val baseReward: Int?,
)
