/*
 * Builds image loader options that show the same placeholder drawable while loading, on load error
 * and when the image URL is empty.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions

object VideoAdViewImageLoaderOptionsFactory {
    fun create(): Options =
        imageLoaderOptions {
            imageOptions {
                loadingImageResourceId = R.drawable.bz_ic_placeholder
                errorImageResourceId = R.drawable.bz_ic_placeholder
                emptyUrlImageResourceId = R.drawable.bz_ic_placeholder
            }
        }
}
