/*
 * Runs a per-second countdown for a pop message on the main thread. startMessageCountdown saves
 * the listener, resets the counter from getDurationInSeconds and posts countdownTask. That task
 * redraws through updateView and reposts itself each second until the counter passes zero, then
 * calls the listener if the view is shown. Touches from the hover preview pause the countdown on
 * touch down and resume it on touch up.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenvitec.buzzad.benefit.pop.hover.HoverViewInteractor;

import io.mattcarroll.hover.TabMessageView;

public abstract class PopMessageView extends FrameLayout implements HoverViewInteractor.OnPreviewEventListener {
    /**
     * With a value of 5, updateView gets 5, 4, 3, 2, 1 and 0 one second apart, and onFinish runs
     * right after the call with 0.
     */
    protected static final int DEFAULT_DURATION_IN_SECOND = 5;

    private OnCountdownListener listener;
    private int remainingSeconds;
    private final Handler handler;
    private final Runnable countdownTask = new Runnable() {
        @Override
        public void run() {

            // The post-decrement shows the current value first, so the stop check below sees the
            // next value.
            updateView(remainingSeconds--);

            if (remainingSeconds >= 0) {
                handler.postDelayed(countdownTask, 1000);
            } else {
                // If the view is hidden at that point, the countdown just stops and onFinish does
                // not run.
                if (isShown() && listener != null) {
                    listener.onFinish();
                }
            }
        }
    };

    public PopMessageView(@NonNull Context context) {
        super(context);
        handler = new Handler(Looper.getMainLooper());
    }

    private void resumeCountdown() {
        handler.post(countdownTask);
    }

    /**
     * PopMessageView의 모양을 업데이트 한다.
     *
     * @param remainingSeconds 남은 시간
     */
    public abstract void updateView(int remainingSeconds);

    /**
     * Countdown이 진행될 시간을 초 단위로 반환한다.
     *
     * @return Countdown duration
     */
    public abstract int getDurationInSeconds();


    /**
     * Countdown시 보여질 메세지를 반환한다.
     *
     * @return 메세지
     */
    @NonNull
    public abstract String getMessage();

    @Override
    public void onTouchDown(TabMessageView tabMessageView) {
        clearMessageCountdown();
    }

    @Override
    public void onTouchUp(TabMessageView tabMessageView) {
        if (listener != null) {
            // Posts at once, which redraws the paused value and counts on from it. Without a
            // listener no countdown was ever started, so nothing resumes.
            resumeCountdown();
        }
    }

    /**
     * Countdown을 실행한다. Countdown 종료시 OnCountdownListener가 실행된다.
     *
     * @param listener Countdown 종료시 실행될 listener
     */
    public void startMessageCountdown(@NonNull OnCountdownListener listener) {
        this.listener = listener;
        // Start timer
        remainingSeconds = getDurationInSeconds();
        handler.post(countdownTask);
    }

    /**
     * Countdown을 중단한다.
     */
    public void clearMessageCountdown() {
        handler.removeCallbacks(countdownTask);
    }

    public interface OnCountdownListener {
        void onFinish();
    }

}
