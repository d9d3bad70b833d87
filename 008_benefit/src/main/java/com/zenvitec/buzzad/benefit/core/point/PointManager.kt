/*
 * Wraps PointUseCase to expose the point balance, app configuration and activation status as Rx
 * Singles, plus a listener-based balance call.
 */
package com.zenvitec.buzzad.benefit.core.point

import android.annotation.SuppressLint

import com.zenvitec.lib.point.domain.PointUseCase

import io.reactivex.Single

class PointManager(private val pointUseCase: PointUseCase) {

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    fun getBalance(listener: OnPointLoadedListener) {
        pointUseCase.getBalance()
            .subscribe(BalanceLoadedConsumer(listener), BalanceErrorConsumer(listener))
    }

    val balance: Single<Int>
        get() = pointUseCase.getBalance()

    val appConfig: Single<BuzzAdPointConfig>
        get() = pointUseCase.getAppConfig().map(AppConfigMapper)

    val isActivated: Single<Boolean>
        get() = pointUseCase.isActivated()

}
