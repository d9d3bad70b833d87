/*
 * Parcelable extra naming the screen and unit a pop is shown for; only LOCKSCREEN exists.
 */
package com.zenvitec.buzzad.benefit.pop.application

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExtraShowPopParam(
    val purposeScreen: PurposeScreen,
    val purposeUnitId: String,
) : Parcelable {
    enum class PurposeScreen {
        LOCKSCREEN,
    }
}
