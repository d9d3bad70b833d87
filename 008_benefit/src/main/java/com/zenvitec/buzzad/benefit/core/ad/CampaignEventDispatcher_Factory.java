/*
 * Dagger factory that builds CampaignEventDispatcher from six providers: five use cases and a
 * reward error factory. get() resolves every provider and passes the values to newInstance, which
 * calls the constructor in the same order. Nothing is cached here, so each get() gives a new
 * dispatcher, with fresh use cases if their providers create new ones. The empty scope and
 * qualifier metadata record that the dispatcher has no scope and no qualified dependency.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase;
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase;
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory;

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
public final class CampaignEventDispatcher_Factory implements Factory<CampaignEventDispatcher> {
  // Held unresolved, so nothing is built until get() runs.
  private final Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider;

  private final Provider<RequestRewardUseCase> requestRewardUseCaseProvider;

  private final Provider<RequestRewardEventUseCase> requestRewardEventUseCaseProvider;

  private final Provider<RequestConversionCheckUseCase> requestConversionCheckUseCaseProvider;

  private final Provider<RequestRewardCheckStatusUseCase> requestRewardCheckStatusUseCaseProvider;

  // Supplies the RewardErrorFactory, the only dependency here that is not a use case.
  private final Provider<RewardErrorFactory> rewardErrorFactoryProvider;

  // Only stores the six providers in the order given, and create() passes them through in that
  // same order.
  public CampaignEventDispatcher_Factory(
      Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider,
      Provider<RequestRewardUseCase> requestRewardUseCaseProvider,
      Provider<RequestRewardEventUseCase> requestRewardEventUseCaseProvider,
      Provider<RequestConversionCheckUseCase> requestConversionCheckUseCaseProvider,
      Provider<RequestRewardCheckStatusUseCase> requestRewardCheckStatusUseCaseProvider,
      Provider<RewardErrorFactory> rewardErrorFactoryProvider) {
    this.requestEventUrlUseCaseProvider = requestEventUrlUseCaseProvider;
    this.requestRewardUseCaseProvider = requestRewardUseCaseProvider;
    this.requestRewardEventUseCaseProvider = requestRewardEventUseCaseProvider;
    this.requestConversionCheckUseCaseProvider = requestConversionCheckUseCaseProvider;
    this.requestRewardCheckStatusUseCaseProvider = requestRewardCheckStatusUseCaseProvider;
    this.rewardErrorFactoryProvider = rewardErrorFactoryProvider;
  }

  @Override
  public CampaignEventDispatcher get() {
    // All six providers are called on every get(), in the constructor's parameter order.
    return newInstance(requestEventUrlUseCaseProvider.get(), requestRewardUseCaseProvider.get(), requestRewardEventUseCaseProvider.get(), requestConversionCheckUseCaseProvider.get(), requestRewardCheckStatusUseCaseProvider.get(), rewardErrorFactoryProvider.get());
  }

  public static CampaignEventDispatcher_Factory create(
      Provider<RequestEventUrlUseCase> requestEventUrlUseCaseProvider,
      Provider<RequestRewardUseCase> requestRewardUseCaseProvider,
      Provider<RequestRewardEventUseCase> requestRewardEventUseCaseProvider,
      Provider<RequestConversionCheckUseCase> requestConversionCheckUseCaseProvider,
      Provider<RequestRewardCheckStatusUseCase> requestRewardCheckStatusUseCaseProvider,
      Provider<RewardErrorFactory> rewardErrorFactoryProvider) {
    return new CampaignEventDispatcher_Factory(requestEventUrlUseCaseProvider, requestRewardUseCaseProvider, requestRewardEventUseCaseProvider, requestConversionCheckUseCaseProvider, requestRewardCheckStatusUseCaseProvider, rewardErrorFactoryProvider);
  }

  // The fifth parameter is named requestRewardStatusCheckUseCase, but its type is
  // RequestRewardCheckStatusUseCase. It fills the constructor's fifth slot and is fed from
  // requestRewardCheckStatusUseCaseProvider in get().
  public static CampaignEventDispatcher newInstance(
      RequestEventUrlUseCase requestEventUrlUseCase,
      RequestRewardUseCase requestRewardUseCase,
      RequestRewardEventUseCase requestRewardEventUseCase,
      RequestConversionCheckUseCase requestConversionCheckUseCase,
      RequestRewardCheckStatusUseCase requestRewardStatusCheckUseCase,
      RewardErrorFactory rewardErrorFactory) {
    // Plain constructor call with values that are already resolved, so it needs no providers. If
    // the constructor's parameter order changes, both this call and the argument list in get()
    // must be updated.
    return new CampaignEventDispatcher(requestEventUrlUseCase, requestRewardUseCase, requestRewardEventUseCase, requestConversionCheckUseCase, requestRewardStatusCheckUseCase, rewardErrorFactory);
  }
}
