/*
 * Shows a feed tab of CPS ads in one RecyclerView, whose single ListAdapter merges filter,
 * spotlight, sort, privacy-banner and ad rows and hands creation and binding of each row type to
 * its own sub-adapter. init supplies the config, factory and tracker, and the view may be created
 * before or after that call. Setup runs only once both have happened: it gets the activity-scoped
 * view model, builds the sub-adapters and attaches the list, then registers LiveData observers on
 * viewLifecycleOwner. Those observers feed list items, spotlighted ads, categories, errors and
 * loading state into the adapters and into the progress and error views. More pages load on real
 * scrolling, or after a loadIfSpaceAvailable signal once a layout pass shows the last row; filter,
 * sort and auto-load actions are tracked with the tab's session id.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.ad.DefaultCpsAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.FeedDividerItemDecoration
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLinearLayoutManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLowestPriceDialog
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdSortingAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.SpotlightedAdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.category.CategoryAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.category.FeedCategory
import com.zenvitec.buzzad.benefit.presentation.feed.category.OnCategoryChangedListener
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.error.DefaultFeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.FeedPrivacyPolicyBanner
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.PrivacyPolicyItemDecoration
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedCpsViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import java.util.Locale

class FeedTabCpsFragment : FeedTabFragment() {
    
    companion object
    
    /**
     * Assigned only by init, and only when the fragment has an activity and a non-null config;
     * every adapter builder reads from it.
     */
    private var config: FeedConfig? = null
    /**
     * Serves as the once-per-view gate for setupViewModel; onDestroyView clears it so the next
     * view runs the setup again.
     */
    internal var viewModel: FeedCpsViewModel? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    private var eventTracker: FeedEventTracker? = null
    /**
     * Created in initRecyclerView; scroll and layout checks fall back to index 0 while it is null.
     */
    internal var layoutManager: FeedLinearLayoutManager? = null
    internal var scrollListener: FeedFragment.FeedScrollListener? = null
    private var errorViewHolder: FeedErrorViewHolder? = null
    /**
     * Holds at most one pending global-layout listener; each loadIfSpaceAvailable signal removes
     * the previous one before adding a new one.
     */
    internal var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * The CPS_AD branch of feedListAdapter.onCreateViewHolder dereferences this with !!, as the
     * filter, spotlight and sort branches do with their adapters, so each must exist before rows
     * of that type are submitted.
     */
    internal var cpsAdsAdapter: AdsAdapter? = null
    internal var spotlightedAdsAdapter: SpotlightedAdsAdapter? = null
    internal var categoryAdapter: CategoryAdapter? = null
    internal var sortingAdapter: AdSortingAdapter? = null

    private fun setupViewModel() {
        val activity = this.activity
        val viewModelFactory = this.viewModelFactory
        // Called from both onViewCreated and init; it proceeds only once config, factory, activity
        // and view all exist, and only once per view, since viewModel is then non-null until
        // onDestroyView. The view must exist because the observers are bound to viewLifecycleOwner.
        if (config != null && activity != null && view != null && viewModelFactory != null && viewModel == null) {
            // The view model is keyed to the activity, so the same instance comes back for a
            // recreated view, and LiveData redelivers its latest values to the new observers.
            viewModel = ViewModelProvider(activity, viewModelFactory).get(FeedCpsViewModel::class.java)
            // Adapters are built before the observers are registered, so values delivered right
            // away on registration reach existing adapters.
            setupAdapters()
            observeFeedListItems()
            observeSpotlightedAds()
            observeError()
            observeLoading()
            observeCategories()
            observeLoadIfSpaceAvailable()
        }
    }

    private fun setupAdapters() {
        if (!isAdded) {
            return
        }
        config?.let { config ->
            cpsAdsAdapter = config.buildCpsAdsAdapter()
            initSpotlightedAdsAdapter(config)
            initCategoryAdapter(config)
            initSortingAdapter(config)
            // The error view and the RecyclerView are set up last, so that every sub-adapter
            // already exists when feedListAdapter is attached and may start creating view holders.
            initErrorView()
            initRecyclerView(config)
        }
    }

    /**
     * Each call adds decorations and a scroll listener to the current view's RecyclerView; setup
     * runs once per view, so a new view starts with none of them.
     */
    private fun initRecyclerView(config: FeedConfig) {
        requireView().findViewById<RecyclerView>(R.id.feedListView).apply {
            adapter = feedListAdapter
        }
        layoutManager = FeedLinearLayoutManager(context).apply {
            requireView().findViewById<RecyclerView>(R.id.feedListView).layoutManager = this
            // The divider decoration receives this layout manager together with the config.
            requireView().findViewById<RecyclerView>(R.id.feedListView).addItemDecoration(
                FeedDividerItemDecoration(config, this)
            )
        }
        requireView().findViewById<RecyclerView>(R.id.feedListView).addItemDecoration(PrivacyPolicyItemDecoration())
        requireView().findViewById<RecyclerView>(R.id.feedListView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // RecyclerView also calls onScrolled with (0, 0) after layout changes; this guard
                // keeps auto-loading tied to real scrolling, while the listener below is still
                // told about layout-only changes.
                if (dx != 0 || dy != 0) {
                    loadMoreOnScroll()
                }

                scrollListener?.apply {
                    // Hands the listener the manager's computed vertical offset (0 with no
                    // manager) and the total scroll range of the list.
                    val offset = layoutManager?.getCalculatedVerticalScrollOffset() ?: 0
                    onScroll(offset, requireView().findViewById<RecyclerView>(R.id.feedListView).computeVerticalScrollRange())
                }
            }
        })
    }

    private fun initErrorView() {
        val errorViewContainer = view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)
        val activity = this.activity
        if (activity != null && errorViewContainer != null) {
            // Uses the config's error view holder when it supplies one, otherwise the default; the
            // container's visibility is managed elsewhere.
            val errorViewHolder = config?.buildFeedErrorViewHolder() ?: DefaultFeedErrorViewHolder()
            this@FeedTabCpsFragment.errorViewHolder = errorViewHolder
            // Clearing the container first keeps repeated calls from stacking error views.
            errorViewContainer.removeAllViews()
            errorViewContainer.addView(errorViewHolder.getErrorView(requireActivity()))
        }
    }

    private fun initSpotlightedAdsAdapter(config: FeedConfig) {
        // The spotlight rows wrap a CPS ads adapter and fall back to the default when the config
        // returns null.
        val adapter = config.buildCpsAdsAdapter() ?: DefaultCpsAdsAdapter()
        spotlightedAdsAdapter = SpotlightedAdsAdapter(adapter, object : SpotlightedAdsAdapter.UiRefresher {
            override fun onUiRefreshNeeded(position: Int) {
                requireView().findViewById<RecyclerView>(R.id.feedListView).apply {
                    // The position is in feed-list coordinates. Posting defers the notify to the
                    // next frame, so it does not run while RecyclerView may be computing a layout
                    // or binding rows.
                    post {
                        feedListAdapter.notifyItemChanged(position)
                    }
                }
            }
        }, object : SpotlightedAdsAdapter.TitleLayoutProvider {
            override fun getLayout(parent: ViewGroup): View {
                // Inflated without attaching, because the spotlight adapter places the title view
                // in its parent.
                val layout = LayoutInflater.from(requireContext()).inflate(R.layout.bz_view_feed_spotlighted_cps_title, parent, false)
                bindLowestPriceMoreButton(layout)
                return layout
            }

            private fun bindLowestPriceMoreButton(parent: View) {
                parent.findViewById<View>(R.id.lowestPriceMoreButton).setOnClickListener {
                    // Each click builds a tracker from config.unitId rather than using the
                    // eventTracker field.
                    val eventTracker = FeedEventTracker(config.unitId)
                    eventTracker.trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.LOWEST_PRICE_GUARANTEED, sessionId)
                    val dialog = FeedLowestPriceDialog()
                    dialog.show(
                        childFragmentManager,
                        "om.zenvitec.buzzad.benefit.presentation.feed.FeedLowestPriceDialog"
                    )
                }
            }
        })

        spotlightedAdsAdapter?.setOnNativeAdEventListener(this@FeedTabCpsFragment)
    }

    private fun initCategoryAdapter(config: FeedConfig) {
        if (!isAdded || context == null) {
            return
        }
        // Each of the four colours starts from a resource or theme default and is overridden when
        // the config supplies a colour resource id.
        val theme = ZenvitecTheme()
        var selectedTextColor = ContextCompat.getColor(requireContext(), R.color.bz_text_overlay)
        config.filterTextSelectedColor?.let {
            selectedTextColor = ContextCompat.getColor(requireContext(), it)
        }
        var defaultTextColor = theme.getZenvitecColorPrimary(requireContext())
        config.filterTextDefaultColor?.let {
            defaultTextColor = ContextCompat.getColor(requireContext(), it)
        }
        var selectedBackgroundColor = theme.getZenvitecColorPrimary(requireContext())
        config.filterBackgroundSelectedColor?.let {
            selectedBackgroundColor = ContextCompat.getColor(requireContext(), it)
        }
        var defaultBackgroundColor = theme.getZenvitecColorPrimaryLightest(requireContext())
        config.filterBackgroundDefaultColor?.let {
            defaultBackgroundColor = ContextCompat.getColor(requireContext(), it)
        }
        // refresh calls this too, which replaces the adapter; filter rows bound afterwards use the
        // new instance.
        categoryAdapter = CategoryAdapter(requireContext(), selectedTextColor, defaultTextColor, selectedBackgroundColor, defaultBackgroundColor)
        // Copies categories that have already loaded into the new adapter, since the categories
        // observer fires only on a new value and would not refill a rebuilt adapter.
        viewModel?.categoryData?.value?.let { categories -> updateCategoryAdapterWithData(categories) }
        categoryAdapter?.setOnCategoryChangedListener(object : OnCategoryChangedListener {
            override fun onCategoryChanged(category: FeedCategory) {
                // Re-selecting the current category sends no tracking event, but its tag is still
                // passed to the view model.
                if (category.tag != viewModel?.currentCategory) {
                    trackFilterClickEvent(category)
                }
                viewModel?.onCategoryChanged(category.tag)
            }
        })
    }

    private fun initSortingAdapter(config: FeedConfig) {
        if (!isAdded || context == null) {
            return
        }
        val theme = ZenvitecTheme()
        // Sort text uses the theme's primary colour unless the config sets tabSelectedColor.
        var textColor = theme.getZenvitecColorPrimary(requireContext())
        config.tabSelectedColor?.let {
            textColor = ContextCompat.getColor(requireContext(), it)
        }

        sortingAdapter = AdSortingAdapter(requireContext(), textColor).also {
            it.setOnSortTypeSelectedListener(object : AdSortingAdapter.OnSortTypeSelectedListener {
                override fun onSortTypeSelected(sortType: AdSortingAdapter.SortType) {
                    // The view model is updated before the event is tracked; both happen on every
                    // selection, including a repeat of the current sort.
                    viewModel?.onSortTypeSelected(sortType)
                    trackSortClickEvent(sortType)
                }
            })
        }
    }

    /**
     * An empty list is ignored, so previously shown categories stay; each string is used for both
     * FeedCategory arguments, and its tag is what gets compared with currentCategory and sent to
     * the view model.
     */
    private fun updateCategoryAdapterWithData(categories: List<String>) {
        val categoryAdapter = this.categoryAdapter
        if (categories.isNotEmpty() && categoryAdapter != null) {
            val newCategories = categories.map { category ->
                FeedCategory(category, category)
            }.toList()
            categoryAdapter.setCategories(newCategories)
        }
    }

    private fun observeCategories() {
        viewModel?.categoryData?.observe(viewLifecycleOwner, CategoriesObserver(this))
    }

    private fun observeLoadIfSpaceAvailable() {
        viewModel?.loadIfSpaceAvailable?.observe(viewLifecycleOwner, object : Observer<Void?> {
            override fun onChanged(t: Void?) {
                // Drops any earlier listener that has not fired yet, so only one check waits for
                // layout.
                layoutListener?.apply { requireView().findViewById<RecyclerView>(R.id.feedListView).viewTreeObserver.removeOnGlobalLayoutListener(this) }
                layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Wait until the adapter holds every item, then load more if the list does not fill the screen
                        val adapterCount = feedListAdapter.itemCount
                        val itemCount = viewModel?.feedListItems?.value?.size ?: 0
                        // ListAdapter diffs in the background, so layouts can happen before
                        // submitList has applied; the check waits until the adapter holds as many
                        // rows as the view model's list.
                        if (adapterCount == itemCount) {
                            requireView().findViewById<RecyclerView>(R.id.feedListView).viewTreeObserver.removeOnGlobalLayoutListener(this)
                            layoutListener = null

                            val lastVisibleIndex = layoutManager?.findLastVisibleItemPosition() ?: 0
                            val viewModel = this@FeedTabCpsFragment.viewModel
                            // Example: 8 rows with last visible index 7 gives 7 >= 7, so the list
                            // does not overflow the screen and the next page is requested. With no
                            // layout manager the index is 0, which passes only for lists of at
                            // most one row.
                            if (lastVisibleIndex >= feedListAdapter.itemCount - 1 && viewModel != null) {
                                viewModel.load(false)
                            }
                        }
                    }
                }
                requireView().findViewById<RecyclerView>(R.id.feedListView).viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            }
        })
    }

    /**
     * shouldAutoLoad decides from the last visible position; the auto-loading event is tracked
     * only when a load is actually issued.
     */
    internal fun loadMoreOnScroll() {
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        val viewModel = viewModel
        if (viewModel != null && viewModel.shouldAutoLoad(lastVisiblePosition)) {
            viewModel.load(false)
            trackAutoLoadingEvent()
        }
    }

    private fun observeFeedListItems() {
        viewModel?.feedListItems?.observe(viewLifecycleOwner, FeedListObserver(this))
    }

    private fun observeSpotlightedAds() {
        viewModel?.spotlightedAds?.observe(viewLifecycleOwner, SpotlightedAdsObserver(this))
    }

    private fun observeError() {
        viewModel?.error?.observe(viewLifecycleOwner, ErrorObserver(this))
    }

    private fun observeLoading() {
        viewModel?.loading?.observe(viewLifecycleOwner, LoadingObserver(this))
    }

    /**
     * The list, error and loading observers call this; it never touches the progress bar.
     */
    internal fun updateErrorViewVisibility() {
        // The error view is shown only when there is an error and no items to display
        val visibility = if (viewModel?.itemsAvailable() == true || viewModel?.error?.value == null) View.GONE else View.VISIBLE
        view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)?.visibility = visibility
    }

    /**
     * The list observer calls this once the list holds any non-UiObjects row.
     */
    internal fun hideLoadingAndError() {
        view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)?.visibility = View.GONE
        view?.findViewById<ProgressBar>(R.id.feedLoadingView)?.visibility = View.GONE
    }

    /**
     * Inside apply, layoutManager refers to the RecyclerView's own manager, which is null before
     * setup; requireView means this throws if there is no view.
     */
    private fun resetScrollPosition() {
        requireView().findViewById<RecyclerView>(R.id.feedListView).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            clipToPadding = false
            layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * A launcher from the config wins over the global one.
     */
    internal fun resolveLauncher(): Launcher {
        return config?.launcher ?: BuzzAdBenefitBase.getInstance().launcher
    }

    private fun trackFilterClickEvent(category: FeedCategory) {
        val attributes = mutableMapOf<String, String>()
        // Locale.ROOT keeps the lowercasing of the tag independent of the device locale.
        attributes[FeedEventTracker.EventAttributeKey.OPTION.toString()] = category.tag.lowercase(Locale.ROOT)
        eventTracker?.trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.SHOPPING_FILTER, attributes, sessionId)
    }

    private fun trackAutoLoadingEvent() {
        // Sent only for scroll-triggered loads, not for those started by the layout check.
        eventTracker?.trackEvent(FeedEventTracker.EventType.FEED_SCROLL_DOWN, FeedEventTracker.EventName.TRIGGER_AUTO_LOADING, sessionId)
    }

    private fun trackSortClickEvent(sortType: AdSortingAdapter.SortType) {
        val attributes = mutableMapOf<String, String>()
        // The attribute is the enum constant's name, lowercased independent of locale.
        attributes[FeedEventTracker.EventAttributeKey.OPTION.toString()] = sortType.name.lowercase(Locale.ROOT)
        eventTracker?.trackEvent(FeedEventTracker.EventType.FEED_CLICK, FeedEventTracker.EventName.SHOPPING_SORT, attributes, sessionId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bz_fragment_feed_ad_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing if init has not run yet; init then completes the setup.
        setupViewModel()
        // Reapplying the listener also scrolls the list back to the top.
        scrollListener?.let { setFeedScrollListener(it) }
        // Tags the container with the string passed in the arguments, or null when none was given.
        requireView().findViewById<FrameLayout>(R.id.tabContainer).tag = arguments?.getString("com.zenvitec.buzzad.benefit.presentation.feed.tab.CONTAINER_TAG")
    }

    override fun init(feedConfig: FeedConfig?, feedScrollListener: FeedFragment.FeedScrollListener?, feedViewModelFactory: FeedViewModelFactory) {
        // Ignored while the fragment has no activity or the config is null, so nothing is set up
        // in that case.
        if (activity != null && feedConfig != null) {
            viewModelFactory = feedViewModelFactory
            config = feedConfig
            eventTracker = FeedEventTracker(feedConfig.unitId)
            scrollListener = feedScrollListener
            setupViewModel()
        }
    }

    override fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener) {
        scrollListener = feedScrollListener
        resetScrollPosition()
    }

    /**
     * Rebuilds the category adapter from the config, then forces a load with true.
     */
    override fun refresh() {
        config?.apply { initCategoryAdapter(this) }
        viewModel?.load(true)
    }

    override fun notifyAppBarOffsetChanged() {
        // Makes the decorations be measured again on the next layout pass.
        view?.findViewById<RecyclerView>(R.id.feedListView)?.invalidateItemDecorations()
    }

    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        super.onParticipated(view, nativeAd)
        // After an ad reports participation, the view model recomputes the total reward.
        viewModel?.updateTotalReward()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // LiveData removes the viewLifecycleOwner observers by itself; clearing this lets
        // setupViewModel run again for the next view.
        viewModel = null
    }

    /**
     * Created with the fragment and kept across views; it delegates to whichever sub-adapters are
     * current.
     */
    internal val feedListAdapter: ListAdapter<FeedListItem, RecyclerView.ViewHolder> =
        object: ListAdapter<FeedListItem, RecyclerView.ViewHolder>(object: DiffUtil.ItemCallback<FeedListItem>() {
            override fun areItemsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
                // Rows count as the same item only when they are equal.
                return oldItem == newItem
            }

            // Called only for rows already judged the same; compares a key for each type, Sort
            // rows always match, and rows of different types never do.
            override fun areContentsTheSame(oldItem: FeedListItem, newItem: FeedListItem): Boolean {
                return when {
                    oldItem is FeedListItem.AdHolder && newItem is FeedListItem.AdHolder -> oldItem.ad.id == newItem.ad.id
                    oldItem is FeedListItem.Article && newItem is FeedListItem.Article -> oldItem.nativeArticle.id == newItem.nativeArticle.id
                    oldItem is FeedListItem.Filter && newItem is FeedListItem.Filter -> oldItem.filters == newItem.filters
                    oldItem is FeedListItem.Sort && newItem is FeedListItem.Sort -> true
                    else -> false
                }
            }
        }) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // View types are ordinals of FeedListItem.ViewType, matching getItemViewType,
                // which returns each item's viewType; any other type gets an empty placeholder
                // View.
                return when (viewType) {
                    FeedListItem.ViewType.FILTER.ordinal -> categoryAdapter!!.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.SPOTLIGHT.ordinal -> spotlightedAdsAdapter!!.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.SORT.ordinal -> sortingAdapter!!.onCreateViewHolder(parent, viewType)
                    FeedListItem.ViewType.PRIVACY_POLICY.ordinal -> {
                        val banner = FeedPrivacyPolicyBanner(parent.context)
                        object : RecyclerView.ViewHolder(banner) {}
                    }
                    FeedListItem.ViewType.CPS_AD.ordinal -> cpsAdsAdapter!!.onCreateViewHolder(parent, viewType)
                    else -> {
                        val dummyView = View(parent.context)
                        object : RecyclerView.ViewHolder(dummyView) {}
                    }
                }
            }

            override fun getItemViewType(position: Int): Int {
                return getItem(position).viewType
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = getItem(position)
                when (item) {
                    is FeedListItem.Filter -> categoryAdapter?.onBindViewHolder(holder, position)
                    is FeedListItem.Spotlight -> {
                        // The session id and launcher are pushed before each bind so the latest
                        // values reach the sub-adapter; the position passed on is the feed-list
                        // position.
                        spotlightedAdsAdapter?.sessionId = sessionId
                        spotlightedAdsAdapter?.launcher = resolveLauncher()
                        spotlightedAdsAdapter?.onBindViewHolder(holder, position)
                    }
                    is FeedListItem.Sort -> sortingAdapter?.onBindViewHolder(holder, position)
                    is FeedListItem.PrivacyPolicy -> {}
                    is FeedListItem.CpsAd -> {
                        spotlightedAdsAdapter?.launcher = resolveLauncher()
                        spotlightedAdsAdapter?.sessionId = sessionId
                        // The provider is null when there is no session id.
                        cpsAdsAdapter?.biSessionProvider = sessionId?.let { object : BiSessionProvider { override val biSessionId = it } }
                        cpsAdsAdapter?.setLauncher(resolveLauncher())
                        // The casts require the CPS adapter's holders to be NativeAdViewHolder
                        // whose itemView is a NativeAdView.
                        cpsAdsAdapter?.onBindViewHolder(holder as AdsAdapter.NativeAdViewHolder, item.nativeAd)
                        (holder.itemView as NativeAdView).addOnNativeAdEventListener(this@FeedTabCpsFragment)
                    }
                    else -> {}
                }
            }
        }

    /**
     * A null list, or one holding only UiObjects rows, counts as empty and runs the error check;
     * otherwise both the progress bar and the error view are hidden.
     */
    private class FeedListObserver(private val fragment: FeedTabCpsFragment?): Observer<List<FeedListItem>?> {
        override fun onChanged(feedListItems: List<FeedListItem>?) {
            fragment?.feedListAdapter?.submitList(feedListItems)
            val feedAdItems = feedListItems?.filterNot { feedListItem -> feedListItem is FeedListItem.UiObjects } ?: listOf()
            if (feedAdItems.isEmpty()) {
                fragment?.updateErrorViewVisibility()
            } else {
                fragment?.hideLoadingAndError()
            }
        }

    }

    /**
     * Replaces the spotlight adapter's ads with each new value.
     */
    private class SpotlightedAdsObserver(private val fragment: FeedTabCpsFragment?): Observer<List<NativeAd>> {
        override fun onChanged(nativeAds: List<NativeAd>) {
            fragment?.spotlightedAdsAdapter?.setAds(nativeAds)
        }
    }

    private class CategoriesObserver(private val fragment: FeedTabCpsFragment?): Observer<List<String>> {
        override fun onChanged(categories: List<String>) {
            fragment?.updateCategoryAdapterWithData(categories)
        }
    }

    /**
     * Only non-null errors are handled; a cleared error is reflected the next time the list or
     * loading observer runs.
     */
    private class ErrorObserver(private val fragment: FeedTabCpsFragment?): Observer<AdError?> {
        override fun onChanged(adError: AdError?) {
            if (adError != null) {
                fragment?.updateErrorViewVisibility()
            }
        }
    }

    /**
     * While loading, the progress bar shows and the error view hides; when loading is false or
     * null, the bar hides and the error view is shown again only if there is an error and no
     * items.
     */
    private class LoadingObserver(private val fragment: FeedTabCpsFragment?): Observer<Boolean?> {
        override fun onChanged(loading: Boolean?) {
            val visibility = if (loading == true) View.VISIBLE else View.GONE
            fragment?.view?.findViewById<ProgressBar>(R.id.feedLoadingView)?.visibility = visibility
            if (visibility == View.VISIBLE) {
                fragment?.view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)?.visibility = View.GONE
            } else {
                fragment?.updateErrorViewVisibility()
            }
        }
    }

}
