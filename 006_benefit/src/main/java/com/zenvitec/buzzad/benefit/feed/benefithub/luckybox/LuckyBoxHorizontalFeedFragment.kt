/*
 * Builds a vertical stack of titled horizontal carousels inside the root layout of the fragment's
 * binding, one carousel per entry in the view model's item list. onCreateView inflates the binding
 * and creates the view model from the config and feeds stored in the arguments. onViewCreated then
 * collects the item list while the fragment is at least STARTED and notifies the view model. Each
 * emission either appends and binds the rows still missing, or rebinds every existing row.
 * itemBindings stays index-aligned with that list, and onDestroyView clears it together with the
 * binding.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.HorizontalFeed
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedLuckyBoxHorizontalFeedItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LuckyBoxHorizontalFeedFragment : Fragment() {
    private var binding: ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding? = null
    /**
     * Force-unwraps binding, so any use before onCreateView or after onDestroyView throws.
     */
    private val requireBinding: ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding
        get() = binding!!

    internal lateinit var viewModel: LuckyBoxHorizontalFeedFragmentViewModel
    /**
     * Row i here pairs with entry i of the view model's list. The scroll listener and
     * bindHorizontalFeed both index into it by that position.
     */
    internal val itemBindings = mutableListOf<ZenvitecFeedLuckyBoxHorizontalFeedItemBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZenvitecFeedLuckyBoxHorizontalFeedFragmentBinding.inflate(inflater, container, false)
        // A missing config argument makes this cast throw, so instances are expected to come from
        // getInstance.
        val luckyBoxFeedConfig = arguments?.getSerializable(EXTRA_LUCKY_BOX_FEED_CONFIG) as FeedConfig
        // A missing feed list falls back to an empty list.
        val horizontalFeeds = arguments?.getParcelableArrayList<HorizontalFeed>(EXTRA_HORIZONTAL_FEEDS) ?: listOf()

        // With the fragment as owner, an existing view model is reused after the view is
        // recreated, and the factory's arguments only apply on first creation.
        viewModel =
            ViewModelProvider(
                this,
                LuckyBoxHorizontalFeedFragmentViewModelFactory(
                    requireActivity().application,
                    Dispatchers.Main,
                    Dispatchers.IO,
                    Dispatchers.Default,
                    luckyBoxFeedConfig,
                    horizontalFeeds,
                ),
            )[LuckyBoxHorizontalFeedFragmentViewModel::class.java]

        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.luckyBoxHorizontalFeedItemList.collect { luckyBoxHorizontalFeedItemList ->
                    withContext(Dispatchers.Main) {
                        updateHorizontalFeeds(luckyBoxHorizontalFeedItemList)
                    }
                }
            }
        }

        viewModel.onViewCreated()
    }

    private fun updateHorizontalFeeds(horizontalFeedItemList: List<LuckyBoxHorizontalFeedFragmentViewModel.Item>) {
        // Rows are only added, never removed. For example, with 3 rows and 5 items, rows 3 and 4
        // are created and bound, but rows 0 to 2 are not rebound in that pass. If the list
        // shrinks, the extra rows keep their last content.
        if (itemBindings.size < horizontalFeedItemList.size) {
            // add new item
            for (i in itemBindings.size until horizontalFeedItemList.size) {
                createHorizontalFeed(i, horizontalFeedItemList[i])
                bindHorizontalFeed(i, horizontalFeedItemList[i])
            }
        } else {
            // only bind
            horizontalFeedItemList.forEachIndexed { index, item ->
                bindHorizontalFeed(index, item)
            }
        }
    }

    private fun createHorizontalFeed(
        index: Int,
        horizontalFeedItem: LuckyBoxHorizontalFeedFragmentViewModel.Item,
    ) {
        // Inflated with attachToRoot false so the row can be recorded in itemBindings before it is
        // appended to the root.
        val itemBinding =
            ZenvitecFeedLuckyBoxHorizontalFeedItemBinding.inflate(
                layoutInflater,
                requireBinding.root,
                false,
            )

        // The title is set only here, and later binds do not change it.
        itemBinding.titleTextView.text = horizontalFeedItem.title

        val horizontalRecyclerView = itemBinding.horizontalRecyclerView
        horizontalRecyclerView.apply {
            itemAnimator = null
            setHasFixedSize(true)
            addItemDecoration(LuckyBoxHorizontalFeedItemDecoration())
            // attachToRecyclerView rejects a RecyclerView that already has a fling listener, so
            // the listener is cleared before the snap helper is attached.
            onFlingListener = null
            LinearSnapHelper().attachToRecyclerView(this)
            // load more items once the last item is fully visible and nothing is loading
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                        recyclerView: RecyclerView,
                        newState: Int,
                    ) {
                        super.onScrollStateChanged(recyclerView, newState)

                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
                            // Size and loading state are read from the view model's current value
                            // at scroll time, and an out-of-range index yields 0 and false. With
                            // 10 items, position 9 fully visible and no load running starts a
                            // load. With 0 items, 0 - 1 equals the -1 returned when no item is
                            // fully visible, so an empty row also starts one.
                            val itemCount = viewModel.luckyBoxHorizontalFeedItemList.value.getOrNull(index)?.itemList?.size ?: 0
                            val isLoading = viewModel.luckyBoxHorizontalFeedItemList.value.getOrNull(index)?.isLoading ?: false

                            if (itemCount - 1 == lastVisibleItemPosition && !isLoading) {
                                lifecycleScope.launch {
                                    // The loading view stays visible until tryAutoLoading returns.
                                    itemBindings[index].loadingView.visibility = View.VISIBLE
                                    viewModel.tryAutoLoading(index)
                                    itemBindings[index].loadingView.visibility = View.GONE
                                }
                            }
                        }
                    }
                },
            )
            // bindHorizontalFeed casts this adapter back to submit each new list.
            adapter = LuckyBoxHorizontalFeedListAdapter(viewModel, horizontalFeedItem.title)
        }

        itemBindings.add(itemBinding)
        requireBinding.root.addView(itemBinding.root)
    }

    private fun bindHorizontalFeed(
        index: Int,
        horizontalFeedItem: LuckyBoxHorizontalFeedFragmentViewModel.Item,
    ) {
        // An empty entry hides the title and carousel but keeps the row in the stack, so later
        // indices stay aligned.
        if (horizontalFeedItem.itemList.isEmpty()) {
            itemBindings[index].titleTextView.visibility = View.GONE
            itemBindings[index].horizontalRecyclerView.visibility = View.GONE
        } else {
            itemBindings[index].titleTextView.visibility = View.VISIBLE
            itemBindings[index].horizontalRecyclerView.visibility = View.VISIBLE
        }

        val adapter = itemBindings[index].horizontalRecyclerView.adapter as LuckyBoxHorizontalFeedListAdapter
        // The copy hands the adapter a new list instance on every bind.
        adapter.submitList(horizontalFeedItem.itemList.toMutableList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the rows with the binding means the next view starts from zero rows, and every
        // row is recreated in the new root.
        itemBindings.clear()
        binding = null
    }

    companion object {
        const val EXTRA_LUCKY_BOX_FEED_CONFIG = "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_LUCKY_BOX_FEED_CONFIG"
        const val EXTRA_HORIZONTAL_FEEDS = "com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.EXTRA_HORIZONTAL_FEEDS"

        @RestrictTo(RestrictTo.Scope.LIBRARY)
        fun getInstance(
            luckyBoxFeedConfig: FeedConfig,
            horizontalFeeds: List<HorizontalFeed>,
        ): LuckyBoxHorizontalFeedFragment {
            // The config is stored as Serializable and the feeds as a Parcelable ArrayList, under
            // the same keys that onCreateView reads back.
            return LuckyBoxHorizontalFeedFragment().apply {
                arguments =
                    Bundle().apply {
                        putSerializable(EXTRA_LUCKY_BOX_FEED_CONFIG, luckyBoxFeedConfig)
                        putParcelableArrayList(EXTRA_HORIZONTAL_FEEDS, ArrayList(horizontalFeeds))
                    }
            }
        }
    }
}
