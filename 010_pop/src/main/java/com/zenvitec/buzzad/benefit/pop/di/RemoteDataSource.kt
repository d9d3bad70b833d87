/*
 * Qualifier that selects the remote binding of an interface with two bindings.
 */
package com.zenvitec.buzzad.benefit.pop.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RemoteDataSource
