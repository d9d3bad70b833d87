/*
 * Decides how a landing URI opens. The in-app path needs five conditions: the URI scheme starts
 * with "http", the context is an AppCompatActivity, a container id is set, the launch has no ad,
 * and the creative's landing type is IN_APP. It then slides a CardViewLandingFragment into that
 * container on the back stack and reports success. Every other case goes to the wrapped
 * DefaultLauncher. The fragment's reward and minimum stay come from the launch's LANDING event, so
 * setContainerId must be called before launch for the fragment path to be taken.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.content.Context
import androidx.annotation.IdRes
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.core.models.Event
import com.zenvitec.buzzad.benefit.presentation.DefaultLauncher
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface
import com.zenvitec.buzzad.browser.LandingInfo
import com.zenvitec.buzzresource.R
import java.io.Serializable

/**
 * Custom [Launcher] for Feed, which pushes [CardViewLandingFragment] if possible, or delegates to the default launcher otherwise.
 */
class CardViewLauncher @VisibleForTesting constructor(private val defaultLauncher: DefaultLauncher) : Launcher(), Serializable {

    constructor() : this(DefaultLauncher())
    private var containerId: Int? = null

    /**
     * Converts the reward extra "minimum_stay_duration", a string of seconds, to milliseconds. For
     * example, "15" becomes 15000. A missing event, reward, extra map or key gives 0. A
     * non-numeric string makes toLong throw.
     */
    private fun getLandingDuration(event: Event?): Long {
        event ?: let {
            return 0L
        }

        val reward = event.reward
        val extra = reward?.extra
        val minStayDuration = extra?.get(MINIMUM_STAY_DURATION) as String?
        return if (reward != null && extra != null && minStayDuration != null) {
            minStayDuration.toLong() * 1000
        } else {
            0L
        }
    }

    /**
     * Returns the event reward's receivable amount. A missing event or reward gives 0.
     */
    private fun getLandingReward(event: Event?): Int {
        event?.let {
            return it.reward?.receivableAmount ?: 0
        }
        return 0
    }

    /**
     * Passing null turns off the fragment path, so later launches go to the default launcher.
     */
    fun setContainerId(@IdRes containerId: Int?) {
        this.containerId = containerId
    }

    override fun launch(context: Context, launchInfo: LaunchInfo, listener: LauncherEventListener?, javascriptInterfaces: List<Class<out BuzzAdJavascriptInterface>>?) {
        // The base launch runs first, whichever branch is taken below.
        super.launch(context, launchInfo, listener, javascriptInterfaces)
        val uri = launchInfo.uri
        val event = launchInfo.getEvent(Event.Type.LANDING)
        // A null creative counts as not in-app.
        val inApp = launchInfo.creative?.let {
            it.landingType == Creative.LandingType.IN_APP
        } ?: false
        // startsWith("http") matches both http and https. A null scheme fails the check.
        if (uri.scheme?.startsWith("http") == true
            && context is AppCompatActivity && containerId != null
            && launchInfo.ad == null
            && inApp)
        {
            val landingInfo = LandingInfo(uri.toString(), getLandingReward(event), getLandingDuration(event), null)
            val fragment = CardViewLandingFragment.newInstance(landingInfo).apply {
                setTitle(launchInfo.title)
            }
            // The same slide pair serves enter/exit and pop, so a back press slides the card out.
            // addToBackStack makes back remove it. commitAllowingStateLoss lets the commit go
            // through even after the activity has saved state.
            context.supportFragmentManager.beginTransaction()
                    .setCustomAnimations(
                            R.anim.zenvitec_slide_in_from_right_to_left,
                            R.anim.zenvitec_slide_out_from_left_to_right,
                            R.anim.zenvitec_slide_in_from_right_to_left,
                            R.anim.zenvitec_slide_out_from_left_to_right)
                    .add(containerId!!, fragment, CARD_VIEW_FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commitAllowingStateLoss()
            // Called once the transaction is committed. The commit runs asynchronously, so the
            // fragment may not be shown yet.
            listener?.onLandingSucceeded(this, launchInfo)
        } else {
            // Forwards the javascript interfaces given to this call.
            defaultLauncher.launch(context, launchInfo, listener, javascriptInterfaces)
        }
    }

    companion object {
        private val LOG_TAG = Launcher::class.java.simpleName
        /**
         * The tag the landing fragment is added under.
         */
        const val CARD_VIEW_FRAGMENT_TAG = "CardViewFragment"
        private const val MINIMUM_STAY_DURATION = "minimum_stay_duration"
    }
}
