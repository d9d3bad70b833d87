/*
 * Fills the feedNavigator field of an existing SettingsFragment. The injector keeps a Provider,
 * and each injectMembers call asks it for a navigator and passes that to the static setter.
 * Callers that already hold a navigator can also call the setter directly.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.settings;

import com.zenvitec.buzzad.benefit.presentation.feed.navigation.FeedNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<FeedNavigator> feedNavigatorProvider;

  public SettingsFragment_MembersInjector(Provider<FeedNavigator> feedNavigatorProvider) {
    this.feedNavigatorProvider = feedNavigatorProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<FeedNavigator> feedNavigatorProvider) {
    return new SettingsFragment_MembersInjector(feedNavigatorProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // The Provider is asked anew on each injection; whether fragments share one navigator depends
    // on that Provider.
    injectFeedNavigator(instance, feedNavigatorProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.settings.SettingsFragment.feedNavigator")
  public static void injectFeedNavigator(SettingsFragment instance, FeedNavigator feedNavigator) {
    // The field is assigned directly, so it must be visible from this package.
    instance.feedNavigator = feedNavigator;
  }
}
