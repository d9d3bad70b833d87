/*
 * Builds AuthManager for the dependency graph from nine providers, one per constructor argument,
 * in the constructor's order. The constructor only keeps the providers. get() asks each one for a
 * value on every call and passes them to newInstance, which just calls AuthManager's constructor.
 * Whether a provider returns the same object each time is up to what it was bound to, not to this
 * factory.
 */
package com.zenvitec.buzzad.benefit.core.auth;

import android.content.Context;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.lib.session.domain.SessionUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/** Dagger factory for AuthManager. Unscoped: each get() builds a new AuthManager from the providers. */
public final class AuthManager_Factory implements Factory<AuthManager> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<ClearUserContextUsecase> clearUserContextUsecaseProvider;

  private final Provider<SessionUseCase> sessionUseCaseProvider;

  private final Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BuzzAdBenefitBaseConfig> configProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get().
   */
  public AuthManager_Factory(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<ClearUserContextUsecase> clearUserContextUsecaseProvider, Provider<SessionUseCase> sessionUseCaseProvider, Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider, Provider<PrivacyPolicyManager> privacyPolicyManagerProvider, Provider<Retrofit> retrofitProvider, Provider<BuzzAdBenefitBaseConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.clearUserContextUsecaseProvider = clearUserContextUsecaseProvider;
    this.sessionUseCaseProvider = sessionUseCaseProvider;
    this.loadAdIdUseCaseProvider = loadAdIdUseCaseProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.retrofitProvider = retrofitProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AuthManager get() {
    // Calls each provider once per AuthManager, in constructor order. A provider that throws fails
    // the whole build.
    return newInstance(contextProvider.get(), appIdProvider.get(), dataStoreProvider.get(), clearUserContextUsecaseProvider.get(), sessionUseCaseProvider.get(), loadAdIdUseCaseProvider.get(), privacyPolicyManagerProvider.get(), retrofitProvider.get(), configProvider.get());
  }

  /**
   * Same as the constructor, offered as a static entry point.
   */
  public static AuthManager_Factory create(Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<DataStore> dataStoreProvider, Provider<ClearUserContextUsecase> clearUserContextUsecaseProvider, Provider<SessionUseCase> sessionUseCaseProvider, Provider<LoadAdIdUseCase> loadAdIdUseCaseProvider, Provider<PrivacyPolicyManager> privacyPolicyManagerProvider, Provider<Retrofit> retrofitProvider, Provider<BuzzAdBenefitBaseConfig> configProvider) {
    return new AuthManager_Factory(contextProvider, appIdProvider, dataStoreProvider, clearUserContextUsecaseProvider, sessionUseCaseProvider, loadAdIdUseCaseProvider, privacyPolicyManagerProvider, retrofitProvider, configProvider);
  }

  /**
   * Builds an AuthManager from values already at hand, without providers. Arguments must follow
   * AuthManager's constructor order.
   */
  public static AuthManager newInstance(Context context, String appId, DataStore dataStore, ClearUserContextUsecase clearUserContextUsecase, SessionUseCase sessionUseCase, LoadAdIdUseCase loadAdIdUseCase, PrivacyPolicyManager privacyPolicyManager, Retrofit retrofit, BuzzAdBenefitBaseConfig config) {
    return new AuthManager(context, appId, dataStore, clearUserContextUsecase, sessionUseCase, loadAdIdUseCase, privacyPolicyManager, retrofit, config);
  }
}
