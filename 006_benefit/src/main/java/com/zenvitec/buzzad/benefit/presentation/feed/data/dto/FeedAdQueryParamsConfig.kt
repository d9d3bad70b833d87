/*
 * Gson-mapped ad query filters: revenue types, categories and cps categories, each a nullable
 * string list that is null when absent.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.dto

import com.google.gson.annotations.SerializedName

data class FeedAdQueryParamsConfig(
    @SerializedName("revenue_types")
    val revenueTypes: List<String>? = null,
    @SerializedName("category")
    val categories: List<String>? = null,
    @SerializedName("cps_category")
    val cpsCategories: List<String>? = null,
)
