/*
 * Builds FeedRemoteConfigRepositoryImpl for dependency injection from five providers: a unit id
 * string, a writable local data source, two read-only data sources and a mapper. create only
 * stores the providers. Each get call then asks every provider for a value at that moment and
 * passes the values to newInstance, which calls the repository constructor with the arguments in
 * the same order.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.data.repository;

import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigReadOnlyDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.datasource.FeedRemoteConfigWritableDataSource;
import com.zenvitec.buzzad.benefit.presentation.feed.data.mapper.FeedRemoteConfigMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier names let the injector tell apart bindings that share a type, such as the String
 * unit id and the read-only data sources used for the remote and local roles.
 */
@ScopeMetadata
@QualifierMetadata({
    "com.zenvitec.dagger.base.qualifier.UnitId",
    "com.zenvitec.dagger.base.qualifier.Remote",
    "com.zenvitec.dagger.base.qualifier.Local"
})
@DaggerGenerated
public final class FeedRemoteConfigRepositoryImpl_Factory implements Factory<FeedRemoteConfigRepositoryImpl> {
  private final Provider<String> unitIdProvider;

  private final Provider<FeedRemoteConfigWritableDataSource> localDataSourceProvider;

  private final Provider<FeedRemoteConfigReadOnlyDataSource> remoteDataSourceProvider;

  // This provider has the same type as remoteDataSourceProvider, so only the argument position
  // separates the two in the constructor, create and newInstance; swapping them still compiles but
  // passes each source to the other's parameter.
  private final Provider<FeedRemoteConfigReadOnlyDataSource> defaultDataSourceProvider;

  private final Provider<FeedRemoteConfigMapper> convertServiceProvider;

  public FeedRemoteConfigRepositoryImpl_Factory(Provider<String> unitIdProvider,
      Provider<FeedRemoteConfigWritableDataSource> localDataSourceProvider,
      Provider<FeedRemoteConfigReadOnlyDataSource> remoteDataSourceProvider,
      Provider<FeedRemoteConfigReadOnlyDataSource> defaultDataSourceProvider,
      Provider<FeedRemoteConfigMapper> convertServiceProvider) {
    this.unitIdProvider = unitIdProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.defaultDataSourceProvider = defaultDataSourceProvider;
    this.convertServiceProvider = convertServiceProvider;
  }

  @Override
  public FeedRemoteConfigRepositoryImpl get() {
    // The providers are read on every call rather than once, so each repository gets whatever the
    // providers return at that moment, which may be shared or new objects depending on their
    // scope.
    return newInstance(unitIdProvider.get(), localDataSourceProvider.get(), remoteDataSourceProvider.get(), defaultDataSourceProvider.get(), convertServiceProvider.get());
  }

  public static FeedRemoteConfigRepositoryImpl_Factory create(
      Provider<String> unitIdProvider,
      Provider<FeedRemoteConfigWritableDataSource> localDataSourceProvider,
      Provider<FeedRemoteConfigReadOnlyDataSource> remoteDataSourceProvider,
      Provider<FeedRemoteConfigReadOnlyDataSource> defaultDataSourceProvider,
      Provider<FeedRemoteConfigMapper> convertServiceProvider) {
    return new FeedRemoteConfigRepositoryImpl_Factory(unitIdProvider, localDataSourceProvider, remoteDataSourceProvider, defaultDataSourceProvider, convertServiceProvider);
  }

  // Takes values that are already resolved, so code holding the dependencies directly can build
  // the repository without wrapping them in providers.
  public static FeedRemoteConfigRepositoryImpl newInstance(String unitId,
      FeedRemoteConfigWritableDataSource localDataSource,
      FeedRemoteConfigReadOnlyDataSource remoteDataSource,
      FeedRemoteConfigReadOnlyDataSource defaultDataSource, FeedRemoteConfigMapper convertService) {
    return new FeedRemoteConfigRepositoryImpl(unitId, localDataSource, remoteDataSource, defaultDataSource, convertService);
  }
}
