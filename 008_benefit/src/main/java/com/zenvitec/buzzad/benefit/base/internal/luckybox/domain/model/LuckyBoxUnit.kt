/*
 * Wraps one unit id and implements java.io.Serializable so it can be serialized.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

import java.io.Serializable

data class LuckyBoxUnit(
    val unitId: Long,
) : Serializable
