/*
 * One lookup: a unit id goes in, that unit's NativeComponent comes out.
 */
package com.zenvitec.buzzad.benefit.presentation.di

/** What the SDK registers in the provider map to give each native unit its component. */
interface NativeComponentProvider {
    fun getNativeComponent(unitId: String): NativeComponent
}
