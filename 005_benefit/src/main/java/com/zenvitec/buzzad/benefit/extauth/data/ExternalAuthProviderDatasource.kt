package com.zenvitec.buzzad.benefit.extauth.data

import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import io.reactivex.Single

/**
 * Public, unlike the sibling datasources. getAuthProviders delivers its list through a Single and
 * accepts a null returnUrl. Callers must handle null from loadCurrentAuthProvider.
 */
interface ExternalAuthProviderDatasource {
    /**
     * Queries the Buzzad auth providers.
     */
    fun getAuthProviders(returnUrl: String?): Single<List<ExternalAuthProvider>>

    /**
     * Saves the current external auth provider.
     */
    fun saveCurrentAuthProvider(provider: ExternalAuthProvider)

    /**
     * Returns the current external auth provider.
     */
    fun loadCurrentAuthProvider(): ExternalAuthProvider?

    /**
     * Resets the currently set external auth provider to an empty state.
     */
    fun resetCurrentAuthProvider()
}
