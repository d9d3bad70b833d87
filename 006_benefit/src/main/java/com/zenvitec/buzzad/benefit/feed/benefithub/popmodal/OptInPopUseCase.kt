/*
 * Decides whether the opt-in pop dialog may be offered, and on request starts the pop by handing
 * the command to a handler built from FeedConfig. Callers first set state through the setters,
 * then ask shouldShowOptInAndShowPopDialog. tryEnablePop ignores those flags and checks only the
 * handler and the command.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.popmodal

import android.view.View
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

class OptInPopUseCase @Inject constructor(
    private val feedConfig: FeedConfig,
    private val optInAndShowPopCommand: OptInAndShowCommand? = null,
) {
    private var optInPopEnabled = false
    private var userInteractedWithAd = false
    /**
     * Apart from optInPopEnabled, nothing here resets these flags, so once set they stay true for
     * this instance's lifetime.
     */
    private var doNotShowUntilRestartBenefitHub = false

    /**
     * The log call's result serves only as the receiver for run, and the Boolean built inside is
     * returned. It is true only when a command exists, the pop is enabled, the user interacted
     * with an ad, the dialog was not suppressed and the command is not already enabled.
     */
    fun shouldShowOptInAndShowPopDialog() = BuzzLog.d(
        TAG,
        "shouldShowOptInAndShowPopDialog: " +
            "isUserInteractedWithAd = $userInteractedWithAd, " +
            "isOptInPopEnabled = $optInPopEnabled " +
            ", doNotShowUntilRestartBenefitHub = $doNotShowUntilRestartBenefitHub",
    ).run {
        optInAndShowPopCommand != null && optInPopEnabled && userInteractedWithAd && !doNotShowUntilRestartBenefitHub && !isOptInAndShowEnabled()
    }

    fun setOptInPopEnabled(isEnabled: Boolean) {
        optInPopEnabled = isEnabled
    }

    fun setUserInteractedWithAd() {
        userInteractedWithAd = true
    }

    fun setDoNotShowDialogUntilRestartBenefitHub() {
        doNotShowUntilRestartBenefitHub = true
    }

    /**
     * Returns true only after the handler is initialised and a button click is simulated on
     * parentView. A missing handler, a missing command or an already enabled command each yield
     * false.
     */
    fun tryEnablePop(parentView: View): Boolean {
        val pop = feedConfig.buildOptInAndShowPopButtonHandler()
        return if (pop != null && optInAndShowPopCommand != null && !optInAndShowPopCommand.isEnabled()) {
            pop.init(feedConfig.unitId, optInAndShowPopCommand)
            pop.onOptInAndShowPopButtonClick(parentView)
            true
        } else {
            BuzzLog.d(TAG, "initOptInAndShowPopButton: unavailable")
            false
        }
    }

    private fun isOptInAndShowEnabled() = optInAndShowPopCommand?.isEnabled() == true

    companion object {
        const val TAG = "OptInPopUseCase"
    }
}
