/*
 * Creates a FeedRemoteConfigRemoteDataSource from four dependencies: a Context, the unit id
 * String, a Retrofit instance and an IsRestrictedByFamiliesPolicyUseCase. The constructor and
 * create only store the four providers. Each get call takes a fresh value from every provider and
 * passes them to newInstance, so nothing is cached between calls at this level. newInstance can
 * also be called directly with ready values, bypassing the providers.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.datasource;

import android.content.Context;

import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Scope metadata is empty, so no instance reuse is declared for this type. The UnitId qualifier
 * ties the String provider to the unit id binding.
 */
@ScopeMetadata
@QualifierMetadata("com.zenvitec.dagger.base.qualifier.UnitId")
@DaggerGenerated
public final class FeedRemoteConfigRemoteDataSource_Factory implements Factory<FeedRemoteConfigRemoteDataSource> {
    private final Provider<Context> contextProvider;

    private final Provider<String> unitIdProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider;

    /**
     * Stores the providers without calling them, so Retrofit and the other dependencies are not
     * created until get runs.
     */
    public FeedRemoteConfigRemoteDataSource_Factory(Provider<Context> contextProvider,
                                                    Provider<String> unitIdProvider,
                                                    Provider<Retrofit> retrofitProvider,
                                                    Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
        this.contextProvider = contextProvider;
        this.unitIdProvider = unitIdProvider;
        this.retrofitProvider = retrofitProvider;
        this.isRestrictedByFamiliesPolicyUseCaseProvider = isRestrictedByFamiliesPolicyUseCaseProvider;
    }

    /**
     * Calls the providers in argument order: Context, unit id, Retrofit, then the policy use case.
     * If one throws, the ones after it are never asked.
     */
    @Override
    public FeedRemoteConfigRemoteDataSource get() {
        return newInstance(contextProvider.get(), unitIdProvider.get(), retrofitProvider.get(), isRestrictedByFamiliesPolicyUseCaseProvider.get());
    }

    public static FeedRemoteConfigRemoteDataSource_Factory create(Provider<Context> contextProvider,
                                                                  Provider<String> unitIdProvider,
                                                                  Provider<Retrofit> retrofitProvider,
                                                                  Provider<IsRestrictedByFamiliesPolicyUseCase> isRestrictedByFamiliesPolicyUseCaseProvider) {
        return new FeedRemoteConfigRemoteDataSource_Factory(contextProvider, unitIdProvider, retrofitProvider, isRestrictedByFamiliesPolicyUseCaseProvider);
    }

    /**
     * The argument order here must match the data source constructor, since the unit id is the
     * only String among them.
     */
    public static FeedRemoteConfigRemoteDataSource newInstance(Context context, String unitId,
                                                               Retrofit retrofit, IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase) {
        return new FeedRemoteConfigRemoteDataSource(context, unitId, retrofit, isRestrictedByFamiliesPolicyUseCase);
    }
}
