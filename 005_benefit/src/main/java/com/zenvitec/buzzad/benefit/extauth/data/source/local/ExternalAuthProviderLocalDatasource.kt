/*
 * Keeps the currently selected external auth provider as a Gson JSON string in the injected
 * DataStore, reads it back, and deletes it on reset. Before every load it migrates an older entry
 * that held only a provider id as a plain string. If that legacy value equals one specific id, a
 * full provider record is saved under the newer key and the legacy key is removed. The stored JSON
 * shape follows Gson's mapping of the data-layer provider model.
 */
package com.zenvitec.buzzad.benefit.extauth.data.source.local

import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.google.gson.Gson
import io.reactivex.Single
import javax.inject.Inject

class ExternalAuthProviderLocalDatasource @Inject constructor(
    private val dataStore: DataStore
) : ExternalAuthProviderDatasource {

    companion object {
        private const val KEY_PROVIDER =
            "com.zenvitec.buzzad.benefit.extauth.data.source.local.KEY_PROVIDER"
        private const val KEY_AUTH_PROVIDER =
            "com.zenvitec.buzzad.benefit.extauth.data.source.local.KEY_AUTH_PROVIDER"
    }

    private val providerKey = KEY_PROVIDER
    private val authProviderKey = KEY_AUTH_PROVIDER

    /**
     * Only a legacy value exactly equal to that id is migrated; a null or any other value is left
     * in place and ignored.
     */
    private fun ensureNaverPayProvider() {
        val legacyValue = loadProviderKey()
        if (legacyValue == "naverpay") {
            // 기존 로컬 데이터 마이그레이션
            saveCurrentAuthProvider(
                ExternalAuthProvider(
                    id = "naverpay",
                    name = "네이버페이",
                    pointName = "네이버페이 포인트",
                    pointUnit = "원",
                    landingUrl = "",
                    iconUrl = "https://bridgesvc.s3.amazonaws.com/prod/naverpay-v210407.png"
                )
            )
            // The legacy key is cleared only after the save, so later loads read null and skip the
            // migration.
            clearProviderKey()
        }
    }

    override fun getAuthProviders(returnUrl: String?): Single<List<ExternalAuthProvider>> {
        // Always throws, because this local source serves no provider list.
        throw UnsupportedOperationException()
    }

    override fun saveCurrentAuthProvider(provider: ExternalAuthProvider) {
        dataStore.set(authProviderKey, Gson().toJson(provider))
    }

    override fun loadCurrentAuthProvider(): ExternalAuthProvider? {
        // The migration runs before the read so that a store holding only the legacy key still
        // yields a provider on that first load.
        ensureNaverPayProvider()

        // With nothing stored, the let block is skipped and null is returned.
        return dataStore.get(authProviderKey, String::class.java)?.let {
            Gson().fromJson(it, ExternalAuthProvider::class.java)
        }
    }

    override fun resetCurrentAuthProvider() {
        dataStore.delete(authProviderKey)
    }

    private fun clearProviderKey() {
        dataStore.delete(providerKey)
    }

    private fun loadProviderKey(): String? {
        return dataStore.get(providerKey, String::class.java)
    }
}
