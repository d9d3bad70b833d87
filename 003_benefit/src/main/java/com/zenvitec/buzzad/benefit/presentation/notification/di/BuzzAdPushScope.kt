/*
 * Dagger scope, kept at runtime, for bindings shared within the push component.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BuzzAdPushScope
