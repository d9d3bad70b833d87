package com.zenvitec.buzzad.benefit.di

import javax.inject.Scope

/** One instance per [BuzzAdBenefitBaseComponent] (and the host SDK component built with it). */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BuzzAdBenefitScope
