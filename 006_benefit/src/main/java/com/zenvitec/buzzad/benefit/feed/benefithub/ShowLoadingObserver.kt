/*
 * Maps each true to the fragment's showLoadingView and each false to hideLoadingView, with no
 * other state.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

/** Shows or hides the hub's loading view as the view model asks. */
internal class ShowLoadingObserver(
    private val fragment: BenefitHubFragment,
) : (Boolean) -> Unit {
    override operator fun invoke(show: Boolean) {
        if (show) fragment.showLoadingView() else fragment.hideLoadingView()
    }
}
