package com.zenvitec.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A stand-in for the maker's image loading library (com.zenvitec.imageloader): loads an image URL into an
 * ImageView through the served Glide, with the images and the listener of [Options].
 */
open class ImageLoader(private val context: Context) {
    fun displayImage(url: String?, imageView: ImageView, options: Options = imageLoaderOptions {}) {
        val listener = options.imageLoaderListener
        listener?.onStart()
        Glide.with(context)
            // Glide shows the fallback image for a missing URL only, so an empty one counts as missing.
            .load(url?.ifEmpty { null })
            .placeholder(options.imageOptions.loadingImageResourceId)
            .error(options.imageOptions.errorImageResourceId)
            .fallback(options.imageOptions.emptyUrlImageResourceId)
            .listener(listener?.let { ReportingListener(it) })
            .into(imageView)
    }

    private class ReportingListener(private val listener: Options.ImageLoaderListener) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            listener.onError(e ?: Exception("Failed to load $model"))
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            listener.onSuccess()
            return false
        }
    }
}
