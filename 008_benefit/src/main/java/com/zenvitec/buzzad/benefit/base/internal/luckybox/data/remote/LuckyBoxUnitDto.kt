/*
 * Promotion lookup response carrying only the lucky box unit id.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import com.google.gson.annotations.SerializedName

data class LuckyBoxUnitDto(
    @SerializedName("unit_id")
    val unitId: Long,
)
