/*
 * Dagger module for the push feature. The lifecycle observer is a Kotlin object, so its scope only
 * caches that same singleton. The config has no scope and is read again from the SDK instance on
 * each injection.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.presentation.notification.LaunchActivityLifecycleObserver
import com.zenvitec.buzzad.benefit.presentation.notification.PushConfig
import dagger.Module
import dagger.Provides

@Module
object PushModule {
    @BuzzAdPushScope
    @Provides
    fun provideLaunchActivityLifecycleObserver(): LaunchActivityLifecycleObserver {
        return LaunchActivityLifecycleObserver
    }

    /** The host's push config in the SDK's config, if it has one. */
    @Provides
    fun providesPushConfig(): PushConfig? = BuzzAdBenefitBase.getInstance().config.getUnitConfig(PushConfig::class.java)
}
