/*
 * Shows a frameless dialog built from its own layout and theme, which closes when either its
 * background or its close button is tapped. When it starts, the window is left undimmed and given
 * the theme's animations.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton

class FeedLowestPriceDialog : DialogFragment() {
    companion object {
        const val TAG = "om.zenvitec.buzzad.benefit.presentation.feed.FeedLowestPriceDialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the frameless style and the dialog's theme here in onCreate, before the dialog is
        // created.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Zenvitec_FeedLowestPriceDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bzv_dialog_feed_lowest_price, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismissing with state loss allowed lets a tap close the dialog even after the fragment
        // state has been saved.
        requireView().findViewById<ConstraintLayout>(R.id.backgroundLayout)?.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
        requireView().findViewById<ZenvitecButton>(R.id.closeButton)?.setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Remove dim
            val layoutParams = attributes
            // Zero removes the dim behind the dialog. The attributes are assigned back so the
            // window applies the change.
            layoutParams.dimAmount = 0f
            attributes = layoutParams
            // Apply animation
            setWindowAnimations(R.style.Theme_Zenvitec_FeedLowestPriceDialog)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
