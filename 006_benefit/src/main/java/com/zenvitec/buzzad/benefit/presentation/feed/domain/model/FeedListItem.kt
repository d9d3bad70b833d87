/*
 * Models each row of a feed list as a sealed hierarchy in which every variant reports an integer
 * view type, taken from the ordinal of its ViewType entry. Rows that carry an ad expose it through
 * AdHolder, and NativeAdHolder reads that ad from the wrapped NativeAd. The companion sorts raw
 * view-type integers into groups and turns a core ad into the matching row, so callers can build
 * rows from ads and later branch on viewType.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.model

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.core.models.CreativeBannerSdk
import com.zenvitec.buzzad.benefit.core.models.CreativeWeb
import com.zenvitec.buzzad.benefit.presentation.article.NativeArticle
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

sealed class FeedListItem {
    /**
     * Ordinals serve as the view-type integers, so inserting or reordering entries changes the
     * number each row reports; as declared, ARTICLE is 2 and SDK_AD is 3.
     */
    enum class ViewType {
        AD,
        CPS_AD,
        ARTICLE,
        SDK_AD,
        SDK_BANNER,
        FEED_DYNAMIC_BANNER,
        FILTER,
        FOOTER,
        HTML_AD,
        ERROR_VIEW,
        SKELETON_VIEW,
        SPOTLIGHT,
        SORT,
        PRIVACY_POLICY,
        ;
    }

    interface UiObjects
    interface AdHolder {
        val ad: com.zenvitec.buzzad.benefit.core.models.Ad
    }

    /**
     * Implementers supply only nativeAd, and ad is always read through it, so the two stay
     * consistent.
     */
    interface NativeAdHolder : AdHolder {
        val nativeAd: NativeAd
        override val ad: com.zenvitec.buzzad.benefit.core.models.Ad
            get() = nativeAd.ad
    }

    abstract val viewType: Int

    data class Article(val nativeArticle: NativeArticle) : FeedListItem() {
        override val viewType: Int = ViewType.ARTICLE.ordinal
    }

    data class Ad(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType: Int = ViewType.AD.ordinal
    }

    data class CpsAd(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType: Int = ViewType.CPS_AD.ordinal
    }

    data class SdkAd(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType: Int = ViewType.SDK_AD.ordinal
    }

    /**
     * Rows without data are objects, so every occurrence is the same instance; rows with data are
     * data classes and compare by content.
     */
    object Spotlight : FeedListItem(), UiObjects {
        override val viewType: Int = ViewType.SPOTLIGHT.ordinal
    }

    object Sort : FeedListItem(), UiObjects {
        override val viewType: Int = ViewType.SORT.ordinal
    }

    object PrivacyPolicy : FeedListItem(), UiObjects {
        override val viewType: Int = ViewType.PRIVACY_POLICY.ordinal
    }

    data class SdkBanner(override val nativeAd: NativeAd) : FeedListItem(), NativeAdHolder {
        override val viewType: Int = ViewType.SDK_BANNER.ordinal
    }

    object FeedDynamicBanner : FeedListItem() {
        override val viewType: Int = ViewType.FEED_DYNAMIC_BANNER.ordinal
    }

    data class Filter(val filters: List<String>) : FeedListItem(), UiObjects {
        override val viewType: Int = ViewType.FILTER.ordinal
    }

    object Footer : FeedListItem(), UiObjects {
        override val viewType: Int = ViewType.FOOTER.ordinal
    }

    /**
     * Holds the core ad directly rather than a NativeAd, so it implements AdHolder, not
     * NativeAdHolder.
     */
    data class HtmlAd(override val ad: com.zenvitec.buzzad.benefit.core.models.Ad) : FeedListItem(), AdHolder {
        override val viewType: Int = ViewType.HTML_AD.ordinal
    }

    data class ErrorView(val adError: AdError, val message: String) : FeedListItem(), UiObjects {
        override val viewType: Int = ViewType.ERROR_VIEW.ordinal
    }

    object SkeletonView : FeedListItem(), UiObjects {
        override val viewType: Int = ViewType.SKELETON_VIEW.ordinal
    }

    companion object {
        /**
         * Matches only the FILTER, FOOTER and ERROR_VIEW ordinals; other UiObjects rows such as
         * SkeletonView or Sort return false.
         */
        @JvmStatic
        fun isUiViewType(viewType: Int) = listOf(
            ViewType.FILTER.ordinal,
            ViewType.FOOTER.ordinal,
            ViewType.ERROR_VIEW.ordinal,
        ).contains(viewType)

        /**
         * SDK_AD is not in this list, so SdkAd rows return false even though SdkAd is a
         * NativeAdHolder.
         */
        @JvmStatic
        fun isNativeAdHolderViewType(viewType: Int): Boolean {
            return listOf(
                ViewType.AD.ordinal,
                ViewType.CPS_AD.ordinal,
                ViewType.SDK_BANNER.ordinal,
            ).contains(viewType)
        }

        // Picks the list item type from the ad's creative kind
        fun getFeedListItemFromAd(unitId: String, ad: com.zenvitec.buzzad.benefit.core.models.Ad): FeedListItem {
            // Creative checks run before isCps, so a CPS ad with a CreativeWeb creative becomes
            // HtmlAd, not CpsAd; unitId reaches only the NativeAd-backed variants.
            return when {
                ad.creative is CreativeWeb -> {
                    HtmlAd(ad)
                }

                ad.creative is CreativeBannerSdk -> {
                    SdkBanner(NativeAd.fromAd(ad, unitId))
                }

                ad.isCps() -> {
                    CpsAd(NativeAd.fromAd(ad, unitId))
                }

                else -> {
                    // Reached when the creative is neither web nor banner SDK and isCps is false.
                    Ad(NativeAd.fromAd(ad, unitId))
                }
            }
        }
    }
}
