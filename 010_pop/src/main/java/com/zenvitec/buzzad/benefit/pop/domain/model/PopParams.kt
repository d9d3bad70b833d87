/*
 * Bundles the options for showing a pop as a Parcelable, so it can travel in a Bundle or Intent
 * extras; only popEventSession has no default.
 */
package com.zenvitec.buzzad.benefit.pop.domain.model

import android.net.Uri
import android.os.Parcelable
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PopParams(
    val showPreview: Boolean = false,
    val showCustomPreviewMessage: Boolean = false,
    val totalReward: Int = 0,
    val openFeed: Boolean = false,
    val popEventSession: PopEventSession,
    val uri: Uri? = null,
    val entryPoint: EntryPoint? = null,
    val extraShowPopParam: ExtraShowPopParam? = null,
) : Parcelable
