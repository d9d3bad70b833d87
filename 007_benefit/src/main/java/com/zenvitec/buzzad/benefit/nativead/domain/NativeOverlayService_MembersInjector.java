/*
 * Dagger-generated injector that fills the two injected fields of a NativeOverlayService.
 * injectMembers pulls one value from each provider on every call and hands it to the matching
 * static setter, use case first, then data store. Each static setter writes the field directly, so
 * it can also be called alone to inject a single field.
 */
package com.zenvitec.buzzad.benefit.nativead.domain;

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestPriorityContentUseCase;
import com.zenvitec.buzzad.benefit.core.io.DataStore;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NativeOverlayService_MembersInjector implements MembersInjector<NativeOverlayService> {
  private final Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider;

  private final Provider<DataStore> dataStoreProvider;

  public NativeOverlayService_MembersInjector(
      Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider,
      Provider<DataStore> dataStoreProvider) {
    this.requestPriorityContentUseCaseProvider = requestPriorityContentUseCaseProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Factory used by generated components; it only stores the providers and resolves nothing until
   * injectMembers runs.
   */
  public static MembersInjector<NativeOverlayService> create(
      Provider<RequestPriorityContentUseCase> requestPriorityContentUseCaseProvider,
      Provider<DataStore> dataStoreProvider) {
    return new NativeOverlayService_MembersInjector(requestPriorityContentUseCaseProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(NativeOverlayService instance) {
    // Providers are queried on every injection, so each service instance gets whatever the
    // provider returns at that moment.
    injectRequestPriorityContentUseCase(instance, requestPriorityContentUseCaseProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService.requestPriorityContentUseCase")
  public static void injectRequestPriorityContentUseCase(NativeOverlayService instance,
      RequestPriorityContentUseCase requestPriorityContentUseCase) {
    // Direct field assignment requires the field to be visible from this package.
    instance.requestPriorityContentUseCase = requestPriorityContentUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.nativead.domain.NativeOverlayService.dataStore")
  public static void injectDataStore(NativeOverlayService instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
