/*
 * Supplies the default lottery placeholder: an inflated image-and-description layout that is
 * restyled for each state. DRAWABLE, LAST_DAY and NEVER_PARTICIPATED set image saturation to 1,
 * while ALREADY_DRAWN and FAILED set it to 0, and every state shows its own description string.
 * getView must be called before updateView, because updateView does nothing until getView has
 * stored the context and found both views.
 */
package com.zenvitec.buzzad.benefit.pop.potto.customization

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzresource.setImageViewSaturation

class DefaultPottoPlaceHolder : PottoPlaceHolder {
    private var imageView: ImageView? = null
    private var descriptionView: TextView? = null
    /**
     * Saved by getView, and updateView skips all work while it is null.
     */
    private var context: Context? = null

    override fun getView(context: Context): View {
        this.context = context
        // Inflated with a null parent, so layout params from the layout's root are not applied
        // until the caller attaches the view.
        return LayoutInflater.from(context)
            .inflate(R.layout.benefit_pop_potto_placeholder_image_description, null)
            .also {
                // Lookups happen once per inflation. Calling getView again replaces the cached
                // views, so later updates reach only the newest layout.
                imageView = it.findViewById(R.id.placeholderImage)
                descriptionView = it.findViewById(R.id.placeholderDescription)
            }
    }

    override fun updateView(state: PottoPlaceHolder.State) {
        context?.let { context ->
            when (state) {
                PottoPlaceHolder.State.DRAWABLE -> {
                    imageView?.let {
                        it.setImageViewSaturation(1f)
                    }
                    descriptionView?.text = context.getString(R.string.pop_potto_description_drawable)
                }
                PottoPlaceHolder.State.ALREADY_DRAWN -> {
                    imageView?.let {
                        it.setImageViewSaturation(0f)
                    }
                    descriptionView?.text =
                        context.getString(R.string.pop_potto_description_already_drew)
                }
                PottoPlaceHolder.State.LAST_DAY -> {
                    imageView?.let {
                        it.setImageViewSaturation(1f)
                    }
                    descriptionView?.text =
                        context.getString(R.string.pop_potto_description_succeeded)
                }
                PottoPlaceHolder.State.FAILED -> {
                    imageView?.let {
                        it.setImageViewSaturation(0f)
                    }
                    descriptionView?.text = context.getString(R.string.pop_potto_description_failed)
                }
                PottoPlaceHolder.State.NEVER_PARTICIPATED -> {
                    imageView?.let {
                        it.setImageViewSaturation(1f)
                    }
                    descriptionView?.text =
                        context.getString(R.string.pop_potto_description_unqualified)
                }
            }
        }
    }
}
