/*
 * Declares the push graph. The factory binds the context, the privacy manager and an app id marked
 * @AppId so it does not clash with other String bindings. @BuzzAdPushScope lets PushModule's
 * scoped bindings live once per component instance.
 */
package com.zenvitec.buzzad.benefit.presentation.notification.di

import android.content.Context
import com.zenvitec.buzzad.benefit.presentation.notification.BuzzAdPush
import com.zenvitec.buzzad.benefit.presentation.notification.PushNotificationReceiver
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager
import com.zenvitec.dagger.base.qualifier.AppId
import dagger.BindsInstance
import dagger.Component

/** Injects the push: BuzzAdPush with the app, its context and privacy consent, and the receiver with the launch observer. */
@BuzzAdPushScope
@Component(modules = [PushModule::class])
interface PushComponent {
    fun inject(buzzAdPush: BuzzAdPush)

    fun inject(pushNotificationReceiver: PushNotificationReceiver)

    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance context: Context,
            @BindsInstance @AppId appId: String,
            @BindsInstance privacyPolicyManager: PrivacyPolicyManager
        ): PushComponent
    }
}
