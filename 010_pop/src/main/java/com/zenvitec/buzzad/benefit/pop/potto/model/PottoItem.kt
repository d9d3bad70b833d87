/*
 * One ticket slot: its number if any, day label, drawable flag.
 */
package com.zenvitec.buzzad.benefit.pop.potto.model

data class PottoItem(
    val number: Int?,
    val date: String,
    val drawable: Boolean,
)
