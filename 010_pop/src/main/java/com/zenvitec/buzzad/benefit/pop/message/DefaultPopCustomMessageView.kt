/*
 * Shows a custom pop message as a title, a countdown line and a logo loaded from a URL, with the
 * logo container shown only after the image loads. updateView fills the title and the countdown
 * text, updateIcon loads the logo, and getMessage reads the title back.
 */
package com.zenvitec.buzzad.benefit.pop.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions

class DefaultPopCustomMessageView(context: Context) : PopCustomMessageView(context) {
    // The layout has to be inflated before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.bz_view_custom_preview_message, this)
    }

    private val titleView: TextView = findViewById(R.id.textTitle)
    private val descriptionView: TextView = findViewById(R.id.textDescription)
    private var layoutLogo: ViewGroup = findViewById(R.id.layoutButton)
    private val logoImageView: ImageView = findViewById(R.id.logoImage)

    override fun getDurationInSeconds(): Int = 5

    override fun updateView(message: String?, remainSeconds: Int) {
        titleView.text = message
        // remainSeconds is formatted into the description string resource, so each call rewrites
        // the line with the new count.
        descriptionView.text = context.getString(R.string.bz_pop_message_view_description, remainSeconds)
    }

    override fun updateIcon(iconUrl: String?) {
        val loaderOptions = imageLoaderOptions {
            setImageLoaderListener(object : Options.ImageLoaderListener {
                override fun onStart() {
                    // The logo container stays hidden while loading and after an error, so a
                    // missing or failed icon leaves no empty logo area.
                    layoutLogo.visibility = View.GONE
                }

                override fun onSuccess() {
                    layoutLogo.visibility = View.VISIBLE
                }

                override fun onError(e: Exception) {
                    layoutLogo.visibility = View.GONE
                }
            })
        }
        // A new BuzzImageLoader is created on each call, using this view's context.
        BuzzImageLoader(context).displayImage(iconUrl, logoImageView, loaderOptions)
    }

    /**
     * Returns the last title set, or an empty string if the message was null, because TextView
     * stores null text as empty.
     */
    override fun getMessage(): String = titleView.text.toString()
}
