/*
 * Turns a ball number into a Disabled status holding its text; a null number becomes the string
 * "null".
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView

internal object DisabledStatusMapper: (Int?) -> PottoBallView.PottoBallStatus.Disabled {
    override fun invoke(number: Int?): PottoBallView.PottoBallStatus.Disabled {
        return PottoBallView.PottoBallStatus.Disabled(number.toString())
    }
}
