/*
 * Supplies a PrivacyPolicyManager by taking a PrivacyPolicyUseCase from its provider and passing
 * it to FeedModule.providePrivacyPolicyManager; nothing is cached here, so every get() asks the
 * module again.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedModule_ProvidePrivacyPolicyManagerFactory implements Factory<PrivacyPolicyManager> {
  private final FeedModule feedModule;

  private final Provider<PrivacyPolicyUseCase> privacyPolicyUseCaseProvider;

  public FeedModule_ProvidePrivacyPolicyManagerFactory(FeedModule feedModule,
      Provider<PrivacyPolicyUseCase> privacyPolicyUseCaseProvider) {
    this.feedModule = feedModule;
    this.privacyPolicyUseCaseProvider = privacyPolicyUseCaseProvider;
  }

  @Override
  public PrivacyPolicyManager get() {
    // The use case is fetched before the module method runs, so a failure inside that provider
    // surfaces here and the module is never called.
    return providePrivacyPolicyManager(feedModule, privacyPolicyUseCaseProvider.get());
  }

  public static FeedModule_ProvidePrivacyPolicyManagerFactory create(FeedModule feedModule,
      Provider<PrivacyPolicyUseCase> privacyPolicyUseCaseProvider) {
    return new FeedModule_ProvidePrivacyPolicyManagerFactory(feedModule, privacyPolicyUseCaseProvider);
  }

  public static PrivacyPolicyManager providePrivacyPolicyManager(FeedModule instance,
      PrivacyPolicyUseCase privacyPolicyUseCase) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.providePrivacyPolicyManager(privacyPolicyUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
