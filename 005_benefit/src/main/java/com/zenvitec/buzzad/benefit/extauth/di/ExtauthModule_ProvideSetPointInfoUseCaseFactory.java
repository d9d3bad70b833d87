/*
 * Supplies SetPointInfoUsecase by calling the ExtauthModule object's method on every get, with no
 * caching here, so two injections get two instances unless the module returns a shared one. A null
 * from the module fails at once with a NullPointerException. create hands out one factory, built
 * when InstanceHolder is first loaded.
 */
package com.zenvitec.buzzad.benefit.extauth.di;

import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExtauthModule_ProvideSetPointInfoUseCaseFactory implements Factory<SetPointInfoUsecase> {
  @Override
  public SetPointInfoUsecase get() {
    return provideSetPointInfoUseCase();
  }

  public static ExtauthModule_ProvideSetPointInfoUseCaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SetPointInfoUsecase provideSetPointInfoUseCase() {
    return Preconditions.checkNotNull(ExtauthModule.INSTANCE.provideSetPointInfoUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ExtauthModule_ProvideSetPointInfoUseCaseFactory INSTANCE = new ExtauthModule_ProvideSetPointInfoUseCaseFactory();
  }
}
