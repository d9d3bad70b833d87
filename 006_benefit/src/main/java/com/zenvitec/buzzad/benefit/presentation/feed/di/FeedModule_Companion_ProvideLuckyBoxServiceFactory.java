/*
 * Adapts FeedModule.Companion.provideLuckyBoxService to Dagger's Factory interface. get() reads
 * the current FeedConfig from its provider and passes it to the static helper, which throws
 * NullPointerException if the module returns null. The empty ScopeMetadata marks the binding as
 * unscoped. DaggerFeedComponent skips the provider and calls the static helper directly with its
 * FeedConfig field.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.di;

import com.zenvitec.buzzad.benefit.base.internal.luckybox.presentation.LuckyBoxService;
import com.zenvitec.buzzad.benefit.presentation.feed.FeedConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class FeedModule_Companion_ProvideLuckyBoxServiceFactory implements Factory<LuckyBoxService> {
  private final Provider<FeedConfig> feedConfigProvider;

  public FeedModule_Companion_ProvideLuckyBoxServiceFactory(
      Provider<FeedConfig> feedConfigProvider) {
    this.feedConfigProvider = feedConfigProvider;
  }

  @Override
  public LuckyBoxService get() {
    // Reads the provider on every call and caches nothing, so repeated get() calls each reach the
    // module.
    return provideLuckyBoxService(feedConfigProvider.get());
  }

  public static FeedModule_Companion_ProvideLuckyBoxServiceFactory create(
      Provider<FeedConfig> feedConfigProvider) {
    return new FeedModule_Companion_ProvideLuckyBoxServiceFactory(feedConfigProvider);
  }

  public static LuckyBoxService provideLuckyBoxService(FeedConfig feedConfig) {
    return Preconditions.checkNotNullFromProvides(FeedModule.Companion.provideLuckyBoxService(feedConfig));
  }
}
