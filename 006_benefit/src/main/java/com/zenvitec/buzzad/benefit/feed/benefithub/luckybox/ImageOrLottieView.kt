/*
 * Shows either a static image or a looping Lottie animation, and falls back to a resource when
 * loading fails. Both child views fill the frame, and every path hides one of them so only one is
 * visible. setUrl sends URLs ending in ".json" to Lottie and sends all other URLs to Glide. A
 * failure on either path calls setResource. That method uses Lottie for raw resources and the
 * image view for anything else.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.zenvitec.glide.Glide
import com.zenvitec.glide.load.DataSource
import com.zenvitec.glide.load.engine.GlideException
import com.zenvitec.glide.request.RequestListener
import com.zenvitec.glide.request.target.Target
import com.zenvitec.lottie.LottieAnimationView

class ImageOrLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val lottieView = LottieAnimationView(context)
    /**
     * This is set before loading starts, so a repeat call with a URL whose load failed is still
     * skipped and the fallback stays.
     */
    private var currentUrl: String = ""

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(lottieView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun setResource(resId: Int) {
        // Raw resources are treated as Lottie animations. A drawable resource goes to the image
        // view instead.
        if (context.resources.getResourceTypeName(resId) == "raw") {
            imageView.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            lottieView.setAnimation(resId)
            lottieView.playAnimation()
            // Restart mode with infinite repeats makes the animation loop from its first frame
            // forever.
            lottieView.repeatMode = ValueAnimator.RESTART
            lottieView.repeatCount = ValueAnimator.INFINITE
        } else {
            imageView.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
            imageView.setImageResource(resId)
        }
    }

    fun setUrl(url: String, fallbackId: Int) {
        if (currentUrl == url) return
        currentUrl = url
        // The check is case-sensitive, so a URL ending in ".JSON" goes to Glide.
        if (url.endsWith(".json")) {
            imageView.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            lottieView.setAnimationFromUrl(url)
            lottieView.playAnimation()
            lottieView.repeatMode = ValueAnimator.RESTART
            lottieView.repeatCount = ValueAnimator.INFINITE
            // A Lottie load failure swaps in the fallback resource.
            lottieView.setFailureListener {
                fallbackOnFailure(it, fallbackId)
            }
        } else {
            imageView.visibility = View.VISIBLE
            lottieView.visibility = View.GONE
            Glide.with(context).load(url).addListener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        setResource(fallbackId)
                        // Returning true tells Glide the failure was handled, so the fallback set
                        // by setResource is not replaced on the target.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the loaded drawable into imageView as
                        // usual.
                        return false
                    }
                }
            ).into(imageView)
        }
    }

    /**
     * The fallback is shown whatever the Lottie error was.
     */
    private fun fallbackOnFailure(it: Throwable, fallbackId: Int) {
        setResource(fallbackId)
    }
}
