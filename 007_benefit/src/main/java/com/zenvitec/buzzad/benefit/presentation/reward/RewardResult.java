/*
 * Outcomes of a reward request, with a conversion that turns a reward error into the constant
 * whose name matches the error's type.
 */
package com.zenvitec.buzzad.benefit.presentation.reward;

import com.zenvitec.buzzad.benefit.core.ad.reward.RewardError;

public enum RewardResult {

    SUCCESS,
    ALREADY_PARTICIPATED,
    MISSING_REWARD,
    TOO_SHORT_TO_PARTICIPATE,

    NETWORK_TIMEOUT,

    NETWORK_TIMEOUT_IN_POWER_SAVE_MODE,
    BROWSER_NOT_LAUNCHED,
    REQUEST_ERROR,

    UNKNOWN_NETWORK_ERROR,
    UNKNOWN_SERVER_ERROR,
    UNKNOWN_CLIENT_ERROR,
    UNKNOWN_ERROR;

    /**
     * The match is by constant name, so valueOf throws IllegalArgumentException for any error type
     * name not declared in this enum.
     */
    public static RewardResult getNativeAdRewardResultFromException(RewardError rewardError) {
        return RewardResult.valueOf(rewardError.getErrorType().name());
    }

}
