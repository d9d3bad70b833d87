/*
 * Base for ad message views that keeps the reward, so every countdown tick can redraw with it.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class PopAdMessageView extends PopMessageView {
    private int reward;

    public PopAdMessageView(@NonNull Context context) {
        super(context);
    }

    public abstract void updateView(int reward, int remainingSeconds);

    @Override
    public void updateView(int remainingSeconds) {
        // The reward is 0 until setReward runs, so a countdown started before that shows 0.
        updateView(reward, remainingSeconds);
    }

    /**
     * Ad의 reward 정보를 설정한다.
     *
     * @param reward
     */
    public void setReward(int reward) {
        this.reward = reward;
        updateView(reward, getDurationInSeconds());
    }
}
