/*
 * A Dagger module with no bindings of its own; it only includes ExtauthModule.
 */
package com.zenvitec.buzzad.benefit.extauth.provider.di

import com.zenvitec.buzzad.benefit.extauth.di.ExtauthModule
import dagger.Module

@Module(includes = [ExtauthModule::class])
object ExtauthProviderModule
