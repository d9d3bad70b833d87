/*
 * Builds an ExternalProfileRepositoryImpl for Dagger from an ExternalProfileDataSource. get()
 * pulls a data source from the provider and passes it to newInstance, so every call returns a new
 * repository. Callers that already hold a data source can call newInstance directly, with no
 * provider.
 */
package com.zenvitec.buzzad.benefit.externalprofile.data.repository;

import com.zenvitec.buzzad.benefit.externalprofile.data.source.ExternalProfileDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalProfileRepositoryImpl_Factory implements Factory<ExternalProfileRepositoryImpl> {
  private final Provider<ExternalProfileDataSource> sourceProvider;

  // Only the provider is stored here; no data source is resolved until get() runs.
  public ExternalProfileRepositoryImpl_Factory(Provider<ExternalProfileDataSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public ExternalProfileRepositoryImpl get() {
    return newInstance(sourceProvider.get());
  }

  public static ExternalProfileRepositoryImpl_Factory create(
      Provider<ExternalProfileDataSource> sourceProvider) {
    return new ExternalProfileRepositoryImpl_Factory(sourceProvider);
  }

  public static ExternalProfileRepositoryImpl newInstance(ExternalProfileDataSource source) {
    return new ExternalProfileRepositoryImpl(source);
  }
}
