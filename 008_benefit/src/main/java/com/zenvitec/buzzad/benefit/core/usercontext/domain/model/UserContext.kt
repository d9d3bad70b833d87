/*
 * Holds point info in a mutable field; @JvmField exposes it to Java directly.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.model

import kotlin.jvm.JvmField

data class UserContext(
    @JvmField
    var pointInfo: PointInfo,
)
