/*
 * Builds a banner whose single link, tinted with the theme's primary color, opens the privacy
 * policy address from string resources through an ACTION_VIEW intent. Construction does all the
 * setup: init inflates the layout into this FrameLayout and attaches the click listener, so no
 * further call is needed. PrivacyPolicyItemDecoration finds this view by its type.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.feed.R

/**
 * 프라이버시 노출을 위한 배너 View
 */
public class FeedPrivacyPolicyBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        // Full width and content height; a parent that adds the view with its own params replaces
        // these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val root: View = LayoutInflater.from(context).inflate(R.layout.bz_view_privacy_policy_banner, this)
        val privacyPolicyLink = root.findViewById<TextView>(R.id.privacyPolicyLink)
        privacyPolicyLink.setTextColor(ZenvitecTheme().getZenvitecColorPrimary(context))
        privacyPolicyLink.setOnClickListener(PrivacyPolicyLinkListener(context))
    }

    private class PrivacyPolicyLinkListener(private val context: Context) : View.OnClickListener {

        override fun onClick(v: View) {
            // The URL is read at click time, not at construction.
            context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(context.getString(R.string.bz_privacy_policy_url))))
        }
    }
}
