/*
 * Supplies a BuzzPermission with no inputs: get() and the static provide method both call the
 * module's provideBuzzPermission and reject a null result with NullPointerException.
 */
package com.zenvitec.buzzad.benefit.di;

import com.zenvitec.permission.BuzzPermission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory implements Factory<BuzzPermission> {
  @Override
  public BuzzPermission get() {
    return provideBuzzPermission();
  }

  public static BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuzzPermission provideBuzzPermission() {
    return Preconditions.checkNotNullFromProvides(BuzzAdBenefitBaseModule.INSTANCE.provideBuzzPermission());
  }

  /**
   * The holder class delays building the single stateless factory until create() first touches it.
   * JVM class initialization makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory INSTANCE = new BuzzAdBenefitBaseModule_ProvideBuzzPermissionFactory();
  }
}
