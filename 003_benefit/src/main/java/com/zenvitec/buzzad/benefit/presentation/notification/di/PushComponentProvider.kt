/*
 * Lets holders of the SDK reach the push graph without building it.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di

/** What the SDK registers in the provider map under "BuzzAdBenefit" to give the push its component. */
interface PushComponentProvider {
    fun getPushComponent(): PushComponent
}
