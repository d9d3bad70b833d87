/*
 * Qualifier separating the pop unit id String from other String bindings such as AppId.
 */
package com.zenvitec.buzzad.benefit.pop.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PopUnitId
