/*
 * Turns the ad tab's FeedListItem list into rows by delegation: listAdapter picks a row adapter by
 * view type when it creates a row and by item class when it binds one. refresh sets the ads and
 * articles adapters from a FeedConfig, falling back to defaults, and builds the category row from
 * the view model's categories. init runs refresh once, and it may run again later. A category tap
 * goes to the listener first and then to the view model.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DefaultAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SdkBannerAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.ArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.article.DefaultArticlesAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.category.CategoryAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.category.CategoryType
import com.zenvitec.buzzad.benefit.presentation.feed.category.FeedCategory
import com.zenvitec.buzzad.benefit.presentation.feed.category.OnCategoryChangedListener
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

/**
 * The ad tab's list: one adapter over the tab's items that hands each row to the adapter of its kind (the
 * category row, the config's ads and articles adapters, SDK banners, the privacy banner at the end).
 */
class FeedAdapterManager(
    context: Context,
    private val sessionId: String?,
    feedConfig: FeedConfig,
    private val viewModel: FeedAdViewModel,
    private val nativeAdEventListener: NativeAdView.OnNativeAdEventListener,
    private val categoryEventListener: CategoryEventListener,
) {
    /**
     * Hears of each category tap before the view model does.
     */
    interface CategoryEventListener {
        fun onClicked(category: FeedCategory)
    }

    /**
     * All the lateinit fields are set by refresh, which init runs during construction, so
     * listAdapter finds them set.
     */
    private lateinit var feedConfig: FeedConfig
    private lateinit var adsAdapter: AdsAdapter
    private lateinit var articlesAdapter: ArticlesAdapter
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * It must stay above the init block: refresh sets its launcher, so it has to be built when
     * init runs, and moved below it would still be null there.
     */
    private val sdkBannerAdsAdapter = SdkBannerAdsAdapter()

    init {
        refresh(context, feedConfig)
    }

    /** Builds the row adapters again from the config (the category row starts at its first category). */
    fun refresh(context: Context, feedConfig: FeedConfig) {
        this.feedConfig = feedConfig
        // When the config builds no adapter, the default one is used; the ads and articles
        // adapters both take the config's launcher.
        adsAdapter = feedConfig.buildAdsAdapter() ?: DefaultAdsAdapter()
        adsAdapter.setLauncher(feedConfig.getLauncher())
        articlesAdapter = feedConfig.buildArticlesAdapter() ?: DefaultArticlesAdapter()
        articlesAdapter.setLauncher(feedConfig.getLauncher())
        // The SDK banner adapter is kept across refreshes; only its launcher is replaced.
        sdkBannerAdsAdapter.launcher = feedConfig.getLauncher()
        val theme = ZenvitecTheme()
        categoryAdapter = CategoryAdapter(
            context,
            ContextCompat.getColor(context, R.color.bz_text_overlay),
            theme.getZenvitecColorPrimary(context),
            theme.getZenvitecColorPrimary(context),
            theme.getZenvitecColorPrimaryLightest(context),
        ).apply {
            // The enum name goes in as the first argument; the tap handler below passes
            // category.tag to CategoryType.valueOf, which throws IllegalArgumentException for a
            // tag that is not a CategoryType name.
            setCategories(viewModel.categoryList.map { FeedCategory(it.name, context.getString(it.resourceId)) })
            setOnCategoryChangedListener(object : OnCategoryChangedListener {
                override fun onCategoryChanged(category: FeedCategory) {
                    categoryEventListener.onClicked(category)
                    viewModel.onCategoryChanged(CategoryType.valueOf(category.tag))
                }
            })
        }
    }

    /**
     * The row adapters are read from the fields at each call rather than captured, so rows created
     * after a refresh use the new ones, while rows already created keep the holders their old
     * adapter made.
     */
    val listAdapter: ListAdapter<FeedListItem, RecyclerView.ViewHolder> =
        object : ListAdapter<FeedListItem, RecyclerView.ViewHolder>(FeedListItemDiffUtil) {
            // The item's viewType must equal the ordinal of its FeedListItem.ViewType, since
            // onCreateViewHolder matches on ordinals; an ARTICLE item must report
            // ViewType.ARTICLE.ordinal.
            override fun getItemViewType(position: Int) = getItem(position).viewType

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
                FeedListItem.ViewType.FILTER.ordinal -> categoryAdapter.onCreateViewHolder(parent, viewType)
                // Plain ads and CPS ads share the ads adapter, which receives the same viewType.
                FeedListItem.ViewType.AD.ordinal, FeedListItem.ViewType.CPS_AD.ordinal -> adsAdapter.onCreateViewHolder(parent, viewType)
                FeedListItem.ViewType.ARTICLE.ordinal -> articlesAdapter.onCreateViewHolder(parent, viewType)
                FeedListItem.ViewType.SDK_BANNER.ordinal -> sdkBannerAdsAdapter.onCreateViewHolder(parent, viewType)
                // The privacy banner needs no data and is not bound below; an unknown view type
                // gets an empty view instead of failing.
                FeedListItem.ViewType.PRIVACY_POLICY.ordinal -> object : RecyclerView.ViewHolder(FeedPrivacyPolicyBanner(parent.context)) {}
                else -> object : RecyclerView.ViewHolder(View(parent.context)) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Binding goes by the item's class, not its view type; items of any other class
                // are left as they were created.
                when (val item = getItem(position)) {
                    is FeedListItem.Ad, is FeedListItem.CpsAd -> {
                        // After the ads adapter binds, the row's NativeAdView gets the manager's
                        // event listener; the cast requires the ads adapter to create NativeAdView
                        // item views.
                        adsAdapter.onBindViewHolder(holder as AdsAdapter.NativeAdViewHolder, (item as FeedListItem.NativeAdHolder).nativeAd)
                        (holder.itemView as NativeAdView).addOnNativeAdEventListener(nativeAdEventListener)
                    }
                    is FeedListItem.Article -> articlesAdapter.onBindViewHolder(holder as ArticlesAdapter.ArticleViewHolder, item.nativeArticle)
                    is FeedListItem.SdkBanner -> sdkBannerAdsAdapter.onBindViewHolder(
                        holder as SdkBannerAdsAdapter.ViewHolder, item.nativeAd, viewModel.getBannerProvider(item),
                        object : SdkBannerAdsAdapter.SdkBannerRequestListener {
                            // Success needs no action; only an error reaches the view model, along
                            // with the banner's item.
                            override fun onSuccess() {}
                            override fun onError() = viewModel.onBannerError(item)
                        })
                    else -> {}
                }
            }
        }
}
