/*
 * Wires the external-auth feature into Dagger. It provides the network client, a preference-backed
 * data store, the shared RxBus and the core point-info use case, and binds each repository and
 * datasource interface to its implementation. The Retrofit client receives a session handler whose
 * reset, cache and load calls are forwarded to the three session use cases, so session handling
 * for requests goes through the domain layer. Because the nested binding module is listed in
 * includes, installing ExtauthModule brings in every binding below.
 */
package com.zenvitec.buzzad.benefit.extauth.di

import android.content.Context

import androidx.lifecycle.ViewModel

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountAuthorizationStateDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAccountIdDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthAdClickCountDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthProviderDatasource
import com.zenvitec.buzzad.benefit.extauth.data.ExternalAuthSessionDatasource
import com.zenvitec.buzzad.benefit.extauth.data.network.ExternalAuthRetrofitClient
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountAuthorizationStateRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountIdRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAccountRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthAdClickCountRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthProviderRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.repository.ExternalAuthSessionRepositoryImpl
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAccountIdLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthAdClickCountLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthProviderLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.local.ExternalAuthSessionLocalDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountAuthorizationStateRemoteDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthAccountRemoteDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthProviderRemoteDatasource
import com.zenvitec.buzzad.benefit.extauth.data.source.remote.ExternalAuthServiceApi
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountAuthorizationStateRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAdClickCountRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthProviderRepository
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthSessionRepository
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.CacheExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.LoadExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.domain.usecase.ResetExternalAuthSessionUseCase
import com.zenvitec.buzzad.benefit.extauth.presentation.viewmodel.ExternalAuthViewModel
import com.zenvitec.dagger.base.ViewModelKey
import com.zenvitec.dagger.base.qualifier.Local
import com.zenvitec.dagger.base.qualifier.Remote
import com.zenvitec.lib.rxbus.RxBus

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module(includes = [ExtauthModule.ExtAuthBindingModule::class])
object ExtauthModule {
    /**
     * Every DataStore this module provides is built with this same key, so all of them are given
     * one shared key.
     */
    private const val dataStoreKey = "com.zenvitec.buzzad.benefit.extauth.di.KEY_DATA_STORE"

    /**
     * No scope annotation is present, so Dagger runs this method and builds a new client each time
     * an ExternalAuthServiceApi is injected.
     */
    @Provides
    fun provideExternalAuthServiceApi(
        resetExternalAuthSessionUseCase: ResetExternalAuthSessionUseCase,
        cacheExternalAuthSessionUseCase: CacheExternalAuthSessionUseCase,
        loadExternalAuthSessionUseCase: LoadExternalAuthSessionUseCase,
    ): ExternalAuthServiceApi {
        // The request header is read from the BuzzAdBenefitBase singleton at injection time, so
        // getInstance and its core must already be usable before this api is requested.
        return ExternalAuthRetrofitClient(
            BuzzAdBenefitBase.getInstance().core.requestHeader,
            object : ExternalAuthRetrofitClient.ExternalAuthClientSessionHandler {
                // Delegates to the reset use case; the handler holds no session state of its own.
                override fun reset() {
                    resetExternalAuthSessionUseCase.execute()
                }

                // Passes the session string unchanged to the cache use case.
                override fun cache(session: String) {
                    cacheExternalAuthSessionUseCase.execute(session)
                }

                // Returns whatever the load use case yields, including null, which the nullable
                // return type allows.
                override fun load(): String? {
                    return loadExternalAuthSessionUseCase.execute()
                }
            },
        )
    }

    /**
     * RxBus is referenced as an object here, so every injection site receives that same single
     * instance.
     */
    @Provides
    fun provideRxBus(): RxBus {
        return RxBus
    }

    /**
     * Unscoped, so each injection builds a new PreferenceStore, always with dataStoreKey.
     */
    @Provides
    fun provideExternalAuthDataStore(context: Context): DataStore {
        return PreferenceStore(context, dataStoreKey)
    }

