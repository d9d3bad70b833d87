/*
 * Takes a string resource id and shows it as a short toast; the fragment must be attached, since
 * requireContext throws otherwise.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import android.widget.Toast

/** Shows the message the view model names as a short toast. */
internal class ToastMessageObserver(
    private val fragment: BenefitHubFragment,
) : (Int) -> Unit {
    override operator fun invoke(messageId: Int) {
        Toast.makeText(fragment.requireContext(), messageId, Toast.LENGTH_SHORT).show()
    }
}
