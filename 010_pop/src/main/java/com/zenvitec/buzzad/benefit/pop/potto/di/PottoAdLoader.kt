/*
 * Runtime-retained Dagger qualifier that tags the NativeAdLoader binding built from the Potto unit
 * id.
 */
package com.zenvitec.buzzad.benefit.pop.potto.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class PottoAdLoader
