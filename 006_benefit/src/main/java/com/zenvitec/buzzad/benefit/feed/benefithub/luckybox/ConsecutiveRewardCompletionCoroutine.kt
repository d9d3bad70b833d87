/*
 * Keeps the consecutive-reward dialog up for three seconds, then closes it. The wait runs on
 * Dispatchers.IO, and the dismissal switches to Dispatchers.Main because closing a Dialog touches
 * views.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.app.Dialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ConsecutiveRewardCompletionCoroutine(
    private val dialog: Dialog,
    private val activity: LuckyBoxActivity,
) {
    suspend fun runSuspend(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            ThreeSecondDelayCoroutine().runSuspend(this)
        }
        withContext(Dispatchers.Main) {
            DismissDialogCoroutine(dialog, activity).runSuspend(this)
        }
    }
}
