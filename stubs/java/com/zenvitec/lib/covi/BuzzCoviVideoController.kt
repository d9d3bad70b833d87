package com.zenvitec.lib.covi

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A stand-in for the maker's video ad library (Covi): the player of one loaded ad, on the main thread. It plays
 * nothing: it runs the ad's duration on the clock and reports the video events. Autoplay starts it when it comes
 * into view; out of view it pauses and then shows its play button until played again. Where it stopped is kept
 * under the ad's key for a later view of the same ad.
 */
class BuzzCoviVideoController internal constructor(
    private val videoAdKey: String,
    private val durationMillis: Long,
    private val autoPlay: BuzzCoviConfig.AutoPlay,
    private val eventListener: BuzzCoviVideoAdEventListener,
    private val wifiStateChecker: BuzzCoviWifiStateChecker,
) {
    private enum class State { IDLE, PLAYING, PAUSED, ENDED }

    private val handler = Handler(Looper.getMainLooper())
    private val end = Runnable {
        positionMillis = durationMillis
        state = State.ENDED
        savedPositions[videoAdKey] = positionMillis
        eventListener.onVideoEnded()
    }
    private var state = State.IDLE
    private var positionMillis = 0L
    private var playingSince = 0L

    /** Whether the player's own controls show: its play button, while paused. */
    fun isVisible(): Boolean = state == State.PAUSED

    fun play() {
        if (durationMillis <= 0) return eventListener.onError()
        when (state) {
            State.PLAYING -> Unit
            State.IDLE -> {
                run()
                eventListener.onVideoStarted(false)
            }
            State.PAUSED -> {
                run()
                eventListener.onResume()
            }
            State.ENDED -> {
                positionMillis = 0
                run()
                eventListener.onReplay()
                eventListener.onVideoStarted(true)
            }
        }
    }

    /** Goes back to where an earlier view of this ad stopped. */
    fun applyPersistentVideoStatus() {
        positionMillis = savedPositions[videoAdKey] ?: return
        state = if (positionMillis >= durationMillis) State.ENDED else State.PAUSED
    }

    fun onVisibilityChanged(visible: Boolean) {
        if (!visible) {
            if (state == State.PLAYING) pause()
        } else if ((state == State.IDLE || state == State.PAUSED) && autoPlays()) {
            play()
        }
    }

    private fun autoPlays(): Boolean = when (autoPlay) {
        BuzzCoviConfig.AutoPlay.ENABLED -> true
        BuzzCoviConfig.AutoPlay.DISABLED -> false
        BuzzCoviConfig.AutoPlay.ON_WIFI -> wifiStateChecker.isWifiEnabled()
    }

    private fun run() {
        state = State.PLAYING
        playingSince = SystemClock.uptimeMillis()
        handler.postDelayed(end, durationMillis - positionMillis)
    }

    private fun pause() {
        handler.removeCallbacks(end)
        positionMillis += SystemClock.uptimeMillis() - playingSince
        state = State.PAUSED
        savedPositions[videoAdKey] = positionMillis
        eventListener.onPause()
    }

    private companion object {
        /** Where each ad's player stopped, by the ad's key (main thread only). */
        val savedPositions = HashMap<String, Long>()
    }
}
