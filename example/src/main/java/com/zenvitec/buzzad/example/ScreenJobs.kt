/*
 * Runs the benefit core's screens and services from the example's buttons, and each job writes its
 * result through CoreJobs.show. Almost every job goes through withSession. If the core already has
 * a session, the job runs at once; if not, withSession sets the host user's profile and runs the
 * job from the session-ready callback. Results arrive in three styles: listener callbacks, RxJava
 * subscriptions, and a coroutine in the activity's lifecycle scope. Only the post-notification job
 * runs without a session.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.dailyreward.presentation.DailyRewardService
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxAlreadyRewardedError
import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListener
import com.zenvitec.buzzad.benefit.core.js.BuzzAdBenefitJavascriptInterface
import com.zenvitec.buzzad.benefit.core.js.OfferWallJavascriptInterface
import com.zenvitec.buzzad.benefit.core.models.Article
import com.zenvitec.buzzad.benefit.presentation.LaunchInfo
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyEventListener
import com.zenvitec.buzzad.benefit.profile.presentation.ProfileFormViewManager
import com.zenvitec.buzzad.benefit.util.CurrentPointManager
import com.google.gson.Gson
import com.zenvitec.buzzad.example.CoreJobs.show
import kotlinx.coroutines.launch

/** The jobs of the benefit core's screens and services; each shows what it got above the buttons. */
object ScreenJobs {
    /** The lucky box's unit (the server's answer for the app's lucky-box promotion). */
    const val LUCKY_BOX_UNIT_ID = "200000001"

    /**
     * The consent sheet, once the session is ready and the consent UI's state is read from the remote config
     * (as the SDK's start does then); the answer is stored, and whether ads may be allocated follows it.
     */
    fun privacyConsent(a: Activity) = withSession(a) {
        val manager = BuzzAdBenefit.getPrivacyPolicyManager()
        // Called before showConsentUI, so the sheet is shown with the state read from the remote
        // config.
        manager.initPrivacyPolicyUiState()
        manager.showConsentUI(a, object : PrivacyPolicyEventListener {
            override fun onUpdated(accepted: Boolean) =
                show(a, "consent ${if (accepted) "granted" else "revoked"}; stored: ${manager.isConsentGranted()}; ads allocated: ${manager.canAllocateAd()}")
        })
        // Runs right after the sheet is requested and before any answer, so it reports the values
        // stored before. onUpdated reports the new ones later.
        show(a, "consent stored before: ${manager.isConsentGranted()}; ads allocated: ${manager.canAllocateAd()}")
    }

    /** The inquiry page for the host's user, opened in the browser. */
    fun inquiry(a: Activity) = withSession(a) { BuzzAdBenefit.getInstance().showInquiryPage(a, CoreJobs.UNIT_ID) }

    /** The post-notification permission: asked once, the answer kept by the system. */
    fun postNotificationPermission(a: Activity) {
        val helper = BuzzAdBenefitBase.getInstance().postNotificationPermissionHelper
        // Returns whether a request was made; false is reported as "not asked again". isGranted is
        // read right away, before any answer to a request just made.
        val asked = helper.requestPermissionIfNeeded(a)
        show(a, "post-notification permission ${if (asked) "asked" else "not asked again"}; granted: ${helper.isGranted()}")
    }

    /** The lucky box: its days from the server, then taking part today; a day already rewarded is said so. */
    fun luckyBox(a: Activity) = withSession(a) {
        // Both calls below run inside the activity's lifecycle scope, which ends with the
        // activity. The cast holds for MainActivity, which is an AppCompatActivity.
        val service = LuckyBoxService.getInstance(LUCKY_BOX_UNIT_ID)
        (a as AppCompatActivity).lifecycleScope.launch {
            try {
                val detail = service.getLuckyBoxDetail()
                val before = "lucky box \"${detail.title}\": day ${detail.today} of ${detail.states}"
                try {
                    // Checks in for the day the detail calls today. An already rewarded day comes
                    // back as LuckyBoxAlreadyRewardedError and is reported under the same "before"
                    // line.
                    val after = service.requestAttendance(detail.today)
                    show(a, before, "took part: ${after.rewardAmount} points (${after.message}); days now ${after.states}")
                } catch (e: LuckyBoxAlreadyRewardedError) {
                    show(a, before, "day ${detail.today} already rewarded")
                }
            } catch (e: Exception) {
                // Any other failure of either call ends up here; the inner catch takes only the
                // already-rewarded case.
                show(a, "lucky box failed: $e")
            }
        }
    }

