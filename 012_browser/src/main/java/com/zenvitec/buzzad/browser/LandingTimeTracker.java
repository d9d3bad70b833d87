/*
 * Keeps elapsed landing time as a banked total plus the start of the current run, and drives a 100
 * ms Handler tick on the main looper while running. Only run() posts a tick and pauseTimer removes
 * it, and each entry point checks running first, so at most one tick is pending. stopTimer is a
 * pause; targetTimePassed is what keeps resumeTimer from starting again.
 */
package com.zenvitec.buzzad.browser;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

/**
 * Counts the time a landing page is shown, on the main thread. Time counts only between start or
 * resume and the next pause or stop; the listener gets the progress every tick and, once, the
 * passing of the target time, after which the tracker no longer runs.
 */
public class LandingTimeTracker {
    public interface OnTimerStateChangeListener {
        void onProgressChanged(long passedTimeInMs, long targetTimeInMs);

        void onTargetTimePassed(long targetTimeInMs);
    }

    private static final long TICK_MILLIS = 100;

    private final long targetTimeInMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private OnTimerStateChangeListener listener;
    private boolean started;
    private boolean running;
    private boolean targetTimePassed;
    // Time counted before the current run, and when the current run began.
    private long passedTimeInMs;
    private long runningSince;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long passed = getPassedTime();
            if (listener != null) {
                listener.onProgressChanged(passed, targetTimeInMs);
            }
            // The listener may have stopped the timer itself.
            if (!running) {
                return;
            }
            // Example: a 30 s target reports progress about every 100 ms and stops on the first
            // tick at or past 30000 ms, so the finish may come up to one tick late.
            if (passed >= targetTimeInMs) {
                // Set before stopping, so resumeTimer, which checks it, never restarts a finished
                // tracker.
                targetTimePassed = true;
                stopTimer();
                if (listener != null) {
                    listener.onTargetTimePassed(targetTimeInMs);
                }
            } else {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    private LandingTimeTracker(long targetTimeInMs) {
        this.targetTimeInMs = targetTimeInMs;
    }

    /** Null when there is no reward or no time to track. */
    @Nullable
    public static LandingTimeTracker create(int reward, int seconds) {
        if (reward <= 0 || seconds <= 0) {
            return null;
        }
        // The long multiply keeps large second counts from overflowing int.
        return new LandingTimeTracker(seconds * 1000L);
    }

    public void setTimerStateChangeListener(@Nullable OnTimerStateChangeListener listener) {
        this.listener = listener;
    }

    /** Starts counting from zero; later calls do nothing. */
    public void startTimer() {
        if (started) {
            return;
        }
        started = true;
        run();
    }

    public boolean hasStarted() {
        return started;
    }

    public void pauseTimer() {
        if (!running) {
            return;
        }
        // Banks this run's time; example: 4000 ms banked, then paused 2500 ms after resuming,
        // gives 6500.
        passedTimeInMs = getPassedTime();
        running = false;
        handler.removeCallbacks(tick);
    }

    public void resumeTimer() {
        if (started && !running && !targetTimePassed) {
            run();
        }
    }

    /**
     * Stops the ticks and keeps the time counted: a browser view recreated later takes the tracker
     * over and resumes it.
     */
    public void stopTimer() {
        pauseTimer();
    }

    private void run() {
        running = true;
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the count.
        runningSince = SystemClock.elapsedRealtime();
        // Posted rather than called, so the first progress report runs on the main looper even
        // when started from another thread.
        handler.post(tick);
    }

    private long getPassedTime() {
        return running ? passedTimeInMs + SystemClock.elapsedRealtime() - runningSince : passedTimeInMs;
    }
}
