/*
 * Injectable helper that builds RewardError instances from a status code or a throwable.
 */
package com.zenvitec.buzzad.benefit.core.ad.reward

import javax.inject.Inject

class RewardErrorFactory @Inject constructor() {

    fun createWithStatusCode(statusCode: Int) = RewardError(statusCode)

    fun createWithThrowable(t: Throwable) = RewardError(t)
}
