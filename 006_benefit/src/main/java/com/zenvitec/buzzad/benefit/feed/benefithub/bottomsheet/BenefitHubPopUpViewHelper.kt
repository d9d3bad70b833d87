/*
 * Keeps at most one pop-up in the fragment's pop-up container: show swaps in the new view and
 * makes the container visible, and hide empties it and sets it gone. Bottom sheets slide by their
 * own height over DURATION. Modal dialogs appear at once and only fade when hidden.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.bottomsheet

import android.view.View
import com.zenvitec.buzzad.benefit.presentation.feed.databinding.ZenvitecFeedFragmentBenefitHubBinding

/**
 * Shows the hub's pop-ups (the base-reward and profile sheets, the lucky-box interstitial) in its
 * pop-up container, one at a time: a sheet slides up from the bottom, a modal dialog fades in.
 */
internal object BenefitHubPopUpViewHelper {
    /**
     * Length of each slide and fade in milliseconds, the unit Android view animations use.
     */
    private const val DURATION = 250L

    fun showBottomSheetWithAnimation(binding: ZenvitecFeedFragmentBenefitHubBinding, view: View) {
        show(binding, view)
        // Posted so it runs after layout, because before that the height is 0 and the sheet would
        // not start below view; a 600px sheet starts 600px down and slides to 0.
        view.post {
            view.translationY = view.height.toFloat()
            view.animate().translationY(0f).setDuration(DURATION).start()
        }
    }

    fun hideBottomSheetWithAnimation(binding: ZenvitecFeedFragmentBenefitHubBinding, onHidden: (() -> Unit)? = null) {
        // With no pop-up showing, onHidden still runs at once, so callers get their callback
        // either way.
        val view = binding.popUpViewContainer.getChildAt(0) ?: return onHidden?.invoke() ?: Unit
        // The container is emptied only when the slide ends, so the sheet stays visible while it
        // moves.
        view.animate().translationY(view.height.toFloat()).setDuration(DURATION).withEndAction {
            hide(binding)
            onHidden?.invoke()
        }.start()
    }

    fun showModalDialog(binding: ZenvitecFeedFragmentBenefitHubBinding, view: View) {
        show(binding, view)
    }

    fun hideModalDialogWithAnimation(binding: ZenvitecFeedFragmentBenefitHubBinding) {
        val view = binding.popUpViewContainer.getChildAt(0) ?: return
        view.animate().alpha(0f).setDuration(DURATION).withEndAction { hide(binding) }.start()
    }

    private fun show(binding: ZenvitecFeedFragmentBenefitHubBinding, view: View) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        binding.popUpViewContainer.removeAllViews()
        binding.popUpViewContainer.addView(view)
        binding.popUpViewContainer.visibility = View.VISIBLE
    }

    private fun hide(binding: ZenvitecFeedFragmentBenefitHubBinding) {
        binding.popUpViewContainer.removeAllViews()
        binding.popUpViewContainer.visibility = View.GONE
    }
}
