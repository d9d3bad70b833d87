/*
 * Opens feed-related destinations from a given context. The inquiry page for a unit is delegated
 * to InquiryManager. The point history web page is opened through an ACTION_VIEW intent. When no
 * activity can handle that intent, the error is logged and a short toast is shown.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.zenvitec.buzzad.benefit.util.InquiryManager
import com.zenvitec.buzzad.browser.R
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

class FeedNavigator @Inject constructor() {
    private val tag = "FeedNavigator"

    fun showInquiryPage(context: Context, unitId: String) {
        InquiryManager.showInquiryPage(context, unitId)
    }

    fun openNaverpayPointHistoryPage(context: Context) {
        val url =
            "https://m.pay.naver.com/o/point?tabMenu=POINT_TOTAL"
        val uri: Uri = Uri.parse(url)
        val intent: Intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        try {
            // Throws ActivityNotFoundException when no installed app can view the URL, for example
            // when there is no browser.
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            BuzzLog.e(tag, "openNaverpayPointHistoryPage", e)
            Toast.makeText(context, context.getString(R.string.bz_browser_error_browser), Toast.LENGTH_SHORT).show()
        }
    }
}
