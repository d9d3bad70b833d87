/*
 * Carries out the presentation-layer provider manager contract by forwarding login state and
 * point-history requests to a snack bar manager. Construction must run in a fixed order: Dagger
 * fills the two use-case fields, the snack bar manager is built from them, and only then is the
 * lifecycle attached.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import android.view.View

import androidx.annotation.RestrictTo
import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthAccountIdUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthCurrentProviderUseCase
import com.zenvitec.buzzad.benefit.extauth.provider.di.DaggerExtauthProviderComponent
import com.zenvitec.buzzad.benefit.extauth.provider.naverpay.NaverpaySnackBarManager
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager

import javax.inject.Inject

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ExternalAuthProviderManager(
    private val context: Context,
    lifecycle: Lifecycle?
) : ExtauthProviderManager {

    @Inject
    lateinit var loadExternalAuthCurrentProviderUseCase: LoadExternalAuthCurrentProviderUseCase

    @Inject
    lateinit var loadExternalAuthAccountIdUseCase: LoadExternalAuthAccountIdUseCase

    private lateinit var snackBarManager: SnackBarManager

    /**
     * Reordering these steps would read a lateinit property before it is set and throw
     * UninitializedPropertyAccessException.
     */
    init {
        injectDependencies()
        snackBarManager = createSnackBarManager()
        setLifecycle(lifecycle)
    }

    private fun injectDependencies() {
        DaggerExtauthProviderComponent
            .factory()
            .create(context)
            .inject(this)
    }

    private fun createSnackBarManager(): SnackBarManager {
        // Both use cases must already be injected here, which is why this runs after
        // injectDependencies.
        return NaverpaySnackBarManager(context, loadExternalAuthCurrentProviderUseCase, loadExternalAuthAccountIdUseCase)
    }

    override fun isLoggedIn() = snackBarManager.isLoggedIn

    override fun requestPointHistoryMessage(view: View, ad: Ad) {
        snackBarManager.requestPointHistoryMessage(view, ad);
    }

    /**
     * A null lifecycle is skipped, so no observer is registered. Each non-null lifecycle is handed
     * to the snack bar manager.
     */
    override fun setLifecycle(lifecycle: Lifecycle?) {
        lifecycle?.let { snackBarManager.setLifecycleObserver(it) }
    }
}
