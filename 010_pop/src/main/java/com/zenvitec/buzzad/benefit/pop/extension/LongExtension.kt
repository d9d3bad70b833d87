/*
 * Formats a Long with thousands grouping, so 1234567 becomes "1,234,567" in an English locale.
 */
package com.zenvitec.buzzad.benefit.pop.extension

import java.text.DecimalFormat

fun Long.toFormattedNumberString(): String {
    return DecimalFormat("#,###,###").format(this)
}
