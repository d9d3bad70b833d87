/*
 * Shared base for the external-auth login screens: it fetches the activity-scoped view model once
 * the view exists and offers helpers that fill the terms-of-service and app-install text views.
 * Subclasses inflate their own layout, call super.onViewCreated before touching viewModel, then
 * pass their text views to the protected setters.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel

open class ExternalAuthLoginBaseFragment : Fragment() {

    /**
     * Set only in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var viewModel: ExternalAuthViewModel

    /**
     * Copies the styled text and makes the first occurrence of substring bold and in the fixed
     * color; both spans cover the range from its start index to start plus length.
     */
    private fun highlightSubstring(text: Spanned, substring: String): Spanned {
        val startIndex = text.indexOf(substring)
        val spannableString = SpannableStringBuilder(text)
        val foregroundColor = ForegroundColorSpan(Color.parseColor("#F44336"))
        val styleSpan = StyleSpan(Typeface.BOLD)
        spannableString.setSpan(foregroundColor, startIndex, startIndex + substring.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(styleSpan, startIndex, startIndex + substring.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannableString
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the host activity, so every fragment in that activity gets the same view model
        // instance; throws if no activity is attached.
        viewModel = ViewModelProvider(activity ?: throw Exception("Invalid Activity")).get(ExternalAuthViewModel::class.java)
    }

    protected fun setTermsOfServiceText(termsOfServiceView: TextView) {
        val termsHtml = getString(R.string.bz_extauth_terms_message, "https://service.example/terms")
        // The resource is formatted with the terms address, then parsed as HTML so its link
        // becomes clickable through the movement method set below.
        val termsText = HtmlCompat.fromHtml(termsHtml, 0)
        termsOfServiceView.text = highlightSubstring(termsText, getString(R.string.bz_extauth_zenvitec))
        termsOfServiceView.movementMethod = LinkMovementMethod.getInstance()
    }

    @SuppressLint("SetTextI18n")
    protected fun setAppInstallText(appInstall: TextView, pointServiceName: String) {
        val appInstallText = getString(R.string.bz_extauth_app_install, pointServiceName)
        appInstall.text = "\u24D8 $appInstallText" // Unicode Character 'CIRCLED LATIN SMALL LETTER I' (U+24D8)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
