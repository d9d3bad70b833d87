/*
 * Coordinates autoplay across registered video controllers so that at most one visible, unfinished
 * video is started once visibility changes have settled. Controllers are kept in two structures: a
 * visibility map and a deque that sets the order in which they are tried. Each visibility callback
 * pauses or updates its controller and then restarts a one-second timer. When the timer fires on
 * the main thread, it plays the first eligible controller in deque order, but only if none is
 * already playing. One shared instance is reached through getInstance.
 */
package com.zenvitec.buzzad.benefit.presentation.video

import com.zenvitec.lib.BuzzLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Deque
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * A class that manages Videos
 * 1. Keep track of all registered videos
 * 2. Check the visibility of videos
 * 3. Play the video that should be played after a 1-second delay
 */
class VideoPlayManager {
    /**
     * Map that stores visibility by video
     */
    private val controllerVisibility: MutableMap<VideoController, Boolean> = HashMap()
    /**
     * Sets the order in which playAny tries controllers; new registrations go to the back, and
     * updateLastPlayController moves a controller to the front.
     */
    private val controllerQueue: Deque<VideoController> = LinkedList<VideoController>()

    /**
     * Holds the pending autoplay timer; it is replaced on each visibility change and cancelled
     * when the last controller is unregistered.
     */
    private var timerDisposable: Disposable? = null

    /**
     * A new controller starts as not visible, so it cannot autoplay until a visibility callback
     * marks it visible.
     */
    fun registerController(controller: VideoController) {
        this.controllerVisibility[controller] = false
        this.controllerQueue.add(controller)
    }

    /**
     * Removing the last controller also cancels any pending timer, so no autoplay attempt fires
     * for an empty set.
     */
    fun unregisterController(controller: VideoController) {
        this.controllerVisibility.remove(controller)
        this.controllerQueue.remove(controller)
        if (this.controllerVisibility.isEmpty()) {
            this.cancelTimer()
        }
    }

    /**
     * Every change, visible or not, restarts the one-second timer, so a burst of changes collapses
     * into one autoplay attempt after the last of them. For a controller that was never
     * registered, the stored visibility is left alone, but pause or update is still called on it.
     */
    fun onVideoControllerVisibilityChanged(visible: Boolean, controller: VideoController) {
        BuzzLog.d(TAG, "visibility changed")
        this.setControllerVisible(controller, visible)

        if (!visible) {
            // 보이지 않았다면 멈출 것 (true -> false)
            // 보이지 않게 되면 Pause (종료상태 포함)
            controller.pause()
        }

        if (visible) {
            // 보이게 되었다면 Update
            controller.update()
        }
        // 화면에 보이는 상태의 Video가 있다면 재생되도록 설정
        scheduleAutoPlay()
    }

    /**
     * Pauses every registered controller except the given one, whether or not it is visible.
     */
    fun pauseOthers(myVideoController: VideoController) {
        for (controller in this.controllerVisibility.keys) {
            if (controller != myVideoController) {
                controller.pause()
            }
        }
    }

    private fun cancelTimer() {
        if (this.timerDisposable != null) {
            timerDisposable!!.dispose()
            timerDisposable = null
        }
    }

    /**
     * Example: the queue is [A, B, C], A is visible but finished, B is not visible, and C is
     * visible. C is tried, and if its play() returns true it is left playing; if it returns false,
     * nothing plays until the next timer.
     */
    private fun playAny() {
        BuzzLog.d(TAG, "playAny is called")
        if (this.controllerVisibility.isEmpty()) {
            // Video가 없으면 Return
            return
        }

        // 큐 순서대로 화면에 보이고 종료되지 않은 Video의 재생을 시도하고, 재생에 성공하면 멈춤
        for (videoController in this.controllerQueue) {
            if (isControllerVisible(videoController) && !videoController.isFinished()) {
                if (videoController.play()) {
                    break
                }
            }
        }
    }

    /**
     * Disposing the old timer first means only the most recent call's timer fires. The callback
     * checks isAnyPlaying when it fires, because playback may have started during the delay.
     */
    private fun scheduleAutoPlay() {
        if (this.timerDisposable != null && !this.timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        this.timerDisposable =
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { o: Long? ->
                        // 재생중인 Video가 없다면 Visible하면서 종료되지 않은 Video 중 한 Video를 Play
                        if (!this.isAnyPlaying()) {
                            this.playAny()
                        }
                    },
                    { e: Throwable -> BuzzLog.e(TAG, e) })
    }

    /**
     * Checks all registered controllers, visible or not.
     */
    private fun isAnyPlaying(): Boolean {
        return this.controllerVisibility.keys.any { it.isPlaying() }
    }

    /**
     * Only updates controllers already registered, so a callback for an unknown controller cannot
     * add it to the map.
     */
    private fun setControllerVisible(controller: VideoController, visible: Boolean) {
        if (this.controllerVisibility.containsKey(controller)) {
            this.controllerVisibility.put(controller, visible)
        }
    }

    /**
     * Unknown controllers count as not visible.
     */
    private fun isControllerVisible(controller: VideoController): Boolean {
        return this.controllerVisibility[controller] ?: false
    }

    /**
     * Only reorders a controller already in the queue, which makes it the first one playAny tries;
     * an unregistered controller is not added.
     */
    fun updateLastPlayController(controller: VideoController) {
        if (this.controllerQueue.remove(controller)) {
            this.controllerQueue.addFirst(controller)
        }
    }

    interface VideoController {
        /**
         * Returns whether playback started; playAny stops at the first controller that returns
         * true.
         */
        fun play(): Boolean

        fun pause()

        fun isPlaying(): Boolean

        fun isFinished(): Boolean

        fun update()
    }

    companion object {
        const val TAG = "VideoPlayManager"

        @Volatile
        private var instance: VideoPlayManager? = null

        /**
         * Double-checked locking: the volatile field lets the unlocked first read see a fully
         * published instance, and the check inside synchronized stops two threads from each
         * creating a manager.
         */
        @JvmStatic
        fun getInstance(): VideoPlayManager =
            instance ?: synchronized(this) {
                instance ?: VideoPlayManager().also { instance = it }
            }
    }
}
