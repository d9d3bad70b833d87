/*
 * Dagger members injector that fills four fields of an existing AdsLoader: the context, the
 * AppId-qualified app ID, the session repository and the fetch-ad use case. injectMembers resolves
 * each provider once per call and passes the value to a static setter that assigns the field
 * directly. For that to work, these fields must stay non-private and this injector must stay in
 * the same package as AdsLoader.
 */
package com.zenvitec.buzzad.benefit.core.ad;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.FetchAdUseCase;
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.dagger.base.qualifier.AppId;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata("com.zenvitec.dagger.base.qualifier.AppId")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdsLoader_MembersInjector implements MembersInjector<AdsLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<String> appIdProvider;

  private final Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider;

  private final Provider<FetchAdUseCase> fetchAdUseCaseProvider;

  // Holds only the providers, and their values are resolved each time injectMembers runs. Two
  // loaders injected one after another may therefore get separate objects, if a provider builds
  // new ones.
  public AdsLoader_MembersInjector(Provider<Context> contextProvider,
      Provider<String> appIdProvider,
      Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider,
      Provider<FetchAdUseCase> fetchAdUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.appIdProvider = appIdProvider;
    this.buzzAdSessionRepositoryProvider = buzzAdSessionRepositoryProvider;
    this.fetchAdUseCaseProvider = fetchAdUseCaseProvider;
  }

  public static MembersInjector<AdsLoader> create(Provider<Context> contextProvider,
      Provider<String> appIdProvider,
      Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider,
      Provider<FetchAdUseCase> fetchAdUseCaseProvider) {
    return new AdsLoader_MembersInjector(contextProvider, appIdProvider, buzzAdSessionRepositoryProvider, fetchAdUseCaseProvider);
  }

  @Override
  public void injectMembers(AdsLoader instance) {
    // Fields are set in a fixed order: context, app ID, session repository, then the use case. The
    // loader is fully wired only after all four lines have run.
    injectContext(instance, contextProvider.get());
    injectAppId(instance, appIdProvider.get());
    injectBuzzAdSessionRepository(instance, buzzAdSessionRepositoryProvider.get());
    injectFetchAdUseCase(instance, fetchAdUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.core.ad.AdsLoader.context")
  public static void injectContext(AdsLoader instance, Context context) {
    instance.context = context;
  }

  // The AppId qualifier marks which String binding fills this field.
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.core.ad.AdsLoader.appId")
  @AppId
  public static void injectAppId(AdsLoader instance, String appId) {
    instance.appId = appId;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.core.ad.AdsLoader.buzzAdSessionRepository")
  public static void injectBuzzAdSessionRepository(AdsLoader instance,
      BuzzAdSessionRepository buzzAdSessionRepository) {
    instance.buzzAdSessionRepository = buzzAdSessionRepository;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.core.ad.AdsLoader.fetchAdUseCase")
  public static void injectFetchAdUseCase(AdsLoader instance, FetchAdUseCase fetchAdUseCase) {
    instance.fetchAdUseCase = fetchAdUseCase;
  }
}
