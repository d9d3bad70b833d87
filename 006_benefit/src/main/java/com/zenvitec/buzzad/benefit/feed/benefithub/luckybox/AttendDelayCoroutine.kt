/*
 * Suspends the calling coroutine for 1000 ms and does nothing else.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class AttendDelayCoroutine {
    suspend fun runSuspend(scope: CoroutineScope) {
        delay(1000)
    }
}
