/*
 * Fills three injected fields of a PottoFragment: the feedback handler, the event tracker and the
 * ViewModel factory. injectMembers takes one value from each stored provider and writes it through
 * a static setter. Each setter assigns the fragment's field directly, so those fields must stay
 * accessible from this package. The setters can also be called on their own to set a single field.
 */
package com.zenvitec.buzzad.benefit.pop.potto;

import androidx.lifecycle.ViewModelProvider;

import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker;
import com.zenvitec.buzzad.benefit.pop.feedback.PopFeedbackHandler;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PottoFragment_MembersInjector implements MembersInjector<PottoFragment> {
  private final Provider<PopFeedbackHandler> popFeedbackHandlerProvider;

  private final Provider<PopEventTracker> popEventTrackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PottoFragment_MembersInjector(Provider<PopFeedbackHandler> popFeedbackHandlerProvider,
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.popFeedbackHandlerProvider = popFeedbackHandlerProvider;
    this.popEventTrackerProvider = popEventTrackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PottoFragment> create(
      Provider<PopFeedbackHandler> popFeedbackHandlerProvider,
      Provider<PopEventTracker> popEventTrackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PottoFragment_MembersInjector(popFeedbackHandlerProvider, popEventTrackerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PottoFragment instance) {
    // Each provider's get() runs once per injectMembers call, in this order. The fragment's three
    // fields stay unset until this method runs, so the fragment must not read them before
    // injection.
    injectPopFeedbackHandler(instance, popFeedbackHandlerProvider.get());
    injectPopEventTracker(instance, popEventTrackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes.
   */
  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.potto.PottoFragment.popFeedbackHandler")
  public static void injectPopFeedbackHandler(PottoFragment instance,
      PopFeedbackHandler popFeedbackHandler) {
    instance.popFeedbackHandler = popFeedbackHandler;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.potto.PottoFragment.popEventTracker")
  public static void injectPopEventTracker(PottoFragment instance,
      PopEventTracker popEventTracker) {
    instance.popEventTracker = popEventTracker;
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.pop.potto.PottoFragment.viewModelFactory")
  public static void injectViewModelFactory(PottoFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
