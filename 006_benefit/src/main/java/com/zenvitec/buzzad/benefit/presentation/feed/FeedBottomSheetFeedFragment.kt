package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.presentation.bi.FeedActivityEventTracker
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker.EventAttributeKey
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker.EventName
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker.EventType
import com.zenvitec.buzzad.benefit.presentation.feed.di.FeedComponentProvider
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.BuzzToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.FeedToolbarHolder
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.FeedToolbarMenuFactory
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.MenuType
import com.zenvitec.buzzad.benefit.presentation.feed.viewmodel.FeedViewModel
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import com.zenvitec.dagger.base.Injection
import javax.inject.Inject

/**
 * Hosts a FeedFragment in its child manager plus an optional toolbar, and is that FeedFragment's
 * event listener.
 */
class FeedBottomSheetFeedFragment : Fragment(), FeedFragment.FeedEventListener {
    companion object {
        internal const val TAG = "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment"
        internal const val FEED_CONFIG =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.FEED_CONFIG"
        internal const val ENTRY_POINT =
            "com.zenvitec.buzzad.benefit.presentation.feed.FeedBottomSheetFeedFragment.ENTRY_POINT"
    }

    @Inject
    lateinit var feedViewModelFactory: FeedViewModelFactory

    @Inject
    lateinit var feedEventTracker: FeedEventTracker

    @Inject
    lateinit var toolbarMenuFactory: FeedToolbarMenuFactory

    private var toolbarHolder: FeedToolbarHolder? = null
    private lateinit var feedConfig: FeedConfig

    private val feedViewModel: FeedViewModel by lazy {
        // Scoped to the activity, so it outlives this fragment and is shared with anything else
        // using this activity; requireActivity throws if read while detached.
        ViewModelProvider(requireActivity(), feedViewModelFactory)[FeedViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read before injectDependencies because the component is built from this config. A
        // missing or non-FeedConfig argument makes this cast throw.
        feedConfig = arguments?.getSerializable(FEED_CONFIG) as FeedConfig

        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bz_fragment_feed_bottom_sheet_feed, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFeedFragment()
        setupToolbar()

        // Each new instance tracks its own lifecycle; the show event is skipped on recreation from
        // saved state, so it is sent only on first creation.
        registerActivityEventTracker()
        if (savedInstanceState == null) {
            trackFeedShow()
        }
    }

    /**
     * Refreshed on every resume so badge counts changed elsewhere appear; only BuzzToolbarHolder
     * has badges, so other holders and a missing toolbar are skipped.
     */
    override fun onResume() {
        super.onResume()
        (toolbarHolder as? BuzzToolbarHolder)?.updateNotificationBadges()
    }

    /**
     * Logs whether the profile banner is visible once the feed reports its initial state.
     */
    override fun onFeedInit(profileBannerVisibility: Boolean) {
        val attributeMap = hashMapOf<String, Any?>().apply {
            this[EventAttributeKey.VISIBILITY.toString()] = profileBannerVisibility
        }
        feedEventTracker.trackEvent(
            type = EventType.FEED,
            name = EventName.PROFILE_BANNER,
            attributes = attributeMap,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun injectDependencies() {
        // The provider must be registered under this key before the fragment attaches; otherwise
        // attaching throws.
        val feedComponentProvider =
            Injection.providerMap["BuzzAdBenefit"] as FeedComponentProvider?
                ?: throw IllegalStateException("BuzzAdBenefit must be initialized first")

        feedComponentProvider.getFeedComponent(feedConfig).inject(this)
    }

    private fun setupFeedFragment() {
        // After recreation the child manager already holds the FeedFragment; it is reused, and
        // init runs again so it gets this config and listener.
        val feedFragment =
            (childFragmentManager.findFragmentByTag(FeedFragment.TAG) ?: FeedFragment()) as FeedFragment
        feedFragment.init(
            feedConfig,
            this@FeedBottomSheetFeedFragment,
            arguments?.getParcelable<EntryPoint>(ENTRY_POINT)
        )
        // Commit only when no FeedFragment exists, so a restored child is never added twice.
        if (childFragmentManager.findFragmentByTag(FeedFragment.TAG) == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    requireView().findViewById<FrameLayout>(R.id.feedFragmentContainer).id,
                    feedFragment,
                    FeedFragment.TAG
                )
                .commit()
        }
    }

    private fun setupToolbar() {
        val toolbarHolder = feedConfig.buildFeedToolbarHolder()
        // With no holder the toolbar container is left as inflated and toolbarHolder stays null.
        toolbarHolder?.let { holder ->
            if (holder is BuzzToolbarHolder) {
                holder.setToolbarMenuFactory(toolbarMenuFactory)
                holder.setToolbarMenuClickListener(object :
                    BuzzToolbarHolder.MenuClickListener {
                    override fun onClick(type: MenuType) {
                        feedViewModel.onMenuClicked(type)
                    }
                })
            }
            requireView().findViewById<FrameLayout>(R.id.toolbarLayout).visibility = View.VISIBLE
            val toolbarView = holder.getView(requireActivity(), feedConfig.unitId)
            requireView().findViewById<FrameLayout>(R.id.toolbarLayout).addView(toolbarView)
            // Keeps the toolbar's reward display in sync with the feed's total reward
            feedViewModel.getTotalReward().observe(viewLifecycleOwner, Observer { totalReward ->
                holder.onTotalRewardUpdated(totalReward)
            })
        }

        // Kept so onResume can refresh the notification badges.
        this.toolbarHolder = toolbarHolder
    }

    private fun registerActivityEventTracker() {
        val attributeMap = hashMapOf<String, Any?>().apply {
            this[FeedEventTracker.EventAttributeKey.UNIT_ID.toString()] = feedConfig.unitId
        }
        // The tracker follows this fragment's lifecycle and carries the unit id attribute.
        lifecycle.addObserver(
            FeedActivityEventTracker(
                feedEventTracker,
                attributeMap
            )
        )
    }

    private fun trackFeedShow() {
        val attributeMap = hashMapOf<String, Any?>().apply {
            this[EventAttributeKey.UNIT_ID.toString()] = feedConfig.unitId
        }
        feedEventTracker.trackEvent(
            type = EventType.FEED,
            name = EventName.SHOW,
            attributes = attributeMap,
        )
    }
}
