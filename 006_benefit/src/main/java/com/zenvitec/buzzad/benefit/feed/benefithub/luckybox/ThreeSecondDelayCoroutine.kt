/*
 * Suspends the calling coroutine for 3000 ms, which is how long the consecutive-reward dialog
 * stays up.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ThreeSecondDelayCoroutine {
    suspend fun runSuspend(scope: CoroutineScope) {
        delay(3000)
    }
}
