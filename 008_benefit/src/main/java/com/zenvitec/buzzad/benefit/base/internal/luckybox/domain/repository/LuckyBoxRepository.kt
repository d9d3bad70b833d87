/*
 * Declares the suspend operations the lucky box is built on. Four of them read the enabled flag,
 * the unit, the entry and the detail. Attendance and revival requests each take a day and return a
 * LuckyBoxDetail.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.repository

import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxDetail
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxEntry
import com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model.LuckyBoxUnit

interface LuckyBoxRepository {
    suspend fun getLuckyBoxEnabled(): Boolean

    suspend fun getLuckyBoxUnit(): LuckyBoxUnit

    suspend fun getLuckyBoxEntry(): LuckyBoxEntry

    suspend fun getLuckyBoxDetail(): LuckyBoxDetail

    suspend fun requestAttendance(day: Int): LuckyBoxDetail

    suspend fun requestRevival(day: Int): LuckyBoxDetail
}
