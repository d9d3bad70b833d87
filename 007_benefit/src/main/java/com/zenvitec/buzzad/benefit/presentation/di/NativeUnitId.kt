package com.zenvitec.buzzad.benefit.presentation.di

import javax.inject.Qualifier

/** The unit id of the native ad a component was made for. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NativeUnitId
