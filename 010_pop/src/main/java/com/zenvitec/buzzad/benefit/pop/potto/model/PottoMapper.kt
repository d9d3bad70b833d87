/*
 * Converts a LotteryTicket into a Potto, labelling each number slot with a localized short weekday
 * name and copying the ticket's and lottery's status flags.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model

import android.content.Context
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.lottery.LotteryTicket
import javax.inject.Inject

class PottoMapper @Inject constructor(
    val context: Context,
) {

    fun transform(lotteryTicket: LotteryTicket): Potto {
        val lotteryId = lotteryTicket.lottery.id
        val items = lotteryTicket.numbers.mapIndexed { index, number ->
            // Each ticket number belongs to a weekday, Monday through Saturday
            val label = when (index) {
                // Index 0 maps to Monday and 5 to Saturday; any index from 6 up gets an empty
                // label.
                0 -> context.getString(R.string.bz_day_of_week_mon_short)
                1 -> context.getString(R.string.bz_day_of_week_tue_short)
                2 -> context.getString(R.string.bz_day_of_week_wed_short)
                3 -> context.getString(R.string.bz_day_of_week_thu_short)
                4 -> context.getString(R.string.bz_day_of_week_fri_short)
                5 -> context.getString(R.string.bz_day_of_week_sat_short)
                else -> ""
            }
            // A slot is drawable only when its index appears in the ticket's drawableIndices, e.g.
            // index 2 with drawableIndices [2, 3] gives true.
            PottoItem(number, label, lotteryTicket.drawableIndices.contains(index))
        }
        val failed = lotteryTicket.failed()
        val drawable = lotteryTicket.drawable()
        val isWinner = lotteryTicket.isWinner
        val isComplete = lotteryTicket.isComplete
        val isLastDay = lotteryTicket.lottery.isLastDay
        val winningNumbers = lotteryTicket.lottery.winningNumbers
        // Arguments are positional, so their order must match the Potto constructor.
        return Potto(lotteryId, items, failed, drawable, isWinner, isComplete, isLastDay, winningNumbers)
    }
}
