/*
 * Fills the viewModel field of an already created FeedPromotionView. injectMembers takes a
 * FeedPromotionViewModel from the provider and hands it to injectViewModel, which writes the
 * field.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class FeedPromotionView_MembersInjector implements MembersInjector<FeedPromotionView> {
  private final Provider<FeedPromotionViewModel> viewModelProvider;

  public FeedPromotionView_MembersInjector(Provider<FeedPromotionViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FeedPromotionView> create(
      Provider<FeedPromotionViewModel> viewModelProvider) {
    return new FeedPromotionView_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FeedPromotionView instance) {
    // Calling this again on the same view replaces the field with whatever the provider returns
    // next.
    injectViewModel(instance, viewModelProvider.get());
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.presentation.feed.entrypoint.FeedPromotionView.viewModel")
  public static void injectViewModel(FeedPromotionView instance,
      FeedPromotionViewModel viewModel) {
    // This is a direct field write, so viewModel in FeedPromotionView cannot be private; this
    // class relies on sharing its package for that access.
    instance.viewModel = viewModel;
  }
}
