/*
 * Callbacks for a click, a sent request, and reward success or failure.
 */
package com.zenvitec.buzzad.benefit.presentation.reward;

public interface RewardEventListener {

    void onClicked();

    void onRequested();

    void onSuccess();

    void onFailure(RewardResult rewardResult);
}
