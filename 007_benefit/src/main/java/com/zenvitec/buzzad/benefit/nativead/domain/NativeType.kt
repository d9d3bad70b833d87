/*
 * Two fixed layouts, each tagged by a constant lowercase string key.
 */
package com.zenvitec.buzzad.benefit.nativead.domain

/** The kind of native view an ad is shown in; key is what the BI events carry. */
enum class NativeType(val key: String) {
    STANDARD("standard"),
    NATIVE2("native2"),
}