    /**
     * Hands out the core's existing use case rather than constructing one, so this feature and the
     * core share that instance.
     */
    @Provides
    fun provideSetPointInfoUseCase(): SetPointInfoUsecase {
        return BuzzAdBenefitBase.getInstance().core.setPointInfoUsecase
    }

    /**
     * Holds only abstract Binds methods; Dagger supplies their implementations, and each bound
     * implementation type must itself be injectable.
     */
    @Module
    internal abstract class ExtAuthBindingModule {
        /**
         * Two bindings share the ExternalAuthProviderDatasource type, and the Remote and Local
         * qualifiers are what tell them apart, so an injection site needs the matching qualifier
         * to select one.
         */
        @Remote
        @Binds
        abstract fun provideExternalAuthProviderRemoteDatasource(datasource: ExternalAuthProviderRemoteDatasource): ExternalAuthProviderDatasource

        @Local
        @Binds
        abstract fun provideExternalAuthProviderLocalDatasource(datasource: ExternalAuthProviderLocalDatasource): ExternalAuthProviderDatasource

        @Binds
        abstract fun provideExternalAuthAccountIdRepository(repository: ExternalAuthAccountIdRepositoryImpl): ExternalAuthAccountIdRepository

        /**
         * Account-id, session and ad-click-count datasources are bound only to their local
         * implementations, without qualifiers.
         */
        @Binds
        abstract fun provideExternalAuthAccountIdLocalDatasource(datasource: ExternalAuthAccountIdLocalDatasource): ExternalAuthAccountIdDatasource

        @Binds
        abstract fun provideExternalAuthProviderRepositoryImpl(repository: ExternalAuthProviderRepositoryImpl): ExternalAuthProviderRepository

        @Binds
        abstract fun provideExternalAuthSessionLocalDatasource(datasource: ExternalAuthSessionLocalDatasource): ExternalAuthSessionDatasource

        @Binds
        abstract fun provideExternalAuthSessionRepositoryImpl(repository: ExternalAuthSessionRepositoryImpl): ExternalAuthSessionRepository

        @Binds
        abstract fun provideExternalAuthAccountAuthorizationStateRepositoryImpl(repository: ExternalAuthAccountAuthorizationStateRepositoryImpl): ExternalAuthAccountAuthorizationStateRepository

        /**
         * The authorization-state and account datasources are bound only to remote
         * implementations, so injecting those interfaces always yields the remote version.
         */
        @Binds
        abstract fun provideExternalAuthAccountAuthorizationStateRemoteDatasource(datasource: ExternalAuthAccountAuthorizationStateRemoteDatasource): ExternalAuthAccountAuthorizationStateDatasource

        @Binds
        abstract fun provideExternalAuthAccountRepository(repository: ExternalAuthAccountRepositoryImpl): ExternalAuthAccountRepository

        @Binds
        abstract fun provideExternalAuthAccountRemoteDatasource(datasource: ExternalAuthAccountRemoteDatasource): ExternalAuthAccountDatasource

        @Binds
        abstract fun provideExternalAuthAdClickCountRepositoryImpl(repository: ExternalAuthAdClickCountRepositoryImpl): ExternalAuthAdClickCountRepository

        @Binds
        abstract fun provideExternalAuthAdClickCountLocalDatasource(datasource: ExternalAuthAdClickCountLocalDatasource): ExternalAuthAdClickCountDatasource

        /**
         * Adds ExternalAuthViewModel to the multibound Map of ViewModel keyed by its class;
         * another binding with the same key in one component would be a duplicate-key error in
         * Dagger.
         */
        @Binds
        @IntoMap
        @ViewModelKey(ExternalAuthViewModel::class)
        abstract fun provideExternalAuthViewModel(externalAuthViewModel: ExternalAuthViewModel): ViewModel
    }
}
