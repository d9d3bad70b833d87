/*
 * Contract for fetching the available auth providers asynchronously, and for saving, loading and
 * clearing one current provider.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider
import io.reactivex.Single

interface ExternalAuthProviderRepository {
    /**
     * The returnUrl may be null; GetExternalAuthProvidersUseCase passes null from its no-argument
     * execute.
     */
    fun getAuthProviders(returnUrl: String?): Single<List<ExternalAuthProvider>>
    fun saveCurrentAuthProvider(authProvider: ExternalAuthProvider)
    fun loadCurrentAuthProvider(): ExternalAuthProvider?
    fun resetCurrentAuthProvider()
}
