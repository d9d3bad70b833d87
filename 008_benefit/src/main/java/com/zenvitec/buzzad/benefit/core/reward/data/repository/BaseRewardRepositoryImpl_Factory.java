/*
 * Supplies BaseRewardRepositoryImpl instances through the Dagger Factory interface. create wraps a
 * provider of the data source. get pulls a data source from that provider and passes it to
 * newInstance, which calls the constructor. Each get call builds a new repository, and whether the
 * data source is shared depends on the provider it was given.
 */
package com.zenvitec.buzzad.benefit.core.reward.data.repository;

import com.zenvitec.buzzad.benefit.core.reward.data.source.BaseRewardDataSource;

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
public final class BaseRewardRepositoryImpl_Factory implements Factory<BaseRewardRepositoryImpl> {
  private final Provider<BaseRewardDataSource> baseRewardDataSourceProvider;

  public BaseRewardRepositoryImpl_Factory(
      Provider<BaseRewardDataSource> baseRewardDataSourceProvider) {
    this.baseRewardDataSourceProvider = baseRewardDataSourceProvider;
  }

  @Override
  public BaseRewardRepositoryImpl get() {
    return newInstance(baseRewardDataSourceProvider.get());
  }

  public static BaseRewardRepositoryImpl_Factory create(
      Provider<BaseRewardDataSource> baseRewardDataSourceProvider) {
    return new BaseRewardRepositoryImpl_Factory(baseRewardDataSourceProvider);
  }

  public static BaseRewardRepositoryImpl newInstance(BaseRewardDataSource baseRewardDataSource) {
    return new BaseRewardRepositoryImpl(baseRewardDataSource);
  }
}
