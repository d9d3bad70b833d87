/*
 * Declares the suspend calls that load lucky box entry, detail and unit data from a remote source
 * and request attendance or revival rewards. The entry comes back as a domain model, while the
 * others return raw DTOs.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.data

import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote.LuckyBoxDetailDto
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote.LuckyBoxRewardDto
import com.zenvitec.buzzad.benefit.base.internal.luckybox.data.remote.LuckyBoxUnitDto
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry

internal interface RemoteDataSource {
    suspend fun fetchLuckyBoxEntry(): LuckyBoxEntry
    suspend fun fetchLuckyBoxDetail(unitId: Long): LuckyBoxDetailDto
    suspend fun requestLuckyBoxAttendance(day: Int, unitId: Long): LuckyBoxRewardDto
    suspend fun requestLuckyBoxRevival(day: Int, unitId: Long): LuckyBoxRewardDto
    suspend fun requestLuckyBoxUnit(): LuckyBoxUnitDto
}
