/*
 * Dagger factory for PrivacyPolicyRepositoryImpl. It pairs a privacy policy data source with the
 * benefit remote config service. It keeps one provider for each dependency. On every get it pulls
 * a value from both and passes them to the repository constructor. newInstance lets a caller build
 * the repository directly from ready-made dependencies.
 */
package com.zenvitec.buzzad.benefit.privacy.data.repository;

import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyDataSource;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyPolicyRepositoryImpl_Factory implements Factory<PrivacyPolicyRepositoryImpl> {
  private final Provider<PrivacyPolicyDataSource> dataSourceProvider;

  private final Provider<BuzzAdBenefitRemoteConfigService> remoteConfigServiceProvider;

  public PrivacyPolicyRepositoryImpl_Factory(Provider<PrivacyPolicyDataSource> dataSourceProvider,
      Provider<BuzzAdBenefitRemoteConfigService> remoteConfigServiceProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  /**
   * Each call asks the data source provider first, then the remote config provider, and returns a
   * new repository; nothing is cached here.
   */
  @Override
  public PrivacyPolicyRepositoryImpl get() {
    return newInstance(dataSourceProvider.get(), remoteConfigServiceProvider.get());
  }

  public static PrivacyPolicyRepositoryImpl_Factory create(
      Provider<PrivacyPolicyDataSource> dataSourceProvider,
      Provider<BuzzAdBenefitRemoteConfigService> remoteConfigServiceProvider) {
    return new PrivacyPolicyRepositoryImpl_Factory(dataSourceProvider, remoteConfigServiceProvider);
  }

  /**
   * Arguments go to the constructor in the same order the providers are stored: data source first,
   * then remote config service.
   */
  public static PrivacyPolicyRepositoryImpl newInstance(PrivacyPolicyDataSource dataSource,
      BuzzAdBenefitRemoteConfigService remoteConfigService) {
    return new PrivacyPolicyRepositoryImpl(dataSource, remoteConfigService);
  }
}
