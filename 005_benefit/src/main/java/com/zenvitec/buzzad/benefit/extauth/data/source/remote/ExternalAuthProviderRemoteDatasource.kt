/*
 * Fetches the list of auth providers directly from the remote API and keeps nothing locally. The
 * current-provider operations of the datasource interface each throw
 * UnsupportedOperationException, so that state has to come from another implementation.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.remote

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import io.reactivex.Single
import javax.inject.Inject

internal class ExternalAuthProviderRemoteDatasource @Inject constructor(private val api: ExternalAuthServiceApi) : ExternalAuthProviderDatasource {
    override fun getAuthProviders(returnUrl: String?): Single<List<ExternalAuthProvider>> {
        // The return URL is passed through unchanged, and may be null; this layer adds no caching,
        // scheduling or error handling to the Single.
        return api.getAuthProviders(returnUrl)
    }

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        // Fails on every call; the same holds for the load and reset methods below.
        throw UnsupportedOperationException()
    }

    override fun loadCurrentAuthProvider(): ExternalAuthProvider? {
        throw UnsupportedOperationException()
    }

    override fun resetCurrentAuthProvider() {
        throw UnsupportedOperationException()
    }
}
