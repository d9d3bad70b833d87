/*
 * Hands out InquiryGetNotificationCountUseCase objects through one shared, stateless factory. Both
 * get() and newInstance() call the no-argument constructor, so each request yields a separate use
 * case.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InquiryGetNotificationCountUseCase_Factory implements Factory<InquiryGetNotificationCountUseCase> {
  @Override
  public InquiryGetNotificationCountUseCase get() {
    return newInstance();
  }

  public static InquiryGetNotificationCountUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InquiryGetNotificationCountUseCase newInstance() {
    return new InquiryGetNotificationCountUseCase();
  }

  // The holder delays creating the shared factory until create() first reads INSTANCE, and it is
  // created only once.
  private static final class InstanceHolder {
    private static final InquiryGetNotificationCountUseCase_Factory INSTANCE = new InquiryGetNotificationCountUseCase_Factory();
  }
}
