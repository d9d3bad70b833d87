/*
 * Parcelable model of a horizontal feed, where null category or revenue lists mean no filter was
 * given and @Parcelize generates the parcel code.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class HorizontalFeed(
    val feedTitle: String,
    val revenueTypes: List<String>?,
    val adCategories: List<String>?,
    val shoppingCategories: List<String>?,
    val autoLoading: Boolean,
    val requestTargetUrl: String
): Parcelable
