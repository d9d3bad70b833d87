/*
 * Sets the viewModelFactory field of an ExternalAuthFragment. The constructor or create stores the
 * provider, and injectMembers takes a value from it and passes it to the static
 * injectViewModelFactory, which writes the field directly.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view;

import com.zenvitec.dagger.base.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ExternalAuthFragment_MembersInjector implements MembersInjector<ExternalAuthFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ExternalAuthFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ExternalAuthFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ExternalAuthFragment_MembersInjector(viewModelFactoryProvider);
  }

  @InjectedFieldSignature("com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthFragment.viewModelFactory")
  public static void injectViewModelFactory(ExternalAuthFragment instance,
      ViewModelFactory viewModelFactory) {
    // A direct write, so the fragment's field must not be private. A null factory is stored as
    // given.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(ExternalAuthFragment instance) {
    // The provider is asked again on every call, once for each fragment that is injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
