/*
 * Supplies GetUserContextUsecase to Dagger by delegating to FeedModule.Companion. The factory
 * needs no inputs, so create always returns one shared factory object, and every get builds its
 * result through the static provides method.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeedModule_Companion_ProvidesGetUserContextUsecaseFactory implements Factory<GetUserContextUsecase> {
  @Override
  public GetUserContextUsecase get() {
    return providesGetUserContextUsecase();
  }

  public static FeedModule_Companion_ProvidesGetUserContextUsecaseFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws instead of letting a null result from the module method reach the injection graph.
   */
  public static GetUserContextUsecase providesGetUserContextUsecase() {
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.providesGetUserContextUsecase());
  }

  // Lazily initialized singleton holder
  private static final class InstanceHolder {
    /**
     * Created the first time create touches InstanceHolder, and JVM class initialization ensures
     * only one such object exists.
     */
    private static final FeedModule_Companion_ProvidesGetUserContextUsecaseFactory INSTANCE = new FeedModule_Companion_ProvidesGetUserContextUsecaseFactory();
  }
}
