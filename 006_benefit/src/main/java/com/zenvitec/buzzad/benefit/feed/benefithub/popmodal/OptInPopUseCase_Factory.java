/*
 * Creates OptInPopUseCase objects from a FeedConfig and an OptInAndShowCommand. get() reads both
 * providers, feed config first, and forwards the values to newInstance, which is the only caller
 * of the use case constructor in this class. create only stores the providers and returns a
 * factory whose get() can be called repeatedly.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.popmodal;

import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;
import com.zenvitec.buzzad.benefit.presentation.feed.fab.OptInAndShowCommand;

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
public final class OptInPopUseCase_Factory implements Factory<OptInPopUseCase> {
  private final Provider<FeedConfig> feedConfigProvider;

  private final Provider<OptInAndShowCommand> optInAndShowPopCommandProvider;

  public OptInPopUseCase_Factory(Provider<FeedConfig> feedConfigProvider,
      Provider<OptInAndShowCommand> optInAndShowPopCommandProvider) {
    this.feedConfigProvider = feedConfigProvider;
    this.optInAndShowPopCommandProvider = optInAndShowPopCommandProvider;
  }

  @Override
  public OptInPopUseCase get() {
    // A new use case is built on every call; no instance is kept between calls.
    return newInstance(feedConfigProvider.get(), optInAndShowPopCommandProvider.get());
  }

  public static OptInPopUseCase_Factory create(Provider<FeedConfig> feedConfigProvider,
      Provider<OptInAndShowCommand> optInAndShowPopCommandProvider) {
    return new OptInPopUseCase_Factory(feedConfigProvider, optInAndShowPopCommandProvider);
  }

  public static OptInPopUseCase newInstance(FeedConfig feedConfig,
      OptInAndShowCommand optInAndShowPopCommand) {
    return new OptInPopUseCase(feedConfig, optInAndShowPopCommand);
  }
}
