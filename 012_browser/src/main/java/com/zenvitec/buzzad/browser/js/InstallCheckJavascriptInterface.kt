/*
 * Exposes three calls to page JavaScript under the name from getInterfaceName: loading a URL in
 * the same WebView, starting another app's launch activity, and reporting whether a package is
 * installed. The install check goes through a private Context extension that turns a missing
 * package into false. That extension uses a PackageManager helper that picks the lookup call by
 * SDK level.
 */
package com.zenvitec.buzzad.browser.js

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface

/**
 * Provides JavaScript functionality to check installed packages and launch them from the host
 * application.
 *
 * The injected object exposes the following callable functions during a web session:
 * - `BuzzAd.openLink(link)`
 * - `BuzzAd.launchPackage(packageName)`
 * - `BuzzAd.checkInstall(packageName)`
 */
class InstallCheckJavascriptInterface(webView: WebView) :
    BuzzAdJavascriptInterface(webView) {
    private val context: Context = webView.context

    override fun getInterfaceName() = INTERFACE_NAME

    @JavascriptInterface
    fun openLink(link: String?) {
        // Calls from JavaScript arrive on a background thread, so loadUrl is posted to the
        // WebView's own thread; a null link does nothing.
        link?.let { webView.post { webView.loadUrl(link) } }
    }

    @JavascriptInterface
    fun launchPackage(packageName: String?): Boolean {
        // A null name, a package with no launch activity, or a failed start all throw inside this
        // block and yield false.
        return try {
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(packageName!!)!!
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JavascriptInterface
    fun checkInstall(packageName: String?): Boolean {
        return context.isInstalled(packageName)
    }

    private fun Context.isInstalled(packageName: String?): Boolean {
        packageName ?: return false
        return try {
            packageManager.getPackageInfoCompat(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun PackageManager.getPackageInfoCompat(
        packageName: String,
        flags: Int = 0,
    ): PackageInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the flags are wrapped in PackageInfoFlags; older levels use the
            // deprecated int overload.
            getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
        } else {
            @Suppress("DEPRECATION") getPackageInfo(
                packageName,
                flags,
            )
        }

    companion object {
        const val TAG = "InstallCheckJavascriptInterface"
        const val INTERFACE_NAME = "BuzzAd"
    }
}
