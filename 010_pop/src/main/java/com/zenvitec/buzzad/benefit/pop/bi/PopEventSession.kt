package com.zenvitec.buzzad.benefit.pop.bi

import android.os.ParcelUuid
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.util.UUID

/**
 * pop 이벤트를 묶는 session을 위한 Entity
 */
@Parcelize
data class PopEventSession(
    val popSessionId: ParcelUuid = ParcelUuid(UUID.randomUUID())
) : Parcelable
