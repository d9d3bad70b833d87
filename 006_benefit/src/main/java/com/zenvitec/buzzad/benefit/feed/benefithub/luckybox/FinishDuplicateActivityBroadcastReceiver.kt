/*
 * Finishes its LuckyBox activity on any broadcast it receives, except one whose hash extra equals
 * this activity's own hash code. That way only other instances close.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class FinishDuplicateActivityBroadcastReceiver(
    private val activity: LuckyBoxActivity
) : BroadcastReceiver() {

    companion object {
        const val FINISH_DUPLICATE_ACTIVITY_ACTION = "FINISH_DUPLICATE_ACTIVITY_ACTION"
        const val BROADCASTING_ACTIVITY_HASH = "BROADCASTING_ACTIVITY_HASH_KEY"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent skips the check, so the activity finishes.
        if (intent != null && activity.hashCode() == intent.getIntExtra(BROADCASTING_ACTIVITY_HASH, 0)) {
            return
        }
        activity.finish()
    }

}
