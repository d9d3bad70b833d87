/*
 * Two overloads put an image into an ImageView: one sets a local drawable resource, and the other
 * loads a URL through BuzzImageLoader with a placeholder drawable.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zenvitec.buzzad.benefit.extauth.R
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.imageloader.imageLoaderOptions

class ImageUtil {
    public fun loadImage(
        @DrawableRes imageResource: Int?,
        imageView: ImageView
    ) {
        // A null resource leaves the view's current image untouched.
        imageResource ?: return
        imageView.setImageResource(imageResource)
    }

    public fun loadImage(
        imageUrl: String?,
        imageView: ImageView
    ) {
        // One placeholder covers the loading, error and empty-URL states, so the view shows it in
        // all three cases.
        val options =
            imageLoaderOptions {
                imageOptions {
                    loadingImageResourceId = R.drawable.bz_ic_placeholder
                    errorImageResourceId = R.drawable.bz_ic_placeholder
                    emptyUrlImageResourceId = R.drawable.bz_ic_placeholder
                }
            }
        // A new loader is built on every call from the view's own context.
        BuzzImageLoader(imageView.context)
            .displayImage(
                imageUrl,
                imageView,
                options,
            )
    }
}
