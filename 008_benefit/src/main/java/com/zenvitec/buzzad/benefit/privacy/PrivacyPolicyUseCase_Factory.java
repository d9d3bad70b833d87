/*
 * A Dagger factory for PrivacyPolicyUseCase that builds each instance from a privacy policy
 * repository and an event manager, both taken from injected providers.
 */
package com.zenvitec.buzzad.benefit.privacy;

import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivacyPolicyUseCase_Factory implements Factory<PrivacyPolicyUseCase> {
    private final Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider;

    private final Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider;

    public PrivacyPolicyUseCase_Factory(
            Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider,
            Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider) {
        this.privacyPolicyRepositoryProvider = privacyPolicyRepositoryProvider;
        this.privacyPolicyEventManagerProvider = privacyPolicyEventManagerProvider;
    }

    /**
     * Only stores the two providers; neither is resolved until get runs.
     */
    public static PrivacyPolicyUseCase_Factory create(
            Provider<PrivacyPolicyRepository> privacyPolicyRepositoryProvider,
            Provider<PrivacyPolicyEventManager> privacyPolicyEventManagerProvider) {
        return new PrivacyPolicyUseCase_Factory(privacyPolicyRepositoryProvider, privacyPolicyEventManagerProvider);
    }

    /**
     * Constructor path for callers that already hold both dependencies, so no providers are
     * involved.
     */
    public static PrivacyPolicyUseCase newInstance(PrivacyPolicyRepository privacyPolicyRepository,
            PrivacyPolicyEventManager privacyPolicyEventManager) {
        return new PrivacyPolicyUseCase(privacyPolicyRepository, privacyPolicyEventManager);
    }

    @Override
    public PrivacyPolicyUseCase get() {
        // Each call resolves both providers and constructs a new use case, so this factory never
        // hands back an earlier instance.
        return newInstance(privacyPolicyRepositoryProvider.get(), privacyPolicyEventManagerProvider.get());
    }
}
