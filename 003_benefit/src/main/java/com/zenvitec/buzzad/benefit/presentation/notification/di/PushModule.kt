package com.zenvitec.buzzad.benefit.presentation.notification.di

import com.zenvitec.buzzad.benefit.presentation.notification.LaunchActivityLifecycleObserver
import dagger.Module
import dagger.Provides

@Module
object PushModule {
    @BuzzAdPushScope
    @Provides
    fun provideLaunchActivityLifecycleObserver(): LaunchActivityLifecycleObserver {
        // Returns the single object instance, so every injection gets the same observer.
        return LaunchActivityLifecycleObserver
    }
}
