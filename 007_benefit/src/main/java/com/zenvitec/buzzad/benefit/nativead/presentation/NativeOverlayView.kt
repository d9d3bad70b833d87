/*
 * Shows an overlay on top of a native ad, and stays hidden until showOverlayIfPossible gets
 * through all its checks. showOverlayIfPossible checks its arguments, then initView inflates one
 * of two view stubs chosen by height and caches the child views, then updateVisibility sets the
 * description and calls bindOverlayMedia. bindOverlayMedia loads a Lottie animation for ".json"
 * URLs and otherwise loads an image through Glide, and either load falls back to a bundled default
 * animation if it fails. Any failed check calls setOverlayGone. The cached views outlive each
 * call, so the first successful initView fixes the layout style and the click listener.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RestrictTo
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.buzzad.benefit.nativead.R
import com.zenvitec.buzzad.benefit.nativead.databinding.BuzzNativeOverlayViewBinding
import com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayContent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzresource.dpToPx
import com.zenvitec.glide.Glide
import com.zenvitec.glide.load.DataSource
import com.zenvitec.glide.load.engine.GlideException
import com.zenvitec.glide.request.RequestListener
import com.zenvitec.glide.request.target.Target
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lottie.LottieAnimationView
import com.zenvitec.lottie.LottieComposition

class NativeOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private const val TAG = "NativeOverlayView"
    }

    /**
     * Inflates and attaches the layout that holds both view stubs when the view is constructed.
     */
    private val binding =
        BuzzNativeOverlayViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These stay null until initView looks them up in whichever stub was inflated.
     */
    private var contentView: View? = null
    private var descriptionTextView: TextView? = null
    private var lottieView: LottieAnimationView? = null
    private var imageView: ImageView? = null

    /**
     * Once this is true, initView returns early, so a later call with a different height cannot
     * switch layouts.
     */
    private val viewInitialized
        get() = contentView != null &&
            descriptionTextView != null &&
            lottieView != null &&
            imageView != null

    init {
        // The overlay starts hidden and is made visible only at the end of updateVisibility.
        this.visibility = GONE
    }

    /**
     * Each missing view or value throws, and the catch block logs it and hides the overlay, so the
     * view becomes VISIBLE only after the description is set and the media load has started. The
     * media loads finish later, so a media failure shows the default animation instead of hiding
     * the overlay.
     */
    private fun updateVisibility(
        overlayState: NativeOverlayContent?,
        nativeAd: NativeAd,
    ) {
        try {
            descriptionTextView?.apply {
                if (overlayState != null && overlayState.description != null) {
                    text = overlayState.description
                } else {
                    // This branch runs both when the content is null and when its description is
                    // null.
                    throw Exception("overlayState.content.description is null")
                }
            } ?: throw Exception("descriptionTextView is null")
            val lottie = lottieView ?: throw Exception("lottieView is null")
            val image = imageView ?: throw Exception("imageView is null")
            // The !! cannot fail here, because a null overlayState already threw in the
            // description block.
            bindOverlayMedia(overlayState!!, lottieView = lottie, imageView = image)
        } catch (e: Exception) {
            BuzzLog.e(
                TAG,
                "[Overlay] NativeOverlayView updateVisibility. Failed to set overlay visible. ${e.message}",
            )
            setOverlayGone()
            return
        }

        visibility = View.VISIBLE

        BuzzLog.d(
            TAG,
            """[Overlay] NativeOverlayView updateVisibility
>>> OVERLAY VISIBLE <<<
	(id) title: (${nativeAd.id}) ${nativeAd.title}
""",
        )
    }

    /**
     * 리소스가 Animation Asset(.json)인 경우 lottie 애니메이션으로, 이미지(.png)인 경우 ImageView로 표시
     *
     * @param overlayState 오버레이 상태 데이터
     */
    private fun bindOverlayMedia(overlayState: NativeOverlayContent, lottieView: LottieAnimationView, imageView: ImageView) {
        // The check is a case-sensitive suffix match. For example, "a/anim.json" goes to Lottie,
        // while "a/anim.JSON" or "a/b.png" goes to Glide.
        if (overlayState.imageUrl.endsWith(".json")) {
            imageView.visibility = GONE
            lottieView.visibility = VISIBLE

            lottieView.addLottieOnCompositionLoadedListener { composition ->
                onLottieCompositionLoaded(lottieView, composition)
            }
            lottieView.setFailureListener { it -> onLottieLoadFailed(this@NativeOverlayView, it) }
            // The URL is passed both as the source and as the cache key.
            lottieView.setAnimationFromUrl(overlayState.imageUrl, overlayState.imageUrl)
        } else {
            lottieView.visibility = GONE
            imageView.visibility = VISIBLE

            // Both callbacks return false, so Glide still does its normal handling of the target
            // after they run.
            Glide.with(context).addDefaultRequestListener(
                object : RequestListener<Any> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Any>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        BuzzLog.e(
                            TAG,
                            "[OVERLAY] Failed to load image. Use default lottie animation.",
                        )
                        // Replaces the failed image with the bundled animation in the same slot.
                        showDefaultLottie()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Any?,
                        model: Any?,
                        target: Target<Any>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean = false
                },
            ).load(overlayState.imageUrl).into(imageView)
        }
    }

    /**
     * Uses safe calls on the cached views, so it does nothing if initView never found them.
     */
    private fun showDefaultLottie() {
        imageView?.visibility = GONE
        lottieView?.visibility = VISIBLE
        lottieView?.setAnimation(R.raw.zenvitec_native_overlay_default_lottie)
        lottieView?.playAnimation()
    }

    /**
     * Returns true when the views are ready and false only when the height is not positive.
     */
    private fun initView(nativeAd: NativeAd, overlayClickListener: OnOverlayClickListener, viewHeight: Int): Boolean {
        BuzzLog.d(TAG, "[Overlay] initView: $viewHeight bannerHeight: ${dpToPx(150, context)}")

        if (viewInitialized) {
            return true
        }

        if (viewHeight <= 0) {
            BuzzLog.e(
                TAG,
                """[Overlay] NativeOverlayView initView
	(id) title: (${nativeAd.id}) ${nativeAd.title}
	viewHeight is invalid. viewHeight: ${viewHeight}
""",
            )
            return false
        }

        // The threshold includes its limit. For example, at density 2.0, 150dp is 300px, so a
        // height of 300 gets the banner style and 301 gets the card style.
        if (viewHeight <= dpToPx(150, context)) {
            // A ViewStub loses its parent once it is inflated, so this check skips a second
            // inflate, which would throw.
            binding.bannerStyleViewStub.parent?.let {
                binding.bannerStyleViewStub.inflate()
                BuzzLog.d(
                    TAG,
                    """[Overlay] NativeOverlayView initView viewHeight: $viewHeight
	(id) title: (${nativeAd.id}) ${nativeAd.title}
	배너 스타일 오버레이 뷰 생성
""",
                )
            }
        } else {
            binding.defaultViewStub.parent?.run {
                binding.defaultViewStub.inflate()
                BuzzLog.d(
                    TAG,
                    """[Overlay] NativeOverlayView initView viewHeight: $viewHeight
	(id) title: (${nativeAd.id}) ${nativeAd.title}
	기본(카드뷰) 스타일 오버레이 뷰 생성
""",
                )
            }
        }

        // If the inflated layout lacks any of these ids, viewInitialized stays false and the next
        // call repeats only these lookups, because the stub is already inflated.
        contentView = findViewById(R.id.overlayContentView)
        descriptionTextView = findViewById(R.id.overlayDescriptionTextView)
        lottieView = findViewById(R.id.overlayLottieView)
        imageView = findViewById(R.id.overlayImageView)

        // The listener is captured once, so a listener passed to a later call is ignored after the
        // views are ready.
        contentView?.setOnClickListener {
            onContentClick(overlayClickListener, it)
        }

        return true
    }

    private fun onLottieCompositionLoaded(lottieView: LottieAnimationView, composition: LottieComposition) {
        lottieView.playAnimation()
    }

    /**
     * Called by Lottie when loading the animation from the URL fails.
     */
    private fun onLottieLoadFailed(overlayView: NativeOverlayView, error: Throwable) {
        BuzzLog.e(
            TAG,
            "[OVERLAY] Failed to load lottie animation. Use default lottie animation.",
        )
        overlayView.showDefaultLottie()
    }

    private fun onContentClick(overlayClickListener: OnOverlayClickListener, v: View?) {
        overlayClickListener.onOverlayClick()
    }

    /**
     * Entry point for showing the overlay. The steps run in order: argument check, then initView,
     * then updateVisibility. An empty feedUnitId counts as missing.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun showOverlayIfPossible(
        nativeOverlayContent: NativeOverlayContent?,
        nativeAd: NativeAd?,
        feedUnitId: String?,
        overlayClickListener: OnOverlayClickListener,
        viewHeight: Int,
    ) {
        BuzzLog.d(
            "TRACK_DEBUG",
            "[Overlay] NativeOverlayView showOverlayIfPossible nativeAd = ${nativeAd?.title}",
        )
        if (nativeAd == null || feedUnitId.isNullOrEmpty()) {
            BuzzLog.d(
                "TRACK_DEBUG",
                "[Overlay] NativeOverlayView showOverlayIfPossible failed. nativeAd or feedUnitId is null.",
            )
            setOverlayGone()
            return
        }

        if (!initView(nativeAd, overlayClickListener, viewHeight)) {
            BuzzLog.d(
                "TRACK_DEBUG",
                "[Overlay] NativeOverlayView showOverlayIfPossible failed. initView failed.",
            )
            setOverlayGone()
            return
        }

        updateVisibility(nativeOverlayContent, nativeAd)
    }

    /**
     * Only hides the view. The inflated layout, the cached views and any loaded media remain for
     * the next call.
     */
    fun setOverlayGone() {
        this@NativeOverlayView.visibility = GONE
    }
}
