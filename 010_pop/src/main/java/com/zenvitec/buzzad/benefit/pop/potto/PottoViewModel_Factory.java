/*
 * Builds PottoViewModel instances for Dagger from six dependencies: the config, lottery use case,
 * state use case, mapper, native ad loader and pop unit id string. The constructor and create only
 * store the providers. get resolves all six and passes them by position to newInstance, which
 * calls the view model constructor with the same argument order.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper;
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader;
import com.zenvitec.lottery.LotteryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PottoViewModel_Factory implements Factory<PottoViewModel> {
  private final Provider<PottoConfig> pottoConfigProvider;

  private final Provider<LotteryUseCase> lotteryUseCaseProvider;

  private final Provider<PottoStateUseCase> pottoStateUseCaseProvider;

  private final Provider<PottoMapper> pottoMapperProvider;

  private final Provider<NativeAdLoader> adsLoaderProvider;

  private final Provider<String> popUnitIdProvider;

  public PottoViewModel_Factory(Provider<PottoConfig> pottoConfigProvider,
      Provider<LotteryUseCase> lotteryUseCaseProvider,
      Provider<PottoStateUseCase> pottoStateUseCaseProvider, Provider<PottoMapper> pottoMapperProvider,
      Provider<NativeAdLoader> adsLoaderProvider, Provider<String> popUnitIdProvider) {
    this.pottoConfigProvider = pottoConfigProvider;
    this.lotteryUseCaseProvider = lotteryUseCaseProvider;
    this.pottoStateUseCaseProvider = pottoStateUseCaseProvider;
    this.pottoMapperProvider = pottoMapperProvider;
    this.adsLoaderProvider = adsLoaderProvider;
    this.popUnitIdProvider = popUnitIdProvider;
  }

  @Override
  public PottoViewModel get() {
    // All six providers are queried and a new view model is constructed on every call. No instance
    // is kept by this factory.
    return newInstance(pottoConfigProvider.get(), lotteryUseCaseProvider.get(), pottoStateUseCaseProvider.get(), pottoMapperProvider.get(), adsLoaderProvider.get(), popUnitIdProvider.get());
  }

  public static PottoViewModel_Factory create(Provider<PottoConfig> pottoConfigProvider,
      Provider<LotteryUseCase> lotteryUseCaseProvider,
      Provider<PottoStateUseCase> pottoStateUseCaseProvider, Provider<PottoMapper> pottoMapperProvider,
      Provider<NativeAdLoader> adsLoaderProvider, Provider<String> popUnitIdProvider) {
    return new PottoViewModel_Factory(pottoConfigProvider, lotteryUseCaseProvider, pottoStateUseCaseProvider, pottoMapperProvider, adsLoaderProvider, popUnitIdProvider);
  }

  /**
   * Lets code that already holds all six values build a view model without providers. The argument
   * order must match the PottoViewModel constructor's parameter order.
   */
  public static PottoViewModel newInstance(PottoConfig pottoConfig,
      LotteryUseCase lotteryUseCase, PottoStateUseCase pottoStateUseCase, PottoMapper pottoMapper,
      NativeAdLoader adsLoader, String popUnitId) {
    return new PottoViewModel(pottoConfig, lotteryUseCase, pottoStateUseCase, pottoMapper, adsLoader, popUnitId);
  }
}
