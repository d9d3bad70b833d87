/*
 * Gson response body for both daily reward endpoints, converted into the domain DailyReward. Only
 * values found under page_detail are carried over, and every other slot in the domain model is set
 * to null.
 */
package com.zenvitec.buzzad.benefit.base.internal.dailyreward.data.remote

import com.zenvitec.buzzad.benefit.base.internal.dailyreward.domain.model.DailyReward
import com.google.gson.annotations.SerializedName

internal data class DailyRewardResponseDto(
    @SerializedName("page_detail")
    val pageDetail: PageDetail,
) {
    /**
     * Arguments are positional, so their order must match the DailyReward.Details and
     * DailyReward.EntryPoint constructors. Swapping two Int or String arguments would still
     * compile but mislabel the data. isAttendedToday, rewardCallback and entryDescription go into
     * EntryPoint, and the remaining page fields go into Details.
     */
    fun toDailyReward(): DailyReward = DailyReward(
        DailyReward.Details(
            null,
            null,
            pageDetail.attendedDays,
            pageDetail.maxAttendableDays,
            pageDetail.rewardPointAmount,
            pageDetail.tooltipMessage,
            pageDetail.notice,
            pageDetail.toastMessage
        ),
        DailyReward.EntryPoint(
            pageDetail.isAttendedToday,
            pageDetail.rewardCallback,
            null,
            null,
            pageDetail.entryDescription,
            null,
            null
        ),
    )

    /**
     * Each property maps to the snake_case key in its SerializedName. toastMessage is the only
     * property declared nullable, and it passes straight into Details.
     */
    data class PageDetail(
        @SerializedName("is_attended_today")
        val isAttendedToday: Boolean,
        @SerializedName("entry_description")
        val entryDescription: String,
        @SerializedName("tooltip_message")
        val tooltipMessage: String,
        @SerializedName("reward_callback")
        val rewardCallback: String,
        @SerializedName("notice")
        val notice: List<String>,
        @SerializedName("attended_days")
        val attendedDays: Int,
        @SerializedName("max_attendable_days")
        val maxAttendableDays: Int,
        @SerializedName("reward_point_amount")
        val rewardPointAmount: Int,
        @SerializedName("toast_message")
        val toastMessage: String?,
    )

}
