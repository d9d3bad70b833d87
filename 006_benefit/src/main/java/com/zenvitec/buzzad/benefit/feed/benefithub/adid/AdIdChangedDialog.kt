/*
 * Shows a full-width, rounded confirmation dialog and reports the user's choice through an
 * optional listener. The confirm button reports yes, while the close button and a cancel such as
 * the back key both report no. The view is inflated and wired inside show(), so the content,
 * background and click handlers are rebuilt on every show.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.adid

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.zenvitec.booster.internal.library.ui.toPxFloat
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding
import com.zenvitec.buzzresource.R

class AdIdChangedDialog(context: Context) : Dialog(context) {
    interface AdIdChangedDialogListener {
        fun onAdIdChangedDialogDismissedWithYes()
        fun onAdIdChangedDialogDismissedWithNo()
    }

    /**
     * Read at click time, so it can be set after construction; when it is null the buttons still
     * dismiss but report nothing.
     */
    var listener: AdIdChangedDialogListener? = null

    private fun onNoButtonClicked(view: View) {
        listener?.onAdIdChangedDialogDismissedWithNo()
        dismiss()
    }

    private fun onYesButtonClicked(view: View) {
        listener?.onAdIdChangedDialogDismissedWithYes()
        dismiss()
    }

    /**
     * No dismiss() here because a cancel already dismisses the dialog. Button clicks dismiss
     * without passing through this listener, so no is not reported twice.
     */
    private fun onDialogCancelled(dialog: DialogInterface) {
        listener?.onAdIdChangedDialogDismissedWithNo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches outside are ignored, but the back key still cancels, and that routes to the no
        // callback.
        setCanceledOnTouchOutside(false)
        setCancelable(true)

        // Clears the window background so that the rounded drawable set in show() is what draws
        // the corners.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun show() {
        super.show()

        // Make the dialog full width
        val wlp = WindowManager.LayoutParams()
        wlp.copyFrom(window?.attributes)
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = wlp

        val binding = ZenvitecFeedFragmentBenefitHubAdIdChangedDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Add background after 'setContentView'
        val rootView = binding.rootView
        val drawable = GradientDrawable().apply {
            cornerRadius = 16.toPxFloat(context)
            setColor(ContextCompat.getColor(context, R.color.zenvitec_benefit_hub_background_default))
        }
        rootView.background = drawable

        binding.closeButton.setOnClickListener {
            onNoButtonClicked(it)
        }
        binding.confirmButton.setOnClickListener {
            onYesButtonClicked(it)
        }

        setOnCancelListener {
            onDialogCancelled(it)
        }
    }
}
