/*
 * Maps any ball number, null included, to the single Pending status and drops the number.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView

internal object PendingStatusMapper : (Int?) -> PottoBallView.PottoBallStatus.Pending {
    override fun invoke(number: Int?): PottoBallView.PottoBallStatus.Pending {
        return PottoBallView.PottoBallStatus.Pending
    }
}
