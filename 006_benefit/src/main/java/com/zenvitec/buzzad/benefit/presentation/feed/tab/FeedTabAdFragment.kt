/*
 * Shows a feed tab of ad list items in a RecyclerView, driven by a FeedAdViewModel shared through
 * the hosting activity, with loading and error views, load-more on scroll and event tracking.
 * Setup can start from init, which stores the config, factory, tracker and scroll listener, or
 * from onViewCreated. setupViewModel goes ahead only once the config, view, activity and factory
 * are all present; it then registers LiveData observers on the view lifecycle and builds the
 * adapter manager, the error view and the list. After that, observer callbacks switch the
 * progress, error and list views, and scroll callbacks pass offsets to the scroll listener.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.FeedAdapterManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.FeedDividerItemDecoration
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedLinearLayoutManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedViewModelFactory
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.presentation.feed.category.FeedCategory
import com.zenvitec.buzzad.benefit.presentation.feed.domain.model.FeedListItem
import com.zenvitec.buzzad.benefit.presentation.feed.error.DefaultFeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.error.FeedErrorViewHolder
import com.zenvitec.buzzad.benefit.presentation.feed.privacy.PrivacyPolicyItemDecoration
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedAdViewModel
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

class FeedTabAdFragment : FeedTabFragment() {
    private var feedConfig: FeedConfig? = null
    private var viewModelFactory: ViewModelProvider.Factory? = null
    private var viewModel: FeedAdViewModel? = null
    /**
     * Built in init from the config's unitId, so until init succeeds both tracking methods do
     * nothing.
     */
    private var eventTracker: FeedEventTracker? = null
    private var layoutManager: FeedLinearLayoutManager? = null
    private var adapterManager: FeedAdapterManager? = null
    private var errorViewHolder: FeedErrorViewHolder? = null
    /**
     * At most one pending layout listener is kept; each loadIfSpaceAvailable event removes the old
     * one before adding a new one.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var scrollListener: FeedFragment.FeedScrollListener? = null
    /**
     * The view lifecycle owner whose observers were last registered, compared by identity so a
     * recreated view gets fresh observers.
     */
    private var observedLifecycleOwner: LifecycleOwner? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bz_fragment_feed_ad_tab, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the case where init ran before the view existed and stopped at its view check.
        setupViewModel()

        // Re-applying a listener stored by init also scrolls the list to the top, through
        // setFeedScrollListener.
        scrollListener?.let {
            setFeedScrollListener(it)
        }

        // The tag comes from the fragment arguments; with no arguments or no such key, the tag is
        // set to null.
        requireView().findViewById<FrameLayout>(R.id.tabContainer).tag =
            arguments?.getString("com.zenvitec.buzzad.benefit.presentation.feed.tab.CONTAINER_TAG")
    }

    override fun onParticipated(view: NativeAdView, nativeAd: NativeAd) {
        super.onParticipated(view, nativeAd)
        // Taking part in an ad changes the reward total, so the view model is asked to recompute
        // it.
        viewModel?.updateTotalReward()
    }

    private fun setupViewModel() {
        val feedConfig = this.feedConfig
        if (feedConfig == null || view == null) {
            return
        }

        val activity = activity ?: return
        val viewModelFactory = this.viewModelFactory ?: return
        // Called from both init and onViewCreated; only the first call per view with config, view,
        // activity and factory all present sets up the view model. This guard keeps observers from
        // being registered twice on the same view.
        if (viewModel != null && observedLifecycleOwner === viewLifecycleOwner) {
            return
        }
        observedLifecycleOwner = viewLifecycleOwner

        // The provider is scoped to the activity, so fragments in the same activity that use this
        // factory get the same view model instance.
        viewModel = ViewModelProvider(activity, viewModelFactory).get(FeedAdViewModel::class.java)
        observeFeedListItems()
        observeError()
        observeLoadingAndSdkItemChanges()
        observeLoadIfSpaceAvailable()

        // Runs after the observers are registered; until it runs, their adapterManager calls find
        // no adapter and do nothing.
        setupAdapterManager()
    }

    private fun setupAdapterManager() {
        if (!isAdded) return

        val feedConfig = this.feedConfig ?: return
        val context = context ?: return
        val viewModel = this.viewModel ?: return

        // Category clicks reported by the adapter manager are routed to trackCategoryFilter.
        adapterManager = FeedAdapterManager(context, sessionId, feedConfig, viewModel, this, object : FeedAdapterManager.CategoryEventListener {
            override fun onClicked(category: FeedCategory) {
                trackCategoryFilter(category)
            }
        })
        setupErrorView()
        setupRecyclerView(feedConfig)
    }

    private fun setupRecyclerView(feedConfig: FeedConfig) {
        // The same RecyclerView is looked up again for each call; the adapter is attached before
        // the layout manager and the decorations.
        requireView().findViewById<RecyclerView>(R.id.feedListView).adapter = adapterManager?.listAdapter
        layoutManager = FeedLinearLayoutManager(context)
        layoutManager?.let {
            requireView().findViewById<RecyclerView>(R.id.feedListView).layoutManager = it
            // The divider decoration is given the layout manager it works with.
            requireView().findViewById<RecyclerView>(R.id.feedListView).addItemDecoration(FeedDividerItemDecoration(feedConfig, it))
        }
        requireView().findViewById<RecyclerView>(R.id.feedListView).addItemDecoration(PrivacyPolicyItemDecoration())
        requireView().findViewById<RecyclerView>(R.id.feedListView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also calls onScrolled with zero deltas after a layout, so loading
                // is tried only on real movement, while the scroll listener below is told in both
                // cases.
                if (dx != 0 || dy != 0) {
                    // Scrolled
                    loadMoreIfNeeded()
                }

                scrollListener?.apply {
                    // With no layout manager the offset falls back to 0.
                    val scrollOffset = layoutManager?.getCalculatedVerticalScrollOffset() ?: 0
                    onScroll(scrollOffset, requireView().findViewById<RecyclerView>(R.id.feedListView).computeVerticalScrollRange())
                }
            }
        })
    }

    private fun setupErrorView() {
        val activity = activity ?: return
        val feedErrorFrame = view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame) ?: return

        // A null config or a config with no custom holder both lead to the default error view
        // holder.
        errorViewHolder = feedConfig?.buildFeedErrorViewHolder() ?: DefaultFeedErrorViewHolder()
        errorViewHolder?.let {
            // Clearing the frame first keeps repeated setup from stacking several error views.
            requireView().findViewById<FrameLayout>(R.id.feedErrorViewFrame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.feedErrorViewFrame).addView(it.getErrorView(requireActivity()))
        }
    }

    private fun loadMoreIfNeeded() {
        // With no layout manager, position 0 is passed and shouldAutoLoad decides; each triggered
        // load is also tracked.
        val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
        val viewModel = this.viewModel ?: return
        if (viewModel.shouldAutoLoad(lastVisiblePosition)) {
            viewModel.load(false)
            trackAutoLoading()
        }
    }

    private fun observeFeedListItems() {
        val viewModel = this.viewModel ?: return
        val feedListItems = viewModel.feedListItems ?: return
        feedListItems.observe(
            viewLifecycleOwner,
            object : Observer<List<FeedListItem?>?> {
                override fun onChanged(feedListItems: List<FeedListItem?>?) {
                    // A copy is submitted, so the adapter gets a new list instance each time even
                    // if the view model reuses its list object.
                    adapterManager?.listAdapter?.submitList(feedListItems?.toList())

                    // If items exist, both the progress and error views are hidden; otherwise the
                    // error view follows the current error value.
                    if (viewModel.itemsAvailable()) {
                        hideLoadingAndErrorViews()
                    } else {
                        updateErrorVisibility()
                    }
                }
            }
        )
    }

    private fun observeError() {
        val viewModel = this.viewModel ?: return
        val error = viewModel.error ?: return
        error.observe(
            viewLifecycleOwner,
            object : Observer<Throwable?> {
                override fun onChanged(e: Throwable?) {
                    // A null error is ignored here; the error view is hidden again only when items
                    // arrive or loading starts.
                    if (e != null) {
                        updateErrorVisibility()
                    }
                }
            }
        )
    }

    private fun observeLoadingAndSdkItemChanges() {
        viewModel?.loading?.observe(
            viewLifecycleOwner,
            object : Observer<Boolean?> {
                override fun onChanged(loading: Boolean?) {
                    // The emitted value is not used; updateLoadingVisibility reads loading.value
                    // itself.
                    updateLoadingVisibility()
                }
            }
        )

        viewModel?.changedSdkItemIndex?.observe(viewLifecycleOwner, ChangedSdkItemObserver(this))
    }

    private class ChangedSdkItemObserver(val fragment: FeedTabAdFragment) : Observer<Int> {
        override fun onChanged(integer: Int) {
            // The item refresh is posted to the list's queue instead of run inside the observer
            // callback.
            fragment.requireView().findViewById<RecyclerView>(R.id.feedListView).post(
                NotifyItemChangedRunnable(
                    this,
                    integer
                )
            )
        }
    }

    private class NotifyItemChangedRunnable(val observer: ChangedSdkItemObserver, val index: Int) : Runnable {
        override fun run() {
            // By the time the posted runnable runs, the fragment may have been removed, so it
            // checks isAdded first.
            if (!observer.fragment.isAdded) {
                return
            }

            observer.fragment.adapterManager?.listAdapter?.notifyItemChanged(index)
        }
    }

    private fun observeLoadIfSpaceAvailable() {
        val viewModel = this.viewModel ?: return
        val loadIfSpaceAvailable = viewModel.loadIfSpaceAvailable ?: return
        loadIfSpaceAvailable.observe(
            viewLifecycleOwner,
            object : Observer<Void?> {
                override fun onChanged(unused: Void?) {
                    // Replaces any listener still waiting from an earlier event, so only one stays
                    // registered.
                    if (globalLayoutListener != null) {
                        requireView().findViewById<RecyclerView>(R.id.feedListView).viewTreeObserver
                            .removeOnGlobalLayoutListener(globalLayoutListener)
                        globalLayoutListener = null
                    }
                    globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Called after every layout pass; it waits until the adapter shows as
                            // many items as the view model holds.
                            val listAdapter = adapterManager?.listAdapter
                            if (listAdapter == null) {
                                return
                            }
                            val listCount = listAdapter.itemCount
                            val itemCount = viewModel?.feedListItems?.value?.size ?: 0

                            // For example, with 12 items in the view model while the adapter still
                            // shows 8, the listener stays; once both are 12, it removes itself.
                            if (listCount == itemCount) {
                                requireView().findViewById<RecyclerView>(R.id.feedListView)
                                    .viewTreeObserver
                                    .removeOnGlobalLayoutListener(
                                        this
                                    )
                                globalLayoutListener = null
                                // If the last visible position reaches the final item (for example
                                // 11 of 12 items), the whole list fits on screen, so more is
                                // loaded; with no layout manager, 0 is used.
                                if ((
                                        layoutManager?.findLastVisibleItemPosition()
                                            ?: 0
                                        ) >= listAdapter.itemCount - 1
                                ) {
                                    viewModel?.load(false)
                                }
                            }
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.feedListView).viewTreeObserver
                        .addOnGlobalLayoutListener(
                            globalLayoutListener
                        )
                }
            }
        )
    }

    private fun updateLoadingVisibility() {
        // A null loading value counts as not loading.
        val isLoading = viewModel?.loading?.value == true
        val visibility =
            if (isLoading) View.VISIBLE else View.GONE
        val progressView = view?.findViewById<ProgressBar>(R.id.feedLoadingView)
        progressView?.visibility = visibility

        // Hide error view when loading starts.
        if (isLoading) {
            val errorView = view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)
            errorView?.visibility = View.GONE
        }
    }

    private fun updateErrorVisibility() {
        val itemsAvailable = viewModel?.itemsAvailable() == true
        val hasError = viewModel?.error?.value != null
        // The error view shows only when there are no items and an error is set; an error with
        // items present keeps it hidden.
        val visibility = if (!itemsAvailable && hasError) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val errorView = view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)
        errorView?.visibility = visibility

        if (visibility == View.VISIBLE) {
            val listView = view?.findViewById<RecyclerView>(R.id.feedListView)
            listView?.apply {
                // Posted so the adapter redraws its rows after the visibility change has been
                // applied.
                post {
                    adapterManager?.listAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun hideLoadingAndErrorViews() {
        val errorView = view?.findViewById<FrameLayout>(R.id.feedErrorViewFrame)
        errorView?.visibility = View.GONE
        val progressView = view?.findViewById<ProgressBar>(R.id.feedLoadingView)
        progressView?.visibility = View.GONE
    }

    private fun scrollToTop() {
        val listView = requireView().findViewById<RecyclerView>(R.id.feedListView)
        // These settings stay on the list after the scroll, not only while it happens.
        listView.overScrollMode = View.OVER_SCROLL_NEVER
        listView.clipToPadding = false
        listView.layoutManager?.scrollToPosition(0)
    }

    /**
     * Can run before the view exists; if the activity or config is missing nothing is stored, so a
     * later onViewCreated cannot set up the view model either.
     */
    override fun init(feedConfig: FeedConfig?, feedScrollListener: FeedFragment.FeedScrollListener?, feedViewModelFactory: FeedViewModelFactory) {
        if (activity == null || feedConfig == null) {
            return
        }

        this.feedConfig = feedConfig
        viewModelFactory = feedViewModelFactory
        this.eventTracker = FeedEventTracker(feedConfig.unitId)
        scrollListener = feedScrollListener

        setupViewModel()
    }

    /**
     * Every call scrolls the list back to the top, including the call from onViewCreated.
     */
    override fun setFeedScrollListener(feedScrollListener: FeedFragment.FeedScrollListener) {
        scrollListener = feedScrollListener
        scrollToTop()
    }

    override fun refresh() {
        feedConfig?.let {
            // The return exits refresh itself, so when the fragment is not added or has no
            // context, load(true) below is skipped too.
            if (!isAdded) return
            val context = context ?: return
            adapterManager?.refresh(context, it)
        }
        // With no config the adapter manager is not refreshed, but the view model still reloads if
        // it exists.
        viewModel?.load(true)
    }

    override fun notifyAppBarOffsetChanged() {
        // Recomputes decoration offsets so the dividers and the privacy item follow the moved app
        // bar.
        view?.findViewById<RecyclerView>(R.id.feedListView)?.invalidateItemDecorations()
    }

    private fun trackCategoryFilter(category: FeedCategory) {
        val attributes = mutableMapOf<String, String>()
        // The category tag is sent in lower case as the filter option attribute.
        attributes[FeedEventTracker.EventAttributeKey.OPTION.toString()] = category.tag!!.lowercase()

        eventTracker?.trackEvent(
            FeedEventTracker.EventType.FEED_CLICK,
            FeedEventTracker.EventName.ACTION_FILTER,
            attributes,
            sessionId
        )
    }

    private fun trackAutoLoading() {
        // Sent each time loadMoreIfNeeded starts a load.
        eventTracker?.trackEvent(
            FeedEventTracker.EventType.FEED_SCROLL_DOWN,
            FeedEventTracker.EventName.TRIGGER_AUTO_LOADING,
            sessionId
        )
    }

    companion object
}
