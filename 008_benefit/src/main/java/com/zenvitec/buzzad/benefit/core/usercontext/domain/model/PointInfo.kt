/*
 * Immutable pair of a point name and its unit, compared by value.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.model

data class PointInfo(
    val name: String,
    val unit: String,
)
