/*
 * Fills the four injectable fields of a BuzzAdBenefitBase that already exists, rather than passing
 * them to its constructor. injectMembers resolves each provider once and hands the value to a
 * static setter, in the fixed order core, config, remote config, notification permission helper.
 * Each static setter writes one field, so a component that holds its own instances can call them
 * without the providers. The fields are written directly, so they must stay reachable from this
 * package.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitBase_MembersInjector implements MembersInjector<BuzzAdBenefitBase> {
  /**
   * Each provider is read only inside injectMembers, so resolution happens at injection time, not
   * when the injector is built.
   */
  private final Provider<BuzzAdBenefitCore> coreProvider;

  private final Provider<BuzzAdBenefitBaseConfig> configProvider;

  private final Provider<BuzzAdBenefitRemoteConfig> buzzAdBenefitRemoteConfigProvider;

  private final Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider;

  public BuzzAdBenefitBase_MembersInjector(Provider<BuzzAdBenefitCore> coreProvider,
      Provider<BuzzAdBenefitBaseConfig> configProvider,
      Provider<BuzzAdBenefitRemoteConfig> buzzAdBenefitRemoteConfigProvider,
      Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider) {
    this.coreProvider = coreProvider;
    this.configProvider = configProvider;
    this.buzzAdBenefitRemoteConfigProvider = buzzAdBenefitRemoteConfigProvider;
    this.postNotificationPermissionHelperProvider = postNotificationPermissionHelperProvider;
  }

  public static MembersInjector<BuzzAdBenefitBase> create(
      Provider<BuzzAdBenefitCore> coreProvider, Provider<BuzzAdBenefitBaseConfig> configProvider,
      Provider<BuzzAdBenefitRemoteConfig> buzzAdBenefitRemoteConfigProvider,
      Provider<PostNotificationPermissionHelper> postNotificationPermissionHelperProvider) {
    return new BuzzAdBenefitBase_MembersInjector(coreProvider, configProvider, buzzAdBenefitRemoteConfigProvider, postNotificationPermissionHelperProvider);
  }

  /**
   * Must run after the instance is constructed and before it reads these fields, which keep their
   * default values until then. Calling it again replaces every field with a value freshly taken
   * from its provider.
   */
  @Override
  public void injectMembers(BuzzAdBenefitBase instance) {
    injectCore(instance, coreProvider.get());
    injectConfig(instance, configProvider.get());
    injectBuzzAdBenefitRemoteConfig(instance, buzzAdBenefitRemoteConfigProvider.get());
    injectPostNotificationPermissionHelper(instance, postNotificationPermissionHelperProvider.get());
  }

  /**
   * The annotation records which field this setter targets. The setter only assigns and checks
   * nothing, so a null core is stored as given.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.BuzzAdBenefitBase.core")
  public static void injectCore(BuzzAdBenefitBase instance, BuzzAdBenefitCore core) {
    instance.core = core;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.BuzzAdBenefitBase.config")
  public static void injectConfig(BuzzAdBenefitBase instance, BuzzAdBenefitBaseConfig config) {
    instance.config = config;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.BuzzAdBenefitBase.buzzAdBenefitRemoteConfig")
  public static void injectBuzzAdBenefitRemoteConfig(BuzzAdBenefitBase instance,
      BuzzAdBenefitRemoteConfig buzzAdBenefitRemoteConfig) {
    instance.buzzAdBenefitRemoteConfig = buzzAdBenefitRemoteConfig;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.BuzzAdBenefitBase.postNotificationPermissionHelper")
  public static void injectPostNotificationPermissionHelper(BuzzAdBenefitBase instance,
      PostNotificationPermissionHelper postNotificationPermissionHelper) {
    instance.postNotificationPermissionHelper = postNotificationPermissionHelper;
  }
}
