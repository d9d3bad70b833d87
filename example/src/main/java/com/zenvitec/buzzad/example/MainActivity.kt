/*
 * Builds a scrolling column of buttons, one for each entry of JOBS in the order the entries are
 * written, and runs that entry's lambda with this activity when its button is pressed. Every job
 * takes a plain Activity, so the job objects can be called from here without knowing this class.
 * Only the offerwall-view job casts back to MainActivity, to replace the button list with an
 * embedded offerwall. Once that offerwall is set, each back press goes to it first and reaches the
 * default handling only when the offerwall does not take it.
 */
package com.zenvitec.buzzad.example

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.analytics.BATracker
import com.zenvitec.buzzad.browser.BuzzAdBrowser
import com.zenvitec.buzzad.browser.LandingInfo
import com.zenvitec.buzzad.browser.js.InstallCheckJavascriptInterface
import com.zenvitec.buzzad.sdk.BuzzAd
import com.zenvitec.buzzad.sdk.OfferwallView
import com.zenvitec.buzzad.sdk.UserProfile

/** One button per job of the SDK, labelled with the job's name. */
class MainActivity : AppCompatActivity() {
    /**
     * Null until the offerwall-view job runs. After that it holds the view that replaced the
     * button list, so onBackPressed can hand presses to it.
     */
    private var offerwallView: OfferwallView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // JOBS is a LinkedHashMap, so the buttons follow the written order of the entries. A
        // duplicate key would keep its first position but take the later lambda.
        for ((name, job) in JOBS) {
            list.addView(Button(this).apply {
                text = name
                // Shows each key exactly as written instead of in the theme's capitals.
                isAllCaps = false
                // Inside apply, this is the Button, so the activity has to be named explicitly to
                // pass it to the job.
                setOnClickListener { job(this@MainActivity) }
            })
        }
        // A ScrollView takes a single child, so the whole column goes in as one LinearLayout. With
        // this many jobs it is taller than the screen.
        setContentView(ScrollView(this).apply { addView(list) })
    }

    /** The offerwall embedded in this activity, which hands it the back presses. */
    fun showOfferwallView() {
        // Makes the offerwall the whole content before storing it in the field, so the button list
        // is gone for the rest of this activity instance.
        offerwallView = BuzzAd.getOfferwallView(this, SDK_USER_ID).also { setContentView(it) }
    }

    /**
     * Silences the deprecation warnings for both overriding and calling onBackPressed.
     */
    @Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
    override fun onBackPressed() {
        // No offerwall (null) and an offerwall that returns false both fail the check against
        // true, so the default back handling runs unless the offerwall took the press.
        if (offerwallView?.handleBackPressed() != true) super.onBackPressed()
    }

    companion object {
        /**
         * The one user id that the offerwall, inquiry and profile jobs all pass, so they act for
         * the same user.
         */
        const val SDK_USER_ID = "example-user"

        /**
         * Keys are the button labels and values are the jobs run on a press. The function
         * references point to the other job objects, whose single Activity parameter fits the
         * (Activity) -> Unit type.
         */
        val JOBS: Map<String, (Activity) -> Unit> = linkedMapOf(
            "analytics-launch" to { a -> BATracker.launch(a) },
            "analytics-cpa" to { a -> BATracker.cpaCompleted(a) },
            "analytics-cpe" to { a -> BATracker.cpeCompleted(a) },
            "analytics-action" to { a -> @Suppress("DEPRECATION") BATracker.actionCompleted(a) },
            "browser-open" to { a -> BuzzAdBrowser.getInstance(a).open(landingUrl(a)) },
            "browser-landing" to { a ->
                val url = landingUrl(a)
                // The landing info is built from the same url string that is opened next, and it
                // is added before open is called. Its numeric arguments are passed as they stand.
                BuzzAdBrowser.getInstance(a).addLandingInfo(LandingInfo(url, 10, 5000L, "Example landing"))
                BuzzAdBrowser.getInstance(a).open(url)
            },
            "browser-js" to { a ->
                BuzzAdBrowser.getInstance(a).addJavascriptInterface(InstallCheckJavascriptInterface::class.java)
                // The interface class is added before the page is opened, through the same
                // getInstance call.
                BuzzAdBrowser.getInstance(a).open(landingUrl(a))
            },
            "sdk-offerwall" to { a -> BuzzAd.showOfferWall(a, "Offerwall", SDK_USER_ID) },
            "sdk-offerwall-view" to { a -> (a as MainActivity).showOfferwallView() },
            "sdk-inquiry" to { a -> BuzzAd.showInquiryPage(a, SDK_USER_ID) },
            "sdk-profile" to { a ->
                BuzzAd.getUserProfile().apply { setGender(UserProfile.USER_GENDER_FEMALE); setBirthYear(1990); setRegion("Seoul") }
                // Order of steps: the profile is set, then do-not-collect is turned on, then the
                // offerwall opens, so the offerwall opens with both already in effect.
                BuzzAd.enableDoNotCollectPersonalData()
                BuzzAd.showOfferWall(a, "Offerwall", SDK_USER_ID)
            },
            "core-start" to CoreJobs::start,
            "core-user-profile" to CoreJobs::userProfile,
            "core-unit-settings" to CoreJobs::unitSettings,
            "core-remote-config" to CoreJobs::remoteConfig,
            "extauth-login" to ExtauthJobs::login,
            "extauth-comeback" to ExtauthJobs::comeback,
            "extauth-ad-click" to ExtauthJobs::adClick,
            "extauth-feed-open" to ExtauthJobs::feedOpen,
            "extauth-provider" to ExtauthJobs::provider,
            "privacy-consent" to ScreenJobs::privacyConsent,
            "inquiry" to ScreenJobs::inquiry,
            "post-notification-permission" to ScreenJobs::postNotificationPermission,
            "lucky-box" to ScreenJobs::luckyBox,
            "daily-reward" to ScreenJobs::dailyReward,
            "web-pages" to ScreenJobs::webPages,
            "profile-form" to ScreenJobs::profileForm,
            "current-points" to ScreenJobs::currentPoints,
            "native-ad" to AdJobs::nativeAd,
            "native-ad-click" to { AdJobs.nativeAdClick(it) },
            "native-ads" to AdJobs::nativeAds,
            "native-video" to AdJobs::nativeVideo,
            "native-articles" to AdJobs::articles,
            "native-ad2" to AdJobs::nativeAd2,
            "native-cta-states" to AdJobs::ctaStates,
            "interstitial-dialog" to InterstitialJobs::dialog,
            "interstitial-sheet" to InterstitialJobs::sheet,
            "feed" to FeedJobs::feed,
            "feed-deep-link" to FeedJobs::deepLink,
            "feed-fullscreen" to TabbedFeedJobs::fullscreen,
            "feed-bottom-sheet" to TabbedFeedJobs::bottomSheet,
            "benefit-user-profile" to BenefitJobs::userProfile,
            "benefit-user-preferences" to BenefitJobs::userPreferences,
            "benefit-session-receivers" to BenefitJobs::sessionReceivers,
            "benefit-base-reward" to BenefitJobs::baseReward,
            "benefit-launcher" to BenefitJobs::launcher,
            "benefit-sdk-version" to BenefitJobs::sdkVersion,
            "roulette" to BenefitJobs::roulette,
            "push-dialog" to PushJobs::registerWithDialog,
            "push-unregister-dialog" to PushJobs::unregisterWithDialog,
            "push-register" to PushJobs::register,
            "push-unregister" to PushJobs::unregister,
            "push-reward" to PushJobs::reward,
            "push-service" to PushJobs::service,
            "push-restart" to PushJobs::restart,
            "pop-show" to PopJobs::show,
            "pop-remove" to PopJobs::remove,
            "pop-permission" to PopJobs::permission,
            "pop-permission-activity" to PopJobs::permissionActivity,
            "pop-opt-in" to PopJobs::optIn,
            "pop-tutorial" to PopJobs::tutorial,
            "pop-unlock" to PopJobs::unlock,
            "pop-notification" to PopJobs::notification,
            "pop-restart" to PopJobs::restart,
            "pop-workers" to PopJobs::workers,
            "pop-in-app" to PopJobs::inApp,
            "pop-feed-potto" to { a -> PopJobs.feedLink(a, "potto") },
            "pop-feed-pedometer" to { a -> PopJobs.feedLink(a, "pedometer") },
            "pop-feed-pedometer-history" to { a -> PopJobs.feedLink(a, "pedometer-history") },
            "pop-pedometer" to PedometerJobs::pedometer,
            "pop-pedometer-history" to PedometerJobs::history,
            "pop-pedometer-off" to PedometerJobs::off,
        )

        /** The landing page the browser jobs open: the manifest's meta-data LANDING_URL. */
        fun landingUrl(a: Activity): String = a.packageManager
            .getApplicationInfo(a.packageName, PackageManager.GET_META_DATA)
            .metaData.getString("com.zenvitec.buzzad.example.LANDING_URL")!!
    }
}
