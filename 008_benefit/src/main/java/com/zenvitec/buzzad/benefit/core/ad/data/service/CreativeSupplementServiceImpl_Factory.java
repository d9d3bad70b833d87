/*
 * Builds CreativeSupplementServiceImpl objects for Dagger from two providers, one for a
 * BuzzCoviAgent and one for a BuzzAdSessionRepository. The providers are passed in once, through
 * create or the constructor, and kept in final fields. Each call to get then pulls one value from
 * each provider and passes the pair to newInstance, which runs the service's constructor. Because
 * newInstance is static, code that already holds both dependencies can build the service without a
 * factory.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.service;

import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository;
import com.zenvitec.buzzad.benefit.core.video.BuzzCoviAgent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreativeSupplementServiceImpl_Factory implements Factory<CreativeSupplementServiceImpl> {
  private final Provider<BuzzCoviAgent> coviAgentProvider;

  private final Provider<BuzzAdSessionRepository> sessionRepositoryProvider;

  public CreativeSupplementServiceImpl_Factory(Provider<BuzzCoviAgent> buzzCoviAgentProvider,
      Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider) {
    this.coviAgentProvider = buzzCoviAgentProvider;
    this.sessionRepositoryProvider = buzzAdSessionRepositoryProvider;
  }

  @Override
  public CreativeSupplementServiceImpl get() {
    // The argument order must match the service constructor: agent first, session repository
    // second.
    return newInstance(coviAgentProvider.get(), sessionRepositoryProvider.get());
  }

  public static CreativeSupplementServiceImpl_Factory create(
      Provider<BuzzCoviAgent> buzzCoviAgentProvider,
      Provider<BuzzAdSessionRepository> buzzAdSessionRepositoryProvider) {
    return new CreativeSupplementServiceImpl_Factory(buzzCoviAgentProvider, buzzAdSessionRepositoryProvider);
  }

  public static CreativeSupplementServiceImpl newInstance(BuzzCoviAgent buzzCoviAgent,
      BuzzAdSessionRepository buzzAdSessionRepository) {
    return new CreativeSupplementServiceImpl(buzzCoviAgent, buzzAdSessionRepository);
  }
}
