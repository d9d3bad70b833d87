/*
 * Holds a lottery ticket's slots and status flags; empty() gives a placeholder with id 0 and no
 * slots.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model

class Potto(
    val lotteryId: Long,
    val items: List<PottoItem>,
    val failed: Boolean = false,
    val drawable: Boolean = false,
    val win: Boolean = false,
    val complete: Boolean = false,
    val lastDay: Boolean = false,
    val winningNumbers: List<Int>? = null,
) {
    /**
     * Counts slots holding a number: [3, null, 7] gives 2.
     */
    fun drawnNumberSize() = items.count { it.number != null }

    companion object {
        fun empty() = Potto(0, arrayListOf())
    }
}
