package com.zenvitec.imageloader

/**
 * A stand-in for the maker's image loading library (com.zenvitec.imageloader): what [ImageLoader] shows while
 * loading, on an error and for an empty URL, and whom it tells; made with [imageLoaderOptions].
 */
class Options private constructor(val imageOptions: ImageOptions, val imageLoaderListener: ImageLoaderListener?) {
    interface ImageLoaderListener {
        fun onStart()
        fun onSuccess()
        fun onError(e: Exception)
    }

    /** Drawable resource ids; 0 shows none. */
    class ImageOptions {
        var loadingImageResourceId = 0
        var errorImageResourceId = 0
        var emptyUrlImageResourceId = 0
    }

    class Builder {
        private val images = ImageOptions()

        /** A field, so that [setImageLoaderListener] can stand beside it. */
        @JvmField
        var imageLoaderListener: ImageLoaderListener? = null

        fun imageOptions(block: ImageOptions.() -> Unit) = images.block()

        fun setImageLoaderListener(listener: ImageLoaderListener?) {
            imageLoaderListener = listener
        }

        fun build() = Options(images, imageLoaderListener)
    }
}

fun imageLoaderOptions(block: Options.Builder.() -> Unit): Options = Options.Builder().apply(block).build()
