/*
 * Supplies the presentation layer with provider managers through its factory interface.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context

import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManagerFactory

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthProviderManagerFactory: ExtauthProviderManagerFactory {

    override fun getProviderManager(context: Context, lifecycle: Lifecycle): ExtauthProviderManager {
        // Each call builds a separate manager, which runs its own Dagger injection.
        return ExternalAuthProviderManager(context, lifecycle)
    }
}
