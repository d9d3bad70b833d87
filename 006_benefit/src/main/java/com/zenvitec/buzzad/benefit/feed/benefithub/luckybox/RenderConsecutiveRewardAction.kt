/*
 * Zero-argument function object that draws the consecutive reward; viewState must be
 * ShowConsecutiveReward, or invoking it throws ClassCastException.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

internal class RenderConsecutiveRewardAction(
    private val activity: LuckyBoxActivity,
    private val viewState: LuckyBoxActivityViewModel.ViewState,
) : () -> Unit {
    override fun invoke() {
        renderReward()
    }

    private fun renderReward() {
        activity.renderConsecutiveReward((viewState as LuckyBoxActivityViewModel.ViewState.ShowConsecutiveReward).luckyBoxDetail)
    }
}
