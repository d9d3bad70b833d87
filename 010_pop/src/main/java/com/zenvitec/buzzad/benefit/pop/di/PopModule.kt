/*
 * Supplies the pop graph's bindings built from the instances PopComponent.Factory binds. The
 * @Provides methods turn those inputs into derived objects: a Retrofit service, the DataStore, the
 * CheckLoginActionFactory and the feedback handler. None of them carries a scope annotation, so
 * each runs again for every injection point. The nested PopBindingModule maps interfaces to their
 * implementations with @Binds. The one interface with two implementations,
 * CustomPreviewMessageConfigDataSource, is split by the LocalDataSource and RemoteDataSource
 * qualifiers.
 */
package com.zenvitec.buzzad.benefit.pop.di

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig
import com.zenvitec.buzzad.benefit.config.ConfigurableFeature
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore
import com.zenvitec.buzzad.benefit.core.ad.AdConfig
import com.zenvitec.buzzad.benefit.core.io.DataStore
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.pop.PopConfig
import com.zenvitec.buzzad.benefit.pop.PopRemoteConfig
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilder
import com.zenvitec.buzzad.benefit.pop.bi.AttributeMapBuilderImpl
import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageConfigDataSource
import com.zenvitec.buzzad.benefit.pop.data.CustomPreviewMessageStateDataSource
import com.zenvitec.buzzad.benefit.pop.data.TutorialStateDataSource
import com.zenvitec.buzzad.benefit.pop.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.data.repository.TutorialRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.data.source.local.TutorialStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.data.source.remote.CustomPreviewMessageHttpClient
import com.zenvitec.buzzad.benefit.pop.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.domain.TutorialRepository
import com.zenvitec.buzzad.benefit.pop.feedback.PopFeedbackHandler
import com.zenvitec.buzzad.benefit.presentation.login.CheckLoginActionFactory
import com.zenvitec.dagger.base.ViewModelFactory
import com.zenvitec.dagger.base.qualifier.AppId
import com.zenvitec.dagger.base.qualifier.Header
import com.zenvitec.dagger.base.qualifier.ServerBaseUrl
import dagger.Binds
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@Module(
    includes = [PopModule.PopBindingModule::class]
)
class PopModule {
    @Provides
    @ServerBaseUrl
    fun provideBaseUrl(): String = BuzzAdBenefitCore.getServerUrl()

    @Provides
    @Header
    fun provideHeader(core: BuzzAdBenefitCore): Map<String, String> {
        // Read fresh from core on each injection, because this method is unscoped.
        return core.requestHeaderWithAuthToken
    }

    @Provides
    fun provideDataStore(context: Context, @AppId appId: String): DataStore {
        // Unscoped, so each local data source gets its own PreferenceStore built from the same
        // context and AppId-qualified id.
        return PreferenceStore(context, appId)
    }

    @Provides
    fun providePopRemoteConfig(): PopRemoteConfig {
        return PopRemoteConfig.getInstance()
    }

    @Provides
    fun provideCustomPreviewMessageHttpClient(retrofit: Retrofit): CustomPreviewMessageHttpClient {
        // Retrofit generates a proxy implementing the interface's declared HTTP calls against the
        // injected Retrofit's configuration.
        return retrofit.create(CustomPreviewMessageHttpClient::class.java)
    }

    @Provides
    fun provideCheckLoginActionFactory(
        context: Context,
        @PopUnitId unitId: String,
        buzzAdBenefitConfig: BuzzAdBenefitBaseConfig): CheckLoginActionFactory {
        // If the base config has no AdConfig for ConfigurableFeature.AD, the let is skipped and
        // the elvis throws. Any request for CheckLoginActionFactory then fails at injection time
        // instead of returning null.
        return buzzAdBenefitConfig.getFeatureConfig(ConfigurableFeature.AD, AdConfig::class.java)?.let {
            it.checkLoginActionFactory.with(context, unitId)
        } ?: throw IllegalStateException("AdConfig is not prepared")
    }

    @Provides
    fun providePopFeedbackHandler(popConfig: PopConfig): PopFeedbackHandler {
        // Reflective construction: the class named by popFeedbackHandlerClass needs an accessible
        // no-argument constructor, or newInstance throws. A new handler is created on every
        // injection.
        return popConfig.popFeedbackHandlerClass.newInstance()
    }

    @Module
    abstract class PopBindingModule {
        @Binds
        abstract fun bindsViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory

        @Binds
        abstract fun bindsCustomPreviewMessageRepository(customPreviewMessageRepositoryImpl: CustomPreviewMessageRepositoryImpl): CustomPreviewMessageRepository

        /**
         * This binding is unqualified because there is only a local implementation of the state
         * data source.
         */
        @Binds
        abstract fun bindsCustomPreviewMessageStateDataSource(customPreviewMessageStateLocalDataSource: CustomPreviewMessageStateLocalDataSource): CustomPreviewMessageStateDataSource

        @Binds
        @RemoteDataSource
        abstract fun bindsCustomPreviewMessageConfigRemoteDataSource(customPreviewMessageConfigRemoteDataSource: CustomPreviewMessageConfigRemoteDataSource): CustomPreviewMessageConfigDataSource

        @Binds
        @LocalDataSource
        abstract fun bindsCustomPreviewMessageConfigLocalDataSource(customPreviewMessageConfigLocalDataSource: CustomPreviewMessageConfigLocalDataSource): CustomPreviewMessageConfigDataSource

        @Binds
        abstract fun bindsTutorialStateLocalDataSource(tutorialStateLocalDataSource: TutorialStateLocalDataSource): TutorialStateDataSource

        @Binds
        abstract fun bindsTutorialRepositoryImpl(tutorialRepositoryImpl: TutorialRepositoryImpl): TutorialRepository

        @Binds
        abstract fun bindsAttributeMapBuilder(attributeMapBuilderImpl: AttributeMapBuilderImpl): AttributeMapBuilder
    }
}
