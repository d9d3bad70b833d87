/*
 * Gson-mapped response for the lucky box entry point, which toModel turns into the domain model.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.google.gson.annotations.SerializedName

data class LuckyBoxEntryDto(
    @SerializedName("is_participated_today")
    val isParticipatedToday: Boolean,
    @SerializedName("entry_icon_url")
    val enterIconUrl: String,
    @SerializedName("entry_text")
    val enterTitle: String,
    @SerializedName("show_badge")
    val showBadge: Boolean?,
) {
    fun toModel(): LuckyBoxEntry {
        return LuckyBoxEntry(
            isParticipatedToday = isParticipatedToday,
            enterIconUrl = enterIconUrl,
            enterTitle = enterTitle,
            isAlertBadge = showBadge ?: false,
        )
    }
}
