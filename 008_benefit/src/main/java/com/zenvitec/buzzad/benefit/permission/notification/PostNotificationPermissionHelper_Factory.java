/*
 * Assembles a PostNotificationPermissionHelper for Dagger from three injected inputs: an Android
 * Context, a PostNotificationPreferenceStore and a BuzzPermission. get() resolves each provider
 * once and hands the three values to newInstance, which calls the helper's constructor, so a new
 * helper comes back on every call.
 */
package com.zenvitec.buzzad.benefit.permission.notification;

import android.content.Context;

import com.zenvitec.permission.BuzzPermission;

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
public final class PostNotificationPermissionHelper_Factory implements Factory<PostNotificationPermissionHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<PostNotificationPreferenceStore> preferenceStoreProvider;

  private final Provider<BuzzPermission> buzzPermissionProvider;

  // The preference store parameter has a longer name than its field, but the provider is stored
  // unchanged. create() takes its three arguments in this same order.
  public PostNotificationPermissionHelper_Factory(Provider<Context> contextProvider,
      Provider<PostNotificationPreferenceStore> postNotificationPreferenceStoreProvider,
      Provider<BuzzPermission> buzzPermissionProvider) {
    this.contextProvider = contextProvider;
    this.preferenceStoreProvider = postNotificationPreferenceStoreProvider;
    this.buzzPermissionProvider = buzzPermissionProvider;
  }

  @Override
  public PostNotificationPermissionHelper get() {
    // Java evaluates the arguments left to right, so a provider that throws stops the providers
    // after it from being asked.
    return newInstance(contextProvider.get(), preferenceStoreProvider.get(), buzzPermissionProvider.get());
  }

  public static PostNotificationPermissionHelper_Factory create(
      Provider<Context> contextProvider,
      Provider<PostNotificationPreferenceStore> postNotificationPreferenceStoreProvider,
      Provider<BuzzPermission> buzzPermissionProvider) {
    return new PostNotificationPermissionHelper_Factory(contextProvider, postNotificationPreferenceStoreProvider, buzzPermissionProvider);
  }

  public static PostNotificationPermissionHelper newInstance(Context context,
      PostNotificationPreferenceStore postNotificationPreferenceStore, BuzzPermission buzzPermission) {
    return new PostNotificationPermissionHelper(context, postNotificationPreferenceStore, buzzPermission);
  }
}
