/*
 * Carries the same ids as CreateBaseRewardRequest except the transaction id.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain.model

data class IssueBaseRewardRequest(
    val appId: String,
    val publisherUserId: String,
    val adId: String,
    val deviceId: Int,
    val unitId: String,
)
