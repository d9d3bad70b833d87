/*
 * Wraps a set of ad views in a binder that passes every listener, bind and unbind call, keyed by
 * an integer adKey, to the NativeAd2PoolInternal it currently holds. The nested Builder collects
 * the views, refuses to build while any of six required views is missing, and gives each new
 * binder a fresh NativeAd2Pool made from the unit id. setPool can later move the binder to another
 * pool. Every method that reads internalPool depends on a pool having been set first, which build
 * does.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewComponents
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView

/**
 * [NativeAd2ViewBinder] binds [NativeAd2] to the views.
 */
public class NativeAd2ViewBinder private constructor(
    private val viewComponents: NativeAd2ViewComponents
) {

    /**
     * Assigned only in setPool. Reading it before then throws
     * UninitializedPropertyAccessException, so a binder is usable only once a pool has been set,
     * as build does.
     */
    private lateinit var internalPool: NativeAd2PoolInternal

    public companion object {}

    /**
     * Three cases: the first call only assigns; the same internal pool returns at once; a
     * different pool is checked and then receives the view models under adKey. For example, a
     * target already holding 10 view models throws, while one holding 9 accepts the move and
     * becomes the current pool.
     */
    public fun setPool(adKey: Int, pool: NativeAd2Pool) {
        if (::internalPool.isInitialized) {
            // Compares the wrapped internal pools, so a different NativeAd2Pool that wraps the
            // current internal pool changes nothing.
            if (internalPool == pool.internalPool) {
                return
            } else {
                // The limit is checked on the target pool, before any move. When it throws,
                // internalPool still refers to the old pool.
                if (pool.internalPool.getViewModelsSize() >= 10) {
                    throw Exception("The pool is full. You can set up to 10 NativeAd2ViewBinder in that pool.")
                }
                // Carry the view models of the current pool over to the new one
                internalPool.moveViewModelsTo(adKey, pool.internalPool)
            }
        }

        // Reached only after the move succeeds, so an exception in the check or in
        // moveViewModelsTo leaves the binder on its old pool.
        internalPool = pool.internalPool
    }

    @JvmOverloads
    public fun addNativeAd2StateChangedListener(
        nativeAd2StateChangedListener: NativeAd2StateChangedListener,
        adKey: Int = 0
    ): NativeAd2ViewBinder {
        // Returns the binder so calls can be chained.
        internalPool.addNativeAd2StateChangedListener(adKey, nativeAd2StateChangedListener)
        return this
    }

    @JvmOverloads
    public fun removeNativeAd2StateChangedListener(
        nativeAd2StateChangedListener: NativeAd2StateChangedListener,
        adKey: Int = 0
    ): NativeAd2ViewBinder {
        internalPool.removeNativeAd2StateChangedListener(adKey, nativeAd2StateChangedListener)
        return this
    }

    @JvmOverloads
    public fun addNativeAd2EventListener(
        nativeAd2EventListener: NativeAd2EventListener,
        adKey: Int = 0
    ): NativeAd2ViewBinder {
        internalPool.addNativeAd2EventListener(adKey, nativeAd2EventListener)
        return this
    }

    @JvmOverloads
    public fun removeNativeAd2EventListener(
        nativeAd2EventListener: NativeAd2EventListener,
        adKey: Int = 0
    ): NativeAd2ViewBinder {
        internalPool.removeNativeAd2EventListener(adKey, nativeAd2EventListener)
        return this
    }

    @JvmOverloads
    public fun bind(adKey: Int = 0) {
        // Passes the views collected by the Builder. unbind passes the same components, so both
        // calls refer to one set of views.
        internalPool.bind(adKey, viewComponents)
    }

    @JvmOverloads
    public fun unbind(adKey: Int = 0) {
        internalPool.unbind(adKey, viewComponents)
    }

    /**
     * Disposes all the references used to bind [NativeAd2ViewBinder] with view.
     * You should call this method when the bound native ad is no longer necessary.
     */
    public fun dispose() {
        // The views are released before the pool, and both are released after any earlier bind.
        viewComponents.dispose()
        internalPool.dispose()
    }

    /**
     * Each setter overwrites the value from any earlier call. Nothing is checked until build.
     */
    public class Builder {
        private var nativeAd2View: NativeAd2View? = null
        private var mediaView: MediaView? = null
        private var ctaView: CtaView? = null
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        /**
         * This view and sponsoredLayout are optional and reach the components as null when not
         * set.
         */
        private var nativeOverlayViewLayout: ViewGroup? = null
        private var sponsoredLayout: ViewGroup? = null
        /**
         * addClickableView appends, so adding the same view twice keeps both entries.
         */
        private val clickableViews: ArrayList<View> = ArrayList()

        public fun nativeAd2View(nativeAd2View: NativeAd2View): Builder {
            this.nativeAd2View = nativeAd2View
            return this
        }

        public fun mediaView(mediaView: MediaView): Builder {
            this.mediaView = mediaView
            return this
        }

        public fun ctaView(ctaView: CtaView): Builder {
            this.ctaView = ctaView
            return this
        }

        public fun titleTextView(titleTextView: TextView): Builder {
            this.titleTextView = titleTextView
            return this
        }

        public fun descriptionTextView(descriptionTextView: TextView): Builder {
            this.descriptionTextView = descriptionTextView
            return this
        }

        public fun iconImageView(iconImageView: ImageView): Builder {
            this.iconImageView = iconImageView
            return this
        }

        public fun nativeOverlayViewLayout(nativeOverlayViewLayout: ViewGroup): Builder {
            this.nativeOverlayViewLayout = nativeOverlayViewLayout
            return this
        }

        public fun sponsoredLayout(sponsoredLayout: ViewGroup): Builder {
            this.sponsoredLayout = sponsoredLayout
            return this
        }

        public fun addClickableView(view: View): Builder {
            this.clickableViews.add(view)
            return this
        }
        /**
         * The checks run in this order, and the first missing view throws, naming only that view.
         * Each call creates a new pool.
         */
        public fun build(unitId: String): NativeAd2ViewBinder {
            val nativeAd2View = nativeAd2View ?: throw Exception("NativeAd2View is not bound.")
            val mediaView = mediaView ?: throw Exception("MediaView is not bound.")
            val ctaView = ctaView ?: throw Exception("CtaView is not bound.")
            val titleTextView = titleTextView ?: throw Exception("TitleTextView is not bound.")
            val descriptionTextView =
                descriptionTextView ?: throw Exception("DescriptionTextView is not bound.")
            val iconImageView = iconImageView ?: throw Exception("IconImageView is not bound.")
            val viewComponents = NativeAd2ViewComponents(
                nativeAd2View = nativeAd2View,
                mediaView = mediaView,
                ctaTextView = ctaView,
                titleTextView = titleTextView,
                descriptionTextView = descriptionTextView,
                iconImageView = iconImageView,
                nativeOverlayContainerView = nativeOverlayViewLayout,
                sponsoredContainerView = sponsoredLayout,
                clickableViews = clickableViews
            )

            return NativeAd2ViewBinder(viewComponents).also {
                // internalPool is still uninitialized here, so setPool only assigns it, with no
                // limit check or move.
                it.setPool(0, NativeAd2Pool(unitId))
            }
        }
    }
}
