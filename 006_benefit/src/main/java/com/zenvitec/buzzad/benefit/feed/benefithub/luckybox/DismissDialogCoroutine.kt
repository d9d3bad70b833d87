/*
 * Closes the given dialog, then tells the view model the consecutive reward is finished; call it
 * on the main thread.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Dialog
import kotlinx.coroutines.CoroutineScope

internal class DismissDialogCoroutine(
    private val dialog: Dialog,
    private val activity: LuckyBoxActivity,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        dialog.dismiss()
        activity.viewModel.onConsecutiveRewardComplete()
    }
}
