/*
 * Dagger scope retained at runtime; a binding marked with it is cached per component.
 */
package com.zenvitec.buzzad.benefit.pop.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PopPottoScope
