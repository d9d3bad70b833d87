/*
 * Holds the parsed lucky box detail response: Gson maps each JSON key named in @SerializedName
 * onto a constructor property, and the nested classes below carry the feed, banner and
 * interstitial sections. The JSON key, not the Kotlin name, decides the mapping, so renaming a
 * property is harmless but changing an annotation string breaks parsing.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Only bannerConfig and interstitialAds are typed nullable; consecutiveRewardIconUrl reads the key
 * "consecutive_icon_url", which differs from its property name.
 */
data class LuckyBoxDetailDto(
    @SerializedName("title")
    val title: String,
    @SerializedName("participated_days")
    val participatedDays: List<Int>,
    @SerializedName("revivable_count")
    val revivableCount: Int,
    @SerializedName("max_participate_days")
    val maxParticipateDays: Int,
    @SerializedName("notice")
    val notice: List<String>,
    @SerializedName("participated_icon_url")
    val participatedIconUrl: String,
    @SerializedName("revival_icon_url")
    val revivalIconUrl: String,
    @SerializedName("consecutive_icon_url")
    val consecutiveRewardIconUrl: String,
    @SerializedName("pre_banner_image_url")
    val preBannerImageUrl: String,
    @SerializedName("post_banner_image_url")
    val postBannerImageUrl: String,
    @SerializedName("pre_cta_text")
    val preCtaText: String,
    @SerializedName("post_cta_text")
    val postCtaText: String,
    @SerializedName("bonus_reward_banner_icon_url")
    val bonusRewardBannerIconUrl: String,
    @SerializedName("bonus_reward_banner_text")
    val bonusRewardBannerText: String,
    @SerializedName("hub_entry_banner_icon_url")
    val hubEntryBannerIconUrl: String,
    @SerializedName("hub_entry_banner_text")
    val hubEntryBannerText: String,
    @SerializedName("consecutive_participate_icon_url")
    val consecutiveParticipateIconUrl: String,
    @SerializedName("consecutive_participate_effect")
    val consecutiveParticipateEffect: String,
    @SerializedName("horizontal_feeds")
    val horizontalFeeds: HorizontalFeedsDto,
    @SerializedName("banner_config")
    val bannerConfig: BannerConfigDto?,
    @SerializedName("interstitial_ads")
    val interstitialAds: List<InterstitialAd>?
) {
    // Wraps the horizontal_feed list together with the autoLoading flag, both read from the
    // horizontal_feeds object.
    data class HorizontalFeedsDto(
        @SerializedName("horizontal_feed")
        val horizontalFeed: List<HorizontalFeedDto>,
        @SerializedName("auto_loading")
        val autoLoading: Boolean
    )

    // Either banner id may be null on its own, so a screen can have one bottom banner and not the
    // other.
    data class BannerConfigDto(
        @SerializedName("lucky_box_bottom_banner_id")
        val luckyBoxBottomBannerId: String?,
        @SerializedName("bonus_bottom_banner_id")
        val bonusBottomBannerId: String?
    )

    // The order value is only stored here; nothing in this class sorts interstitials by it.
    data class InterstitialAd(
        @SerializedName("placement_id")
        val placementId: String,
        @SerializedName("order")
        val order: Int
    )

    // feedTitle reads the key "title"; each of the three category lists is nullable and
    // independent, while requestTarget is a required string.
    data class HorizontalFeedDto(
        @SerializedName("title")
        val feedTitle: String,
        @SerializedName("revenue_types")
        val revenueTypes: List<String>?,
        @SerializedName("ad_categories")
        val adCategories: List<String>?,
        @SerializedName("shopping_categories")
        val shoppingCategories: List<String>?,
        @SerializedName("request_target")
        val requestTarget: String
    )
}
