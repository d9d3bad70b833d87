/*
 * Creates UserContextModule objects from a provided Android Context for Dagger. The scope
 * annotation names BuzzAdBenefitScope, yet get() itself keeps no instance: each call reads the
 * Context provider and constructs a new module.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "ProtoTypeFileNotInterface"
})
public final class UserContextModule_Factory implements Factory<UserContextModule> {
  private final Provider<Context> contextProvider;

  public UserContextModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserContextModule get() {
    return newInstance(contextProvider.get());
  }

  public static UserContextModule_Factory create(Provider<Context> contextProvider) {
    return new UserContextModule_Factory(contextProvider);
  }

  // Builds the module straight from a Context already in hand, without going through a provider.
  public static UserContextModule newInstance(Context context) {
    return new UserContextModule(context);
  }
}