    /** The daily reward: read from the server and checked in; a day already checked in is said so. */
    fun dailyReward(a: Activity) = withSession(a) {
        val service = DailyRewardService.getInstance(CoreJobs.UNIT_ID)
        // One error handler shared by both requests.
        val failed = { e: Throwable -> show(a, "daily reward failed: $e") }
        service.loadDailyReward().subscribe({ loaded ->
            val before = "daily reward: ${loaded.details.attendedDays} of ${loaded.details.maxAttendableDays} days"
            // A day already checked in skips the second request entirely.
            if (loaded.entryPoint.isAttended) {
                show(a, before, "today already checked in")
            } else {
                // The check-in is subscribed inside the load's success callback, so it only starts
                // after the load has succeeded.
                service.requestAttendance().subscribe({ attended ->
                    show(a, before, "checked in: ${attended.details.attendedDays} of ${attended.details.maxAttendableDays} days; ${attended.details.attendanceResultMessage}")
                }, failed)
            }
        }, failed)
    }

    /**
     * An article whose landing opens in the app: DefaultLauncher opens it in the in-app browser with the
     * benefit and offerwall JavaScript interfaces, which answer the page's calls.
     */
    fun webPages(a: Activity) = withSession(a) {
        // A loopback address, so the landing page must be served on the device itself, on port
        // 18080.
        val landing = "http://127.0.0.1:18080/benefit/landing.html"
        // Gson fills the Article from this JSON and ignores keys that match none of its fields.
        // click_url is the same landing address that is launched below.
        val article = Gson().fromJson("""{"id": 1001, "creative": {"type": "IMAGE", "landing_type": "IN_APP",
            "title": "An in-app landing", "click_url": "$landing"}}""", Article::class.java)
        // The third argument is null. The list names the JavaScript interface classes as classes,
        // not instances.
        BuzzAdBenefitBase.getInstance().launcher.launch(a, LaunchInfo.Builder(Uri.parse(landing)).article(article).build(), null,
            listOf(BuzzAdBenefitJavascriptInterface::class.java, OfferWallJavascriptInterface::class.java))
    }

    /**
     * The profile form, from a context that is no AppCompatActivity, so its dummy activity hosts it: the
     * birth year and gender picked become the user's profile.
     */
    fun profileForm(a: Activity) = withSession(a) {
        // Called with the application context. launchProfileForm hands the callback a stream of
        // the form's closing, and the profile is read when that stream emits.
        ProfileFormViewManager(a.applicationContext, CoreJobs.UNIT_ID).launchProfileForm { closed ->
            closed.subscribe { _ ->
                val profile = BuzzAdBenefitBase.getInstance().core.userProfile
                // The profile is read only after the form closes, so it shows what the form
                // stored.
                show(a, "profile form closed: born ${profile.birthYear}, gender ${profile.gender}")
            }
        }
    }

    /** The current points sheet: the balance from the server, as progress to the next redemption. */
    fun currentPoints(a: Activity) = withSession(a) { CurrentPointManager.showCurrentPointDialog(a) }

    /** Runs the job once the host's user has a session. */
    private fun withSession(a: Activity, job: () -> Unit) {
        val core = BuzzAdBenefitBase.getInstance().core
        // With a session the job runs synchronously on the caller's thread. Without one it runs
        // later, from onSessionReady.
        if (core.authManager.hasSession()) return job()
        // Setting the host user's profile is what starts the session. On an error the job never
        // runs, and only the message is shown.
        core.setUserProfile(CoreJobs.HOST_USER, object : SessionReadyListener {
            override fun onSessionReady() = job()
            override fun onError(throwable: Throwable) = show(a, "session failed: ${throwable.message}")
        })
    }
}
