package com.zenvitec.buzzad.benefit.pop.potto.dialog

import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView

/**
 * Returns Active labelled with the number; null becomes "null".
 */
internal object ActiveStatusMapper: (Int?) -> PottoBallView.PottoBallStatus.Active {
    override fun invoke(p1: Int?): PottoBallView.PottoBallStatus.Active {
        return PottoBallView.PottoBallStatus.Active(p1.toString())
    }
}
