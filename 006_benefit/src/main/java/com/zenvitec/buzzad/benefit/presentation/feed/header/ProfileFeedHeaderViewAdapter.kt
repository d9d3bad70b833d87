/*
 * Feed header adapter that shows a profile banner; tapping the banner opens the profile form and
 * tracks a click event. When the form closes, the adapter checks on the main thread whether the
 * profile still needs information. Once it no longer does, the adapter disposes the close
 * subscription and asks the FeedRefresher to refresh the feed. The banner view and the close
 * subscription are mutable fields shared by binding, the click listener and that check.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.bi.FeedEventTracker
import com.zenvitec.buzzad.benefit.presentation.feed.R
import com.zenvitec.buzzad.benefit.profile.presentation.ProfileFormViewManager
import com.zenvitec.buzzad.benefit.profile.util.BuzzUserProfileUtil
import com.zenvitec.lib.BuzzLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ProfileFeedHeaderViewAdapter(
    private val unitId: String,
    private val refresher: FeedRefresher
) : FeedHeaderViewAdapter {
    private val eventTracker = FeedEventTracker(unitId)

    private var profileBanner: ViewGroup? = null
    private var profileFormClosedDisposable: Disposable? = null

    override fun onCreateView(context: Context, parent: ViewGroup): View {
        // attachToRoot is false, so the view comes back unattached and the parent only supplies
        // layout params.
        return (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.bz_view_feed_profile_header, parent, false)
    }

    override fun onBindView(view: View, reward: Int) {
        profileBanner = view.findViewById(R.id.profileBanner)
        view.findViewById<TextView>(R.id.profileBannerText)
        view.findViewById<TextView>(R.id.profileBannerDescription)

        profileBanner?.setOnClickListener(ProfileBannerClickListener(this))
    }

    override fun onDestroyView() {
    }

    /**
     * While information is still missing, the subscription stays active and the feed is not
     * refreshed, so a later close can check again.
     */
    private fun checkProfileCompleted() {
        val utils = BuzzUserProfileUtil()
        if (!utils.needMoreInformation()) {
            profileFormClosedDisposable?.dispose()
            profileFormClosedDisposable = null
            refreshFeed()
        }
    }

    private fun refreshFeed() {
        BuzzLog.d(TAG, "refreshFeed()")
        refresher.refresh()
    }

    private class ProfileBannerClickListener(private val adapter: ProfileFeedHeaderViewAdapter) : View.OnClickListener {
        override fun onClick(view: View) {
            val context = view.context
            // The form hands back an observable of its close event. The stored disposable replaces
            // any earlier one, and observeOn moves the completion check onto the main thread.
            ProfileFormViewManager(context, adapter.unitId).launchProfileForm { closedObservable ->
                adapter.profileFormClosedDisposable = closedObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { _, _ -> adapter.checkProfileCompleted() }
            }
            adapter.eventTracker.trackEvent(FeedEventTracker.EventType.FEED, FeedEventTracker.EventName.PROFILE_BANNER_CLICK)
        }
    }

    companion object {
        private const val TAG = "ProfileFeedHeaderViewAdapter"
    }

    interface FeedRefresher {
        fun refresh()
    }
}
