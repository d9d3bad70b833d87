/*
 * Opens the inquiry page for a unit through an ACTION_VIEW intent. showInquiryPage reads the app
 * id and user profile from the BuzzAdBenefitBase singleton and asks InquiryUrlBuilder for the page
 * URL. It then either starts the activity or, when no URL comes back, only logs an error.
 */
package com.zenvitec.buzzad.benefit.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.presentation.InquiryUrlBuilder

/**
 * Manages the process to show inquiry page
 */
class InquiryManager {

    companion object {

        private const val logTag = "InquiryManager"

        /**
         * Starts Inquiry Page activity with a unit id.
         *
         * @param context  Activity context
         * @param unitId   BuzzAd inquiry unit id
         */
        @SuppressLint("AndroidLogIssue")
        @JvmStatic
        fun showInquiryPage(context: Context, unitId: String) {
            val appId: String = BuzzAdBenefitBase.getInstance().core.appId
            val profile: UserProfile = BuzzAdBenefitBase.getInstance().core.userProfile
            val inquiryPageUrl = InquiryUrlBuilder.buildPageUrl(context, unitId, appId, profile)

            inquiryPageUrl?.let {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                // NEW_TASK lets startActivity succeed even when the given context is not an
                // Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } ?: Log.e(logTag, "User Profile must be set before using Inquiry Page")
        }
    }
}
