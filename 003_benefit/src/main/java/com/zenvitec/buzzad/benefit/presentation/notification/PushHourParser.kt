/*
 * Converts the stored push-hour setting between a space-separated string and a list of ints, and
 * turns one hour into a 12-hour label. For example, [9, 21] becomes "9 21", which converts back to
 * [9, 21].
 */
package com.zenvitec.buzzad.benefit.presentation.notification

import android.content.Context
import com.zenvitec.buzzad.benefit.notification.R
import com.zenvitec.lib.BuzzLog
import java.util.StringTokenizer

class PushHourParser(val context: Context) {

    private val TAG = "PushHourParser"

    private val amStringRes: Int = R.string.bz_notiplus_settings_am
    private val pmStringRes: Int = R.string.bz_notiplus_settings_pm

    fun convertFormattedStringToHours(formatedString: String): List<Int> {
        val pickedHours: MutableList<Int> = ArrayList()
        val tokenizer = StringTokenizer(formatedString)
        // Tokens are split on whitespace. A non-numeric token is logged and skipped, so "9 x 21"
        // gives [9, 21], and an empty string gives an empty list.
        while (tokenizer.hasMoreTokens()) {
            try {
                val token = tokenizer.nextToken()
                pickedHours.add(token.toInt())
            } catch (e: NumberFormatException) {
                BuzzLog.e(TAG, e)
            }
        }
        return pickedHours
    }

    fun convertHoursToFormattedString(hours: List<Int>): String {
        var formatedString = ""
        for (hour in hours) {
            formatedString += "$hour "
        }
        // Trimming removes the trailing space, and an empty list gives "".
        return formatedString.trim()
    }

    fun convertHourToString(hour: Int): String {
        var hour = hour
        val stringRes: Int
        // Worked examples: 13 is pm and shows as 1, 0 is am and shows as 12, and 24 wraps to 0,
        // which is 12 am.
        hour %= 24
        stringRes = if (hour < 12) {
            amStringRes
        } else {
            pmStringRes
        }
        hour %= 12
        if (hour == 0) {
            hour = 12
        }
        // The hour is passed as a format argument to the am or pm resource, so that resource needs
        // a matching placeholder.
        return context.getString(stringRes, hour)
    }
}
