@file:Suppress("DEPRECATION") // AsyncTask's shadow, onBackPressed and onReceivedError(int, ...): the APIs the code uses

package com.zenvitec.buzzad.sdk

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvitec.buzzad.example.ExampleApplication
import com.zenvitec.buzzad.example.MainActivity
import com.zenvitec.stub.gms.ShadowAdvertisingIdClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import java.net.URLDecoder
import java.security.MessageDigest

/** Robolectric's WebView keeps a history but can't tell how far back it goes: this reads it off the history. */
@Implements(WebView::class)
class ShadowWebViewHistory : ShadowWebView() {
    @Implementation
    protected fun canGoBackOrForward(steps: Int): Boolean =
        copyBackForwardList().let { it.currentIndex + steps in 0 until it.size }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowWebViewHistory::class])
class OfferWallTest {
    private val app = RuntimeEnvironment.getApplication()
    private val base = "http://127.0.0.1:18080/offerwall/"
    private val user = MainActivity.SDK_USER_ID

    @Before
    fun setUp() {
        // BuzzAd and Prefs keep their state in statics from test to test: start each from empty preferences
        Prefs.getPrefs().edit().clear().commit()
        BuzzAd.init(ExampleApplication.APP_KEY, app)
        ShadowPausedAsyncTask.overrideExecutor { it.run() } // AsyncTask works at once; its result comes with idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun press(job: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { MainActivity.JOBS.getValue(job)(it); idle() }

    private fun openedOfferWall(host: Activity): OfferWallActivity {
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(OfferWallActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun loadedUrl(webView: WebView) = shadowOf(webView).lastLoadedUrl

    /** The query the page URL carries Base64-encoded in q=, as the offerwall server reads it. */
    private fun query(url: String): Map<String, String> =
        String(Base64.decode(Uri.parse(url).getQueryParameter("q"), Base64.NO_WRAP)).split("&")
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }

    @Test fun showOfferWallLoadsTheOfferwallPageForAppKeyUserAndAdId() {
        val offerwall = openedOfferWall(press("sdk-offerwall"))
        val url = loadedUrl(offerwall.webView)

        assertTrue(url, url.startsWith("$base?q=") && url.endsWith("&is_first_page=1"))
        val q = query(url)
        val ifa = ShadowAdvertisingIdClient.DEVICE_AD_ID
        assertEquals(listOf("Offerwall", ExampleApplication.APP_KEY, ifa, user, "0", app.packageName),
            listOf(q["title"], q["unit_id"], q["ifa"], q["custom"], q["hide_header"], q["package"]))
        val md5 = MessageDigest.getInstance("MD5").digest("buz:$ifa:$user:${ExampleApplication.APP_KEY}".toByteArray())
        assertEquals(md5.joinToString("") { "%02x".format(it) }, q["check"])
        assertTrue(q.keys.containsAll(listOf("google_account_sha1", "udid_sha1", "android_id")))
    }

    @Test fun pageInterfaceOpensLinksLaunchesAndChecksAppsToastsShowsLoadingAndCloses() {
        val offerwall = openedOfferWall(press("sdk-offerwall"))
        val bridge = shadowOf(offerwall.webView).getJavascriptInterface("BuzzAd") as OfferWallInterface

        bridge.openLink("market://details?id=com.example.game")
        assertEquals(Intent.ACTION_VIEW, shadowOf(offerwall).nextStartedActivity.action)

        assertFalse(bridge.checkInstall("com.example.game"))
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.game" })
        assertTrue(bridge.checkInstall("com.example.game"))
        assertFalse(bridge.launchPackage("com.example.game")) // installed, but it has no launcher activity
        assertTrue(bridge.launchPackage(app.packageName))
        assertEquals(MainActivity::class.java.name, shadowOf(offerwall).nextStartedActivity.component?.className)

        bridge.showToast("Joined", "long")
        assertEquals("Joined", ShadowToast.getTextOfLatestToast())

        bridge.showLoading(); idle()
        assertEquals(View.VISIBLE, offerwall.progressBar.visibility)
        bridge.hideLoading(); idle()
        assertEquals(View.GONE, offerwall.progressBar.visibility)

        bridge.close()
        assertTrue(offerwall.isFinishing)
    }

    @Test fun failedLoadShowsTheErrorPageWhoseButtonLoadsThePageAgainButAnIoErrorLeavesThePage() {
        val offerwall = openedOfferWall(press("sdk-offerwall"))
        val webView = offerwall.webView
        val client: WebViewClient = shadowOf(webView).webViewClient
        val url = loadedUrl(webView)

        client.onReceivedError(webView, WebViewClient.ERROR_IO, "io", url)
        assertNull(shadowOf(webView).lastLoadDataWithBaseURL)

        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host lookup", url)
        val page = shadowOf(webView).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<title>BuzzAd Error Page</title>") && page.contains("Page reload"))
        val reload = Regex("location\\.replace\\('(.*?)'\\)").find(page)!!.groupValues[1]
        assertEquals(url, Regex("\\\\u([0-9a-f]{4})").replace(reload) { it.groupValues[1].toInt(16).toChar().toString() })
    }

    @Test fun offerwallLinksStayInThePageAndOtherSitesOpenInTheBrowser() {
        val offerwall = openedOfferWall(press("sdk-offerwall"))
        val webView = offerwall.webView
        val client: WebViewClient = shadowOf(webView).webViewClient

        assertFalse(client.shouldOverrideUrlLoading(webView, "${base}detail?id=1"))
        assertNull(shadowOf(offerwall).nextStartedActivity)
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://other.example/page"))
        assertEquals(Uri.parse("https://other.example/page"), shadowOf(offerwall).nextStartedActivity.data)
    }

    @Test fun backSkipsTheErrorPageAndTheFailedPageThenCloses() {
        val offerwall = openedOfferWall(press("sdk-offerwall"))
        val history = shadowOf(offerwall.webView)
        history.pushEntryToHistory("$base?q=first")
        history.pushEntryToHistory("${base}detail")
        history.pushEntryToHistory("BuzzAd Error Page") // the shadow's history items have their URL as title

        offerwall.onBackPressed()
        assertEquals("$base?q=first", offerwall.webView.copyBackForwardList().currentItem!!.url)
        assertFalse(offerwall.isFinishing)

        offerwall.onBackPressed()
        assertTrue(offerwall.isFinishing)
    }

    @Test fun offerwallViewEmbedsTheOfferwallWithoutHeaderAndTakesTheHostsBackPresses() {
        val host = press("sdk-offerwall-view")
        val view = host.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as OfferwallView
        val url = loadedUrl(view.webView)

        assertTrue(url, url.startsWith("$base?q="))
        assertEquals(listOf("", user, "1"), query(url).let { listOf(it["title"], it["custom"], it["hide_header"]) })

        shadowOf(view.webView).pushEntryToHistory(url)
        shadowOf(view.webView).pushEntryToHistory("${base}detail")
        host.onBackPressed()
        assertEquals(url, view.webView.copyBackForwardList().currentItem!!.url)
        assertFalse(host.isFinishing)
        host.onBackPressed()
        assertTrue(host.isFinishing)
    }

    @Test fun showInquiryPageLoadsTheInquiryPage() {
        val url = loadedUrl(openedOfferWall(press("sdk-inquiry")).webView)
        assertTrue(url, url.startsWith("${base}inquiry?q="))
        assertEquals(user, query(url)["custom"])
    }

    @Test fun userProfileGoesIntoThePageUrlAndPersonalIdsStayOutWhenNotToBeCollected() {
        val q = query(loadedUrl(openedOfferWall(press("sdk-profile")).webView))
        assertEquals(listOf("F", "1990", "Seoul"), listOf(q["sex"], q["year_of_birth"], q["region"]))
        assertFalse(q.keys.any { it in listOf("google_account_sha1", "udid_sha1", "android_id") })
    }

    @Test fun adIdIsReadFromPlayServicesAtMostOnceADay() {
        val ids = mutableListOf<String>()
        val listener = object : AdvertisingIdManager.AdidListener {
            override fun onLoaded(adid: String) { ids += adid }
            override fun onFail() { ids += "failed" }
        }
        val now = (System.currentTimeMillis() / 1000).toInt()
        PreferenceHelper.putString(PrefKey.ADID, "cached-id")
        PreferenceHelper.putInt(PrefKey.ADID_LAST_REQUEST_TIME, now - AdvertisingIdManager.PERIOD + 60)
        AdvertisingIdManager(app).loadInfo(listener)
        PreferenceHelper.putInt(PrefKey.ADID_LAST_REQUEST_TIME, now - AdvertisingIdManager.PERIOD - 1)
        AdvertisingIdManager(app).loadInfo(listener)
        idle()

        assertEquals(listOf("cached-id", ShadowAdvertisingIdClient.DEVICE_AD_ID), ids)
        assertEquals(ShadowAdvertisingIdClient.DEVICE_AD_ID, PreferenceHelper.getString(PrefKey.ADID, ""))
    }
}
