/*
 * Function object that shows or hides the fragment's scroll-to-top button from a Boolean.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.view.View

internal class ScrollToTopVisibilityObserver(
    private val fragment: BenefitHubFragment,
) : (Boolean) -> Unit {
    override operator fun invoke(show: Boolean) {
        // Does nothing while the fragment's binding is null.
        val binding = fragment._binding ?: return
        if (show) {
            binding.scrollToTopButton.root.visibility = View.VISIBLE
        } else {
            binding.scrollToTopButton.root.visibility = View.GONE
        }
    }
}
