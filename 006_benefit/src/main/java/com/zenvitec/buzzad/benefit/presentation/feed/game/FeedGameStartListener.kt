/*
 * Callback for FeedGame.start that reports success or failure and carries no data.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.game

interface FeedGameStartListener {
    fun onSuccess()
    fun onFailure()
}
