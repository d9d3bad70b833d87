/*
 * Turns a ball number into an Active status holding its text; a null number becomes the string
 * "null".
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView

internal object ActiveStatusMapper: (Int?) -> PottoBallView.PottoBallStatus.Active {
    override fun invoke(number: Int?): PottoBallView.PottoBallStatus.Active {
        return PottoBallView.PottoBallStatus.Active(number.toString())
    }
}
