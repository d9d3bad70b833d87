package com.zenvitec.dagger.base.qualifier

import javax.inject.Qualifier

/** A stand-in for the maker's Dagger helper library (com.zenvitec.dagger.base): the qualifier UnitId. */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class UnitId
