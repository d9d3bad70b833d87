package com.zenvitec.lib.session.domain;

import com.zenvitec.lib.session.data.repository.SessionRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/** A stand-in for the maker's session library (com.zenvitec.lib.session): a Dagger factory. */
public final class SessionUseCase_Factory implements Factory<SessionUseCase> {
  private final Provider<SessionRepositoryImpl> repositoryProvider;

  public SessionUseCase_Factory(Provider<SessionRepositoryImpl> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SessionUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SessionUseCase_Factory create(Provider<SessionRepositoryImpl> repositoryProvider) {
    return new SessionUseCase_Factory(repositoryProvider);
  }

  public static SessionUseCase newInstance(SessionRepositoryImpl repository) {
    return new SessionUseCase(repository);
  }
}
