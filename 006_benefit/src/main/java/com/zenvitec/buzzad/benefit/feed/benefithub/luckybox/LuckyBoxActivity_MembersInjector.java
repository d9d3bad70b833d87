/*
 * Fills the viewModelFactory field of a LuckyBoxActivity that already exists, taking the value
 * from a stored provider. injectMembers reads the provider once per call and delegates to the
 * static injectViewModelFactory, which assigns the field directly. That field must be reachable
 * from this package, and the activity can only use it after injection has run.
 */
package com.zenvitec.buzzad.benefit.feed.benefithub.luckybox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LuckyBoxActivity_MembersInjector implements MembersInjector<LuckyBoxActivity> {
  private final Provider<LuckyBoxActivityViewModelFactory> viewModelFactoryProvider;

  public LuckyBoxActivity_MembersInjector(
      Provider<LuckyBoxActivityViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LuckyBoxActivity> create(
      Provider<LuckyBoxActivityViewModelFactory> viewModelFactoryProvider) {
    return new LuckyBoxActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LuckyBoxActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.feed.benefithub.luckybox.LuckyBoxActivity.viewModelFactory")
  public static void injectViewModelFactory(LuckyBoxActivity instance,
      LuckyBoxActivityViewModelFactory viewModelFactory) {
    // Injecting the same activity again replaces the previous factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
