package com.zenvitec.lottery

import com.google.gson.annotations.SerializedName

/**
 * A stand-in for the maker's lottery library (com.zenvitec.lottery), with the members the pop's potto (010) calls:
 * the user's ticket of a lottery as its server answers it. Its slots are `numbers` (null while not drawn yet); today
 * the user may draw `drawsLeft` more, into the first empty slots. The ticket is complete once every slot has its
 * number, wins when complete with the lottery's winning numbers (once the server has them) among its numbers, and has
 * failed when the lottery's last day leaves it incomplete with nothing more to draw.
 */
class LotteryTicket(
    @SerializedName("lottery") val lottery: Lottery,
    @SerializedName("numbers") val numbers: List<Int?>,
    @SerializedName("draws_left") val drawsLeft: Int
) {
    class Lottery(
        @SerializedName("id") val id: Long,
        @SerializedName("is_last_day") val isLastDay: Boolean,
        @SerializedName("winning_numbers") val winningNumbers: List<Int>?
    )

    val drawableIndices: List<Int>
        get() = numbers.indices.filter { numbers[it] == null }.take(drawsLeft.coerceAtLeast(0))

    val isComplete: Boolean get() = numbers.none { it == null }

    val isWinner: Boolean
        get() = isComplete && lottery.winningNumbers?.let { w -> numbers.all { it in w } } == true

    fun drawable(): Boolean = drawableIndices.isNotEmpty()

    fun failed(): Boolean = lottery.isLastDay && !isComplete && !drawable()

    /** The ticket with [number] in its first drawable slot, one draw fewer left. */
    internal fun with(number: Int): LotteryTicket {
        val slot = drawableIndices.firstOrNull() ?: return this
        return LotteryTicket(lottery, numbers.toMutableList().also { it[slot] = number }, drawsLeft - 1)
    }
}
