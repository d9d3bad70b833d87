/*
 * Builds a TutorialUseCase around a TutorialRepository: get() pulls the repository from its
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.zenvitec.buzzad.benefit.pop.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TutorialUseCase_Factory implements Factory<TutorialUseCase> {
  private final Provider<TutorialRepository> repositoryProvider;

  public TutorialUseCase_Factory(Provider<TutorialRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TutorialUseCase get() {
    // Each get() creates a new use case, so any reuse depends on the scope the component applies.
    return newInstance(repositoryProvider.get());
  }

  public static TutorialUseCase_Factory create(
      Provider<TutorialRepository> repositoryProvider) {
    return new TutorialUseCase_Factory(repositoryProvider);
  }

  public static TutorialUseCase newInstance(TutorialRepository repository) {
    return new TutorialUseCase(repository);
  }
}
