/*
 * Implements the game start listener with empty callbacks, so both start outcomes are ignored.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub

import com.zenvitec.buzzad.benefit.presentation.feed.game.FeedGameStartListener

class RouletteGameStartListener : FeedGameStartListener {
    override fun onSuccess() {
    }

    override fun onFailure() {
    }
}
