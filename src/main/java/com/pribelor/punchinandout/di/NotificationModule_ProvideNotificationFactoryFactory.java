/*
 * Wraps NotificationModule.provideNotificationFactory as a Provider. Each get() calls the module
 * again and would yield a new NotificationFactory every time, unless a caching wrapper such as the
 * component's DoubleCheck sits in front.
 */
package com.pribelor.punchinandout.di;

import com.pribelor.punchinandout.notification.NotificationFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationModule_ProvideNotificationFactoryFactory
    implements Factory<NotificationFactory> {
  private final NotificationModule module;

  public NotificationModule_ProvideNotificationFactoryFactory(NotificationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NotificationFactory get() {
    // A null from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideNotificationFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NotificationFactory> create(NotificationModule module) {
    return new NotificationModule_ProvideNotificationFactoryFactory(module);
  }
}
