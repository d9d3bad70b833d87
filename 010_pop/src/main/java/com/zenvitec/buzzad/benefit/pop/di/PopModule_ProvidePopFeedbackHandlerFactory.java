/*
 * Produces a PopFeedbackHandler from a PopConfig. get() takes the config from popConfigProvider
 * and passes it, with the stored module, to providePopFeedbackHandler, whose result the static
 * helper checks for null. create() is the static entry point that pairs a module with a config
 * provider.
 */
package com.zenvitec.buzzad.benefit.pop.di;

import com.zenvitec.buzzad.benefit.pop.PopConfig;
import com.zenvitec.buzzad.benefit.pop.feedback.PopFeedbackHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopModule_ProvidePopFeedbackHandlerFactory implements Factory<PopFeedbackHandler> {
  private final PopModule popModule;

  private final Provider<PopConfig> popConfigProvider;

  public PopModule_ProvidePopFeedbackHandlerFactory(PopModule module,
      Provider<PopConfig> popConfigProvider) {
    this.popModule = module;
    this.popConfigProvider = popConfigProvider;
  }

  @Override
  public PopFeedbackHandler get() {
    // The config is read from its provider at the time of each call, not when the factory is
    // built.
    return providePopFeedbackHandler(popModule, popConfigProvider.get());
  }

  public static PopModule_ProvidePopFeedbackHandlerFactory create(PopModule module,
      Provider<PopConfig> popConfigProvider) {
    return new PopModule_ProvidePopFeedbackHandlerFactory(module, popConfigProvider);
  }

  public static PopFeedbackHandler providePopFeedbackHandler(PopModule instance,
      PopConfig popConfig) {
    return Preconditions.checkNotNull(instance.providePopFeedbackHandler(popConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
