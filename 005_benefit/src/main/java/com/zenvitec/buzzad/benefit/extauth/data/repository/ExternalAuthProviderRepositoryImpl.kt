/*
 * Repository for external auth providers, backed by two datasources of the same type told apart by
 * the Remote and Local qualifiers. Provider lists come from the remote one. The current provider
 * is saved, loaded and reset through the local one. Two private helpers copy the six fields
 * between the data and domain provider classes, one in each direction.
 */
package com.zenvitec.buzzad.benefit.extauth.data.repository

import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.model.ExternalAuthProvider
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote

import io.reactivex.Single

import javax.inject.Inject

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthProvider as ExternalAuthProviderModel

class ExternalAuthProviderRepositoryImpl @Inject constructor(
    @Remote private val remoteDatasource: ExternalAuthProviderDatasource,
    @Local private val localDatasource: ExternalAuthProviderDatasource,
) : ExternalAuthProviderRepository {

    private fun mapAuthProvidersSingle(authProviders: Single<List<ExternalAuthProvider>>): Single<List<ExternalAuthProviderModel>> {
        return authProviders.map(::mapAuthProviders)
    }

    /**
     * Keeps list order and size; an empty list maps to an empty list.
     */
    private fun mapAuthProviders(authProviders: List<ExternalAuthProvider>): List<ExternalAuthProviderModel> {
        return authProviders.map(::toDataAuthProvider)
    }

    /**
     * Builds the domain model from the data class, field by field in the same order. It is used
     * for remote lists and for the locally stored provider.
     */
    private fun toDataAuthProvider(authProvider: ExternalAuthProvider): ExternalAuthProviderModel {
        return ExternalAuthProviderModel(
            authProvider.id,
            authProvider.name,
            authProvider.pointName,
            authProvider.pointUnit,
            authProvider.landingUrl,
            authProvider.iconUrl,
        )
    }

    /**
     * The reverse copy, from domain model to data class, used only before saving to the local
     * datasource.
     */
    private fun toAuthProviderData(authProvider: ExternalAuthProviderModel): ExternalAuthProvider {
        return ExternalAuthProvider(
            authProvider.id,
            authProvider.name,
            authProvider.pointName,
            authProvider.pointUnit,
            authProvider.landingUrl,
            authProvider.iconUrl,
        )
    }

    override fun getAuthProviders(returnUrl: String?): Single<List<ExternalAuthProviderModel>> {
        return mapAuthProvidersSingle(
            remoteDatasource.getAuthProviders(returnUrl)
        )
    }

    override fun saveCurrentAuthProvider(authProvider: ExternalAuthProviderModel) {
        localDatasource.saveCurrentAuthProvider(
            toAuthProviderData(authProvider)
        )
    }

    /**
     * Returns null when nothing is stored locally; otherwise converts the stored provider back
     * into the domain model.
     */
    override fun loadCurrentAuthProvider(): ExternalAuthProviderModel? {
        return localDatasource.loadCurrentAuthProvider()
            ?.let { authProvider ->
                toDataAuthProvider(authProvider)
            }
    }

    override fun resetCurrentAuthProvider() {
        localDatasource.resetCurrentAuthProvider()
    }
}
