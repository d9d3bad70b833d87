/*
 * Dagger factory that builds a RewardRepositoryImpl from a RewardDataSource obtained through a
 * Provider.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.repository;

import com.zenvitec.buzzad.benefit.core.ad.data.source.RewardDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RewardRepositoryImpl_Factory implements Factory<RewardRepositoryImpl> {
  private final Provider<RewardDataSource> rewardDataSourceProvider;

  public RewardRepositoryImpl_Factory(Provider<RewardDataSource> rewardDataSourceProvider) {
    this.rewardDataSourceProvider = rewardDataSourceProvider;
  }

  @Override
  public RewardRepositoryImpl get() {
    // Each call builds a new repository around whatever data source the provider yields at that
    // moment.
    return newInstance(rewardDataSourceProvider.get());
  }

  public static RewardRepositoryImpl_Factory create(
      Provider<RewardDataSource> rewardDataSourceProvider) {
    return new RewardRepositoryImpl_Factory(rewardDataSourceProvider);
  }

  /**
   * Lets callers construct the repository directly with an existing data source, bypassing the
   * provider.
   */
  public static RewardRepositoryImpl newInstance(RewardDataSource rewardDataSource) {
    return new RewardRepositoryImpl(rewardDataSource);
  }
}
