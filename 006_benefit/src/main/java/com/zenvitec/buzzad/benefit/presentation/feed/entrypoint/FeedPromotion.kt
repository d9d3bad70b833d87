package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * @property fromUnitId [FeedPromotion]가 지원하는 Unit의 id
 * @property fromPlacementType [FeedPromotion]가 지원하는 placement의 type
 * @property creativeId [FeedEntryView]에 표시할 이미지 id
 * @property publisherIconId [FeedEntryView]에 표시할 publisher icon id
 * @property titleId [FeedEntryView]에 표시할 title resource id
 * @property titleWithBaseRewardId Base reward가 표시된 채 [FeedEntryView]에 표시할 title resource id
 * @property description [FeedEntryView]에 표시할 description
 * @property ctaId [FeedEntryView]에 표시할 CTA 버튼 resource id
 * @property ctaWithBaseRewardId base reward가 표시된 채 [FeedEntryView]에 표시할 CTA 버튼 resource id
 */
data class FeedPromotion internal constructor(
    val fromUnitId: String,
    val fromPlacementType: PlacementType,
    @DrawableRes val creativeId: Int,
    @DrawableRes val publisherIconId: Int,
    @StringRes val titleId: Int,
    @PluralsRes val titleWithBaseRewardId: Int?,
    val description: String,
    @StringRes val ctaId: Int,
    @PluralsRes val ctaWithBaseRewardId: Int,
)  // Internal use class
