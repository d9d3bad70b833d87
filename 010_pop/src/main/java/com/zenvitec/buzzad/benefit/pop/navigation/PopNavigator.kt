/*
 * Routes pop screens inside the hosting activity. launchUri sends web URIs to an external browser
 * and sends matching buzzad deep links to the potto, pedometer and pedometer-history launchers,
 * while callers can also invoke any launcher directly. Each fragment launcher requires an
 * AppCompatActivity, packs its inputs into a fresh Bundle and hands the fragment to showFragment,
 * which adds it over the feed container on the back stack. launchCustomFragment also checks the
 * current top entry so that a landing of the same type is not stacked twice. The class keeps no
 * state of its own and works only from its arguments and the activity's fragment manager.
 */
package com.zenvitec.buzzad.benefit.pop.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment
import com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment
import com.zenvitec.buzzad.benefit.util.InquiryManager

class PopNavigator {

    /**
     * Treats the fragment list entry at the index equal to the back-stack count as the top one. It
     * then checks whether the fragment that entry holds in customContentContainer is of the given
     * fragment's class or a subclass of it. An empty container yields false.
     */
    private fun isTopFragmentSameType(activity: AppCompatActivity, fragment: Fragment): Boolean {
        val fragmentManager = activity.supportFragmentManager
        val topFragment = fragmentManager.fragments[fragmentManager.backStackEntryCount]
        val containedFragment = topFragment.childFragmentManager.findFragmentById(R.id.customContentContainer)
        return containedFragment != null && fragment::class.java.isAssignableFrom(containedFragment::class.java)
    }

    private fun popTopFragment(activity: AppCompatActivity) {
        activity.supportFragmentManager.popBackStack()
    }

    /**
     * The fragment is added rather than replaced, so the feed underneath stays in place. The
     * transaction is recorded on the back stack, so Back removes it with the reverse slide.
     * Committing while allowing state loss lets the call go through even after the activity has
     * saved its state, but the transaction is then not restored.
     */
    private fun showFragment(activity: AppCompatActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                        R.anim.zenvitec_slide_in_from_right_to_left,
                        R.anim.zenvitec_slide_out_from_left_to_right,
                        R.anim.zenvitec_slide_in_from_right_to_left,
                        R.anim.zenvitec_slide_out_from_left_to_right
                ).add(R.id.feedContainer, fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
    }

    /**
     * This is the same test that launchUri uses for its deep-link branch: the scheme must be
     * buzzad and the host must equal this app's package name, so links aimed at another package
     * are rejected.
     */
    fun isDeepLink(context: Context, uri: Uri): Boolean {
        return uri.scheme == "buzzad" && uri.host == context.packageName
    }

    fun launchUri(context: Context, uri: Uri, unitId: String, popEventSession: PopEventSession?) {
        /*
         * For http -> Move to browser.
         * For otherwise, try deep link.
         */
        when {
            // A null scheme makes the null-aware call yield null, which is not true, so URIs
            // without a scheme skip this branch. Both http and https match the prefix.
            uri.scheme?.startsWith("http") == true -> {
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // The new-task flag lets a non-activity context, such as the application context,
                // start the browser.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            uri.scheme == "buzzad" && uri.host == context.packageName -> {
                // Only the three listed paths launch anything, and any other path is ignored
                // without error, as is a URI that matches neither branch. For example, scheme
                // buzzad with the package name as host and path /pop/feed/pedometer opens the
                // pedometer screen.
                when (uri.path) {
                    "/pop/feed/potto" -> launchPotto(context, unitId, popEventSession)
                    "/pop/feed/pedometer" -> launchPedometer(context, popEventSession)
                    "/pop/feed/pedometer-history" -> launchPedometerHistory(context, popEventSession)
                }
            }
        }
    }

    fun launchPedometerHistory(context: Context, popEventSession: PopEventSession?) {
        if (context is AppCompatActivity) {
            val fragment = PedometerHistoryFragment.newInstance()
            val arguments = Bundle()
            // The session may be null, in which case a null entry is stored under the key.
            arguments.putParcelable("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerHistoryFragment.EXTRA_POP_EVENT_SESSION", popEventSession)
            fragment.arguments = arguments

            showFragment(context, fragment)
        } else {
            // A context that is not an AppCompatActivity has no support fragment manager, so the
            // call fails with IllegalAccessException instead of showing nothing.
            throw IllegalAccessException("For PedometerHistory, context must be activity")
        }
    }

    fun launchPedometer(context: Context, popEventSession: PopEventSession?) {
        if (context is AppCompatActivity) {
            val fragment = PedometerFragment.newInstance()
            val arguments = Bundle()
            arguments.putParcelable("com.zenvitec.buzzad.benefit.pop.pedometer.PedometerFragment.EXTRA_POP_EVENT_SESSION", popEventSession)
            fragment.arguments = arguments

            showFragment(context, fragment)
        } else {
            throw IllegalAccessException("For Pedometer, context must be activity")
        }
    }

    fun launchPotto(context: Context, unitId: String, popEventSession: PopEventSession?) {
        if (context is AppCompatActivity) {
            BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, PopConfig::class.java) as PopConfig

            val fragment = PottoFragment.newInstance()
            val arguments = Bundle()
            arguments.putParcelable("com.zenvitec.buzzad.benefit.pop.potto.PottoFragment.EXTRA_POP_EVENT_SESSION", popEventSession)
            fragment.arguments = arguments

            showFragment(context, fragment)

            // FEED_SHOW is tracked only after the transaction has been committed, and it is tagged
            // with this unit id and the session's attributes. The pedometer launchers send no such
            // event.
            val popEventTracker = PopEventTracker(unitId, AttributeMapBuilderImpl())
            val attributeMap = popEventTracker.buildSessionAttributeMap(popEventSession)
            popEventTracker.trackEvent(PopEventTracker.EventType.FEED_SHOW, PopEventTracker.EventName.POTTO, attributeMap)
        } else {
            throw IllegalAccessException("For potto, context must be activity")
        }
    }

    fun launchSettings(context: Context, unitId: String, feedConfig: FeedConfig?) {
        if (context is AppCompatActivity) {
            val fragment = SettingsFragment.newInstance()
            val arguments = Bundle()
            // Exactly one of the two keys is set: the serialized feed config when one is given,
            // otherwise the unit id.
            feedConfig?.let {
                arguments.putSerializable("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_FEED_CONFIG", it)
            } ?: run {
                arguments.putString("com.zenvitec.buzzad.benefit.presentation.feed.settings.EXTRA_UNIT_ID", unitId)
            }
            fragment.arguments = arguments
            showFragment(context, fragment)
        } else {
            throw IllegalAccessException("For Settings, context must be activity")
        }
    }

    fun launchInquiry(context: Context, unitId: String) {
        // No activity check happens here; the context goes straight to InquiryManager.
        InquiryManager.showInquiryPage(context, unitId)
    }

    fun launchCustomFragment(context: Context, customInAppLandingInfo: CustomInAppLandingInfo) {
        if (context is AppCompatActivity) {
            // If the top entry already shows this landing's fragment type, the call does nothing.
            // Otherwise the top back-stack entry is popped before the new landing is added, so the
            // landing takes that entry's place instead of piling on top of it.
            if (!isTopFragmentSameType(context, customInAppLandingInfo.fragment)) {
                val fragment = CustomInAppLandingFragment.newInstance(customInAppLandingInfo)
                popTopFragment(context)
                showFragment(context, fragment)
            }
        } else {
            throw IllegalAccessException("For launching fragment, context must be activity")
        }
    }
}
