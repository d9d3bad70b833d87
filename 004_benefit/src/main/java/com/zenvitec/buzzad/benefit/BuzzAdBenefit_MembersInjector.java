/*
 * Dagger-generated members injector that fills the four @Inject fields of BuzzAdBenefit. The
 * constructor stores one Provider per field. injectMembers asks each Provider for a value on every
 * call and writes it through the matching static inject method. The order is error tracker,
 * privacy policy manager, external profile use case, then remote config service.
 * isRestrictedByFamiliesPolicyUseCase has no @Inject and is not set here.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.lib.errortracker.BuzzErrorTracker;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefit_MembersInjector implements MembersInjector<BuzzAdBenefit> {
  /**
   * One Provider per injected field. get() is called only at injection time, so whether a new or a
   * shared object comes back depends on the component's binding.
   */
  private final Provider<BuzzErrorTracker> errorTrackerProvider;

  private final Provider<PrivacyPolicyManager> privacyPolicyManagerProvider;

  private final Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider;

  private final Provider<BuzzAdBenefitRemoteConfigService> buzzAdBenefitRemoteConfigServiceProvider;

  public BuzzAdBenefit_MembersInjector(Provider<BuzzErrorTracker> errorTrackerProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider,
      Provider<BuzzAdBenefitRemoteConfigService> buzzAdBenefitRemoteConfigServiceProvider) {
    this.errorTrackerProvider = errorTrackerProvider;
    this.privacyPolicyManagerProvider = privacyPolicyManagerProvider;
    this.getExternalProfileUseCaseProvider = getExternalProfileUseCaseProvider;
    this.buzzAdBenefitRemoteConfigServiceProvider = buzzAdBenefitRemoteConfigServiceProvider;
  }

  /**
   * Static factory that only wraps the four Providers in a new injector; no Provider is invoked
   * yet.
   */
  public static MembersInjector<BuzzAdBenefit> create(
      Provider<BuzzErrorTracker> errorTrackerProvider,
      Provider<PrivacyPolicyManager> privacyPolicyManagerProvider,
      Provider<GetExternalProfileUseCase> getExternalProfileUseCaseProvider,
      Provider<BuzzAdBenefitRemoteConfigService> buzzAdBenefitRemoteConfigServiceProvider) {
    return new BuzzAdBenefit_MembersInjector(errorTrackerProvider, privacyPolicyManagerProvider, getExternalProfileUseCaseProvider, buzzAdBenefitRemoteConfigServiceProvider);
  }

  /**
   * Each Provider.get() runs right before its field is written. If one throws, the fields after it
   * stay unset.
   */
  @Override
  public void injectMembers(BuzzAdBenefit instance) {
    injectErrorTracker(instance, errorTrackerProvider.get());
    injectPrivacyPolicyManager(instance, privacyPolicyManagerProvider.get());
    injectGetExternalProfileUseCase(instance, getExternalProfileUseCaseProvider.get());
    injectBuzzAdBenefitRemoteConfigService(instance, buzzAdBenefitRemoteConfigServiceProvider.get());
  }

  /**
   * These static methods write the fields directly. That works because the target fields are
   * public or package-visible and this class shares their package. The annotation records the full
   * name of the field each method writes.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.BuzzAdBenefit.errorTracker")
  public static void injectErrorTracker(BuzzAdBenefit instance, BuzzErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.BuzzAdBenefit.privacyPolicyManager")
  public static void injectPrivacyPolicyManager(BuzzAdBenefit instance,
      PrivacyPolicyManager privacyPolicyManager) {
    instance.privacyPolicyManager = privacyPolicyManager;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.BuzzAdBenefit.getExternalProfileUseCase")
  public static void injectGetExternalProfileUseCase(BuzzAdBenefit instance,
      GetExternalProfileUseCase getExternalProfileUseCase) {
    instance.getExternalProfileUseCase = getExternalProfileUseCase;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.BuzzAdBenefit.buzzAdBenefitRemoteConfigService")
  public static void injectBuzzAdBenefitRemoteConfigService(BuzzAdBenefit instance,
      BuzzAdBenefitRemoteConfigService buzzAdBenefitRemoteConfigService) {
    instance.buzzAdBenefitRemoteConfigService = buzzAdBenefitRemoteConfigService;
  }
}
