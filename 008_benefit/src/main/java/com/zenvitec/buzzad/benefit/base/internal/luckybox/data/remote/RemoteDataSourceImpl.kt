/*
 * Turns lucky box operations into calls on the HTTP API and fills in the app id, device id and
 * user id from the shared SDK singleton. These values are read fresh on every request, so the
 * current profile is always used. Attendance and revival both call the same reward endpoint and
 * differ only in the event name.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.RemoteDataSource
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry

internal class RemoteDataSourceImpl(
    private val luckyBoxApi: LuckyBoxApi,
) : RemoteDataSource {

    /**
     * Getters instead of stored values, so each request reads the singleton again rather than
     * holding a copy from construction time.
     */
    private val appId
        get() = BuzzAdBenefitBase.getInstance().core.appId
    private val userDeviceId
        get() = BuzzAdBenefitBase.getInstance().core.userProfile.userDeviceId.toLong()
    /**
     * The non-null assertion throws NullPointerException when the profile has no user id. Every
     * request except the unit lookup needs a user id to be set.
     */
    private val userId
        get() = BuzzAdBenefitBase.getInstance().core.userProfile.userId!!

    override suspend fun fetchLuckyBoxEntry(): LuckyBoxEntry {
        // Only the entry is mapped to a domain model here; the other methods return the API DTOs
        // unchanged.
        return luckyBoxApi.fetchLuckyBoxEntry(appId, userDeviceId, userId).toModel()
    }

    override suspend fun fetchLuckyBoxDetail(unitId: Long): LuckyBoxDetailDto {
        return luckyBoxApi.fetchLuckyBoxDetail(unitId, userDeviceId, userId)
    }

    /**
     * Callers pass a 1-based day, and the request carries a 0-based index, so day 1 is sent as
     * index 0.
     */
    override suspend fun requestLuckyBoxAttendance(day: Int, unitId: Long): LuckyBoxRewardDto {
        return luckyBoxApi.requestLuckyBoxReward(
            unitId, LuckyBoxRewardRequest(
                eventName = "daily",
                deviceId = userDeviceId,
                publisherUserId = userId,
                unitId = unitId,
                participationDayIndex = (day - 1)
            )
        )
    }

    override suspend fun requestLuckyBoxRevival(day: Int, unitId: Long): LuckyBoxRewardDto {
        return luckyBoxApi.requestLuckyBoxReward(
            unitId, LuckyBoxRewardRequest(
                eventName = "revival",
                deviceId = userDeviceId,
                publisherUserId = userId,
                unitId = unitId,
                participationDayIndex = (day - 1)
            )
        )
    }

    override suspend fun requestLuckyBoxUnit(): LuckyBoxUnitDto {
        // Looks up the unit by app id and the fixed "lucky_box" key and needs no user or device
        // id.
        return luckyBoxApi.getLuckyBoxUnit(appId, "lucky_box")
    }

    companion object
}
