package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.config.UnitConfig
import com.zenvitec.buzzad.benefit.core.article.ArticleCategory
import com.zenvitec.buzzad.benefit.feed.benefithub.header.DefaultBenefitHubHeaderAdapter
import com.zenvitec.buzzad.benefit.feed.benefithub.list.adapter.BenefitHubAdViewAdapter
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.feed.config.OptInFeature
import com.zenvitec.buzzad.benefit.presentation.feed.fab.DefaultOptInAndShowPopButtonHandler
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowPopButtonHandler
import com.zenvitec.buzzad.benefit.presentation.feed.header.FeedHeaderViewAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DefaultAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DefaultCpsAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.DefaultArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.error.DefaultFeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.feedback.DefaultFeedFeedbackHandler
import com.zenvitec.buzzad.benefit.presentation.feed.feedback.FeedFeedbackHandler
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.DefaultFeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.zenvitec.lib.BuzzLog
import java.io.Serializable

/**
 * Configuration object for the feed-related functionality.
 * Use [Builder] to create an instance of this class.
 *
 * This class also provides methods related to UI components
 * that can be modified or replaced.
 */
class FeedConfig @VisibleForTesting internal constructor(
    builder: Builder,
) : Serializable, UnitConfig {
    /**
     * Class names are kept instead of Class objects, so each build call below resolves the name
     * and reflectively creates a fresh instance.
     */
    @get:JvmName("unitId")
    val unitId: String = builder.unitId

    override fun getUnitId(): String = unitId
    private val feedHeaderViewAdapterClassName: String? = builder.feedHeaderViewAdapterClass?.name
    private val benefitHubAdViewAdapterClassName: String? =
        builder.benefitHubAdViewAdapterClass?.name
    private val optInAndShowPopButtonHandlerClassName: String? =
        builder.optInAndShowPopButtonHandlerClass?.name
    val navigationBarVisibility = builder.navigationBarVisibility
    private val imageTypeEnabled = builder.imageTypeEnabled

    @field:RestrictTo(RestrictTo.Scope.LIBRARY)
    val articleCategories = builder.articleCategories
    /**
     * The list reference is taken from the builder as is. Membership is checked with equals, so
     * duplicates have no effect.
     */
    private val optInFeatureList: List<OptInFeature> = builder.optInFeatureList
    private val launcherOrNull: Launcher? = builder.launcher

    // The tabbed feed's settings (FeedFragment, its tabs, toolbar and containers): adapter and holder classes
    // by name, feature switches, the banner and exit-interstitial units, and the tabs', filters' and
    // separators' look.
    private val adsAdapterClassName: String = builder.adsAdapterClass.name
    private val cpsAdsAdapterClassName: String = builder.cpsAdsAdapterClass.name
    private val articlesAdapterClassName: String = builder.articlesAdapterClass.name
    private val feedFeedbackHandlerClassName: String = builder.feedFeedbackHandlerClass.name
    private val feedToolbarHolderClassName: String? = builder.feedToolbarHolderClass?.name
    private val feedErrorViewHolderClassName: String? = builder.feedErrorViewHolderClass?.name
    val bannerUnitId: String? = builder.bannerUnitId
    val bottomSheetUnitId: String? = builder.bottomSheetUnitId
    val exitInterstitialUnitId: String? = builder.exitInterstitialUnitId
    val isAutoLoadingEnabled: Boolean = builder.autoLoadingEnabled
    val isHtmlTypeEnabled: Boolean = builder.htmlTypeEnabled
    val isTabUiEnabled: Boolean = builder.tabUiEnabled
    val isFilterUiEnabled: Boolean = builder.filterUiEnabled
    val isCloseToastEnabled: Boolean = builder.closeToastEnabled
    val isProfileBannerEnabled: Boolean = builder.profileBannerEnabled
    val isArticlesEnabled: Boolean = builder.articlesEnabled
    val separatorHeight: Int = builder.separatorHeight
    val separatorColor: Int? = builder.separatorColor
    val separatorColorResId: Int = builder.separatorColorResId
    val separatorHorizontalMargin: Int = builder.separatorHorizontalMargin
    val tabBackgroundResId: Int? = builder.tabBackgroundResId
    val tabSelectedColor: Int? = builder.tabSelectedColor
    val tabDefaultColor: Int? = builder.tabDefaultColor
    val tabTextArray: Array<String>? = builder.tabTextArray
    val filterTextSelectedColor: Int? = builder.filterTextSelectedColor
    val filterTextDefaultColor: Int? = builder.filterTextDefaultColor
    val filterBackgroundSelectedColor: Int? = builder.filterBackgroundSelectedColor
    val filterBackgroundDefaultColor: Int? = builder.filterBackgroundDefaultColor

    fun buildAdsAdapter(): AdsAdapter? = buildClass(adsAdapterClassName)
    fun buildCpsAdsAdapter(): AdsAdapter? = buildClass(cpsAdsAdapterClassName)
    fun buildArticlesAdapter(): ArticlesAdapter? = buildClass(articlesAdapterClassName)
    fun buildFeedFeedbackHandler(): FeedFeedbackHandler = buildClass(feedFeedbackHandlerClassName) ?: DefaultFeedFeedbackHandler()
    fun buildFeedToolbarHolder(): FeedToolbarHolder? = buildClass(feedToolbarHolderClassName)
    fun buildFeedErrorViewHolder(): FeedErrorViewHolder? = buildClass(feedErrorViewHolderClassName)

    override fun onInitialized(context: Context) {
        // No initializing steps currently
    }

    override fun getLauncher(): Launcher {
        // When no launcher was set, a new wrapper around the base launcher is created on every
        // call.
        return launcherOrNull ?: FeedBottomSheetAdLauncher(
            BuzzAdBenefitBase.getInstance().launcher,
            unitId,
        )
    }

    /**
     * Builds and returns a [FeedHeaderViewAdapter] configured for the feed.
     *
     * @return An instance of [FeedHeaderViewAdapter], or `null` if it cannot be built.
     */
    fun buildHeaderViewAdapter(): FeedHeaderViewAdapter? {
        return buildClass(feedHeaderViewAdapterClassName)
    }

    fun buildBenefitHubAdViewAdapter(): BenefitHubAdViewAdapter? {
        return buildClass(benefitHubAdViewAdapterClassName)
    }

    /**
     * Builds an instance of [OptInAndShowPopButtonHandler] for handling opt-in and show pop button clicks.
     *
     * @return The [OptInAndShowPopButtonHandler] instance, or `null` if not defined.
     */
    fun buildOptInAndShowPopButtonHandler(): OptInAndShowPopButtonHandler? {
        // A null name means the handler was cleared through the builder, so null is returned
        // without logging.
        return if (optInAndShowPopButtonHandlerClassName != null) {
            buildClass(optInAndShowPopButtonHandlerClassName)
        } else {
            null
        }
    }

    val isImageTypeEnabled: Boolean
        get() = imageTypeEnabled

    /**
     * Checks if an OptInFeature is contained in the optInFeatureList.
     *
     * @param optInFeature The OptInFeature to check.
     * @return True if certain opt-in feature is set, false otherwise.
     */
    fun containsOptInFeature(optInFeature: OptInFeature): Boolean {
        return optInFeatureList.contains(optInFeature)
    }

    /**
     * Builds an instance of class based on its name.
     *
     * @param className The fully-qualified name of class.
     * @return Instance of the specified class, or `null` if creation fails.
     */
    private fun <T> buildClass(className: String?): T? {
        if (className == null) {
            BuzzLog.d(TAG, "Class name is null.")
            return null
        }
        try {
            val c = Class.forName(className)

            // These two classes always yield null here, even when configured, and no instance is
            // created for them.
            return if (c.name == "com.zenvitec.buzzad.benefit.presentation.feed.error.RetryFeedErrorViewHolder" ||
                c == DefaultBenefitHubHeaderAdapter::class.java) {
                null
            } else {
                // Only a class with an accessible no-argument constructor can be created. The cast
                // to T is unchecked under erasure, so a mismatched type fails where the caller
                // uses the result rather than in this method.
                c.newInstance() as T?
            }
        } catch (e: IllegalAccessException) {
            BuzzLog.e(TAG, "$className doesn't have default constructor.", e)
        } catch (e: InstantiationException) {
            BuzzLog.e(TAG, "Failed to instantiate $className.", e)
        } catch (e: ClassNotFoundException) {
            BuzzLog.e(TAG, "Class $className is not found.", e)
        } catch (e: ClassCastException) {
            BuzzLog.e(TAG, "Class $className cannot be casted into the target class.", e)
        } catch (e: NullPointerException) {
            BuzzLog.e(TAG, "Unexpected NPE", e)
        }
        // Every caught failure is logged and ends here with null. Exceptions of other types, such
        // as those thrown by the constructor itself, propagate to the caller.
        return null
    }

    /**
     * Builder class for creating [FeedConfig] instances.
     */
    class Builder {
        val unitId: String

        @get:JvmName("getFeedHeaderViewAdapterClass")
        var feedHeaderViewAdapterClass: Class<out FeedHeaderViewAdapter>? = null
            private set

        @get:JvmName("getBenefitHubAdViewAdapterClass")
        var benefitHubAdViewAdapterClass: Class<out BenefitHubAdViewAdapter>? = null
            private set

        @get:JvmName("getOptInAndShowPopButtonHandlerClass")
        var optInAndShowPopButtonHandlerClass: Class<out OptInAndShowPopButtonHandler>? =
            DefaultOptInAndShowPopButtonHandler::class.java
            private set

        @get:JvmName("getNavigationBarVisibility")
        var navigationBarVisibility: Boolean = true
            private set

        @get:JvmName("getImageTypeEnabled")
        var imageTypeEnabled: Boolean = false
            private set

        @get:JvmName("getArticleCategories")
        var articleCategories: Array<ArticleCategory>? = null
            private set

        @get:JvmName("getOptInFeatureList")
        var optInFeatureList: List<OptInFeature> = ArrayList()
            private set

        @get:JvmName("getLauncher")
        var launcher: Launcher? = null

        // The tabbed feed's settings (see FeedConfig)
        var adsAdapterClass: Class<out AdsAdapter> = DefaultAdsAdapter::class.java
        var cpsAdsAdapterClass: Class<out AdsAdapter> = DefaultCpsAdsAdapter::class.java
        var articlesAdapterClass: Class<out ArticlesAdapter> = DefaultArticlesAdapter::class.java
        var feedFeedbackHandlerClass: Class<out FeedFeedbackHandler> = DefaultFeedFeedbackHandler::class.java
        var feedToolbarHolderClass: Class<out FeedToolbarHolder>? = DefaultFeedToolbarHolder::class.java
        var feedErrorViewHolderClass: Class<out FeedErrorViewHolder>? = DefaultFeedErrorViewHolder::class.java
        var bannerUnitId: String? = null
        var bottomSheetUnitId: String? = null
        var exitInterstitialUnitId: String? = null
        var autoLoadingEnabled = true
        var htmlTypeEnabled = false
        var tabUiEnabled = true
        var filterUiEnabled = true
        var closeToastEnabled = false
        var profileBannerEnabled = false
        var articlesEnabled = false
        var separatorHeight = 1
        var separatorColor: Int? = null
        var separatorColorResId: Int = R.color.bzv_gray_light
        var separatorHorizontalMargin = 0
        var tabBackgroundResId: Int? = null
        var tabSelectedColor: Int? = null
        var tabDefaultColor: Int? = null
        var tabTextArray: Array<String>? = null
        var filterTextSelectedColor: Int? = null
        var filterTextDefaultColor: Int? = null
        var filterBackgroundSelectedColor: Int? = null
        var filterBackgroundDefaultColor: Int? = null

        fun adsAdapterClass(value: Class<out AdsAdapter>) = apply { adsAdapterClass = value }
        fun cpsAdsAdapterClass(value: Class<out AdsAdapter>) = apply { cpsAdsAdapterClass = value }
        fun articlesAdapterClass(value: Class<out ArticlesAdapter>) = apply { articlesAdapterClass = value }
        fun feedFeedbackHandlerClass(value: Class<out FeedFeedbackHandler>) = apply { feedFeedbackHandlerClass = value }
        fun feedToolbarHolderClass(value: Class<out FeedToolbarHolder>?) = apply { feedToolbarHolderClass = value }
        fun feedErrorViewHolderClass(value: Class<out FeedErrorViewHolder>?) = apply { feedErrorViewHolderClass = value }
        fun bannerUnitId(value: String?) = apply { bannerUnitId = value }
        fun bottomSheetUnitId(value: String?) = apply { bottomSheetUnitId = value }
        fun exitInterstitialUnitId(value: String?) = apply { exitInterstitialUnitId = value }
        fun autoLoadingEnabled(value: Boolean) = apply { autoLoadingEnabled = value }
        fun htmlTypeEnabled(value: Boolean) = apply { htmlTypeEnabled = value }
        fun tabUiEnabled(value: Boolean) = apply { tabUiEnabled = value }
        fun filterUiEnabled(value: Boolean) = apply { filterUiEnabled = value }
        fun closeToastEnabled(value: Boolean) = apply { closeToastEnabled = value }
        fun profileBannerEnabled(value: Boolean) = apply { profileBannerEnabled = value }
        fun articlesEnabled(value: Boolean) = apply { articlesEnabled = value }
        fun separatorHeight(value: Int) = apply { separatorHeight = value }
        fun separatorColor(value: Int?) = apply { separatorColor = value }
        fun separatorColorResId(value: Int) = apply { separatorColorResId = value }
        fun separatorHorizontalMargin(value: Int) = apply { separatorHorizontalMargin = value }
        fun tabBackgroundResId(value: Int?) = apply { tabBackgroundResId = value }
        fun tabSelectedColor(value: Int?) = apply { tabSelectedColor = value }
        fun tabDefaultColor(value: Int?) = apply { tabDefaultColor = value }
        fun tabTextArray(value: Array<String>?) = apply { tabTextArray = value }
        fun filterTextSelectedColor(value: Int?) = apply { filterTextSelectedColor = value }
        fun filterTextDefaultColor(value: Int?) = apply { filterTextDefaultColor = value }
        fun filterBackgroundSelectedColor(value: Int?) = apply { filterBackgroundSelectedColor = value }
        fun filterBackgroundDefaultColor(value: Int?) = apply { filterBackgroundDefaultColor = value }

        /**
         * Set the feedHeaderViewAdapterClass to be used by the Builder.
         *
         * @param feedHeaderViewAdapterClass The class to use for feed header view adapter.
         * @return The Builder instance for method chaining.
         */
        fun feedHeaderViewAdapterClass(feedHeaderViewAdapterClass: Class<out FeedHeaderViewAdapter>?) = apply {
            this.feedHeaderViewAdapterClass = feedHeaderViewAdapterClass
        }

        fun benefitHubAdViewAdapterClass(benefitHubAdViewAdapterClass: Class<out BenefitHubAdViewAdapter>) = apply {
            this.benefitHubAdViewAdapterClass = benefitHubAdViewAdapterClass
        }

        /**
         * Set the optInAndShowPopButtonHandlerClass to be used by the Builder.
         *
         * @param optInAndShowPopButtonHandlerClass The class to use for opt-in and show pop button handler.
         * @return The Builder instance for method chaining.
         */
        fun optInAndShowPopButtonHandlerClass(optInAndShowPopButtonHandlerClass: Class<out OptInAndShowPopButtonHandler>?) =
            apply {
                this.optInAndShowPopButtonHandlerClass = optInAndShowPopButtonHandlerClass
            }

        /**
         * Set whether the navigation bar should be visible.
         *
         * @param enable `true` to enable navigation bar visibility, `false` to disable.
         * @return The Builder instance for method chaining.
         */
        fun navigationBarVisibility(enable: Boolean) = apply {
            navigationBarVisibility = enable
        }

        /**
         * Set whether to enable image-only type.
         *
         * @param enabled `true` to enable image type, `false` to disable.
         * @return The Builder instance for method chaining.
         */
        fun imageTypeEnabled(enabled: Boolean) = apply {
            imageTypeEnabled = enabled
        }

        /**
         * Set the article categories to be used by the Builder.
         *
         * @param articleCategories The article categories to set.
         * @return The Builder instance for method chaining.
         */
        fun articleCategories(articleCategories: Array<ArticleCategory>?) = apply {
            this.articleCategories = articleCategories
        }

        /**
         * Set the list of OptInFeatures to be used by the Builder.
         *
         * @param optInFeatureList The list of OptInFeatures to set.
         * @return The Builder instance for method chaining.
         */
        fun optInFeatureList(optInFeatureList: List<OptInFeature>) = apply {
            this.optInFeatureList = optInFeatureList
        }

        constructor(unitId: String) {
            this.unitId = unitId
        }

        /**
         * Constructor for creating a new Builder instance with an existing feedConfig.
         *
         * @param feedConfig The existing feedConfig to use as a base.
         */
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        internal constructor(feedConfig: FeedConfig) {
            unitId = feedConfig.unitId
            // The handler class is restored from its stored name. An unknown name falls back to
            // the default handler, and a null name stays null, so a cleared handler remains
            // cleared. The header and benefit hub adapter classes are not restored and keep their
            // null defaults.
            optInAndShowPopButtonHandlerClass =
                if (feedConfig.optInAndShowPopButtonHandlerClassName != null) {
                    getClassFromName(
                        feedConfig.optInAndShowPopButtonHandlerClassName,
                        DefaultOptInAndShowPopButtonHandler::class.java,
                    )
                } else {
                    null
                }
            navigationBarVisibility = feedConfig.navigationBarVisibility
            imageTypeEnabled = feedConfig.imageTypeEnabled

            if (feedConfig.articleCategories != null) {
                // The array is cloned so that edits made through this builder do not reach the
                // source config's array. The clone is shallow.
                articleCategories = feedConfig.articleCategories.clone()
            }
            // A new list is made so that changes through this builder do not alter the source
            // config's list.
            optInFeatureList = ArrayList(feedConfig.optInFeatureList)
            launcher = feedConfig.launcherOrNull
        }

        /**
         * Set the launcher to be used by the Builder.
         *
         * @param launcher The launcher to set.
         * @return The Builder instance for method chaining.
         */
        fun launcher(launcher: Launcher?) = apply {
            this.launcher = launcher
        }

        /**
         * Build and return a [FeedConfig] with the configured parameters.
         *
         * @return The [FeedConfig] instance.
         */
        fun build(): FeedConfig {
            return FeedConfig(this)
        }

        companion object {
            private fun <T> getClassFromName(className: String, defaultClass: Class<T>): Class<T> {
                return try {
                    // The cast is unchecked, so a class of the wrong type is returned without
                    // error here.
                    Class.forName(className) as Class<T>
                } catch (e: ClassNotFoundException) {
                    defaultClass
                }
            }
        }
    }

    companion object {
        /**
         * Changing this value makes previously serialized configs fail to deserialize.
         */
        private const val serialVersionUID = 1L
        private const val TAG = "FeedConfig"
    }
}
