/*
 * Exposes methods to JavaScript in the offer wall WebView under the name BuzzAd. They load network
 * links in that same WebView, launch another installed app and check whether a package is
 * installed. All methods accept nullable strings from the page and report failure as false instead
 * of throwing.
 */
package com.zenvitec.buzzad.benefit.core.js

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView

import com.zenvitec.buzzad.browser.BuzzAdJavascriptInterface

/**
 * Handles JavaScript interface from within offer wall's WebView.
 */
class OfferWallJavascriptInterface(webView: WebView) :
    BuzzAdJavascriptInterface(webView) {

    private val context: Context = webView.context

    override fun getInterfaceName(): String = INTERFACE_NAME

    @JavascriptInterface
    fun openLink(link: String?) {
        // JavaScript interface calls arrive off the UI thread, so loading is posted to the
        // WebView, and only http or https links pass the filter.
        link?.takeIf { URLUtil.isNetworkUrl(it) }?.let { webView.post { webView.loadUrl(it) } }
    }

    @JavascriptInterface
    fun launchPackage(packageName: String?): Boolean {
        return try {
            val packageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(packageName!!)
            intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    @JavascriptInterface
    fun checkInstall(packageName: String?): Boolean {
        return isPackageInstalled(context, packageName)
    }

    private fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        if (packageName == null) {
            return false
        }
        return try {
            context.packageManager
                .getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    companion object {
        const val TAG = "OfferWallJavascriptInterface"
        const val INTERFACE_NAME = "BuzzAd"
    }
}
