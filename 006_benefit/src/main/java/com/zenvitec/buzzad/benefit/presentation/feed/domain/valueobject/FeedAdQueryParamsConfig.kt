/*
 * Gson-mapped holder for the revenue_types, categories and cps_categories lists of ad query
 * parameters; any absent key stays null.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.domain.valueobject

import com.google.gson.annotations.SerializedName

data class FeedAdQueryParamsConfig(
    @SerializedName("revenue_types")
    val revenueTypes: List<String>? = null,

    @SerializedName("categories")
    val categories: List<String>? = null,

    @SerializedName("cps_categories")
    val cpsCategories: List<String>? = null
)
