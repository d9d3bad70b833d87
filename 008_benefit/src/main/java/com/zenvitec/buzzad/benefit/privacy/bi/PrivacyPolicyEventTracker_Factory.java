/*
 * Dagger factory for PrivacyPolicyEventTracker. get and newInstance each call the no-argument
 * constructor and return a new tracker. create returns the single shared factory.
 */
package com.zenvitec.buzzad.benefit.privacy.bi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrivacyPolicyEventTracker_Factory implements Factory<PrivacyPolicyEventTracker> {
  @Override
  public PrivacyPolicyEventTracker get() {
    return newInstance();
  }

  public static PrivacyPolicyEventTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrivacyPolicyEventTracker newInstance() {
    return new PrivacyPolicyEventTracker();
  }

  /**
   * Loaded on the first create call, so the shared factory is built once, on demand.
   */
  private static final class InstanceHolder {
    private static final PrivacyPolicyEventTracker_Factory INSTANCE = new PrivacyPolicyEventTracker_Factory();
  }
}
