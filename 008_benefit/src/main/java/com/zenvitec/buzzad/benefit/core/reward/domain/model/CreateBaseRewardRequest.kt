/*
 * Groups the app, user, ad, device and unit ids for creating a base reward, plus a transaction id
 * that, unlike BaseRewardData's, cannot be null.
 */
package com.zenvitec.buzzad.benefit.core.reward.domain.model

data class CreateBaseRewardRequest(
    val appId: String,
    val publisherUserId: String,
    val adId: String,
    val deviceId: Int,
    val unitId: String,
    val transactionId: String,
)
