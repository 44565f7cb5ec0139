/*
 * Adapts NotificationModule.provideNotificationExecutor to the Provider interface. Each get() asks
 * the four dependency providers for values in parameter order, calls the module, and rejects a
 * null result with a NullPointerException. The factory keeps no instance of its own. Caching comes
 * from the DoubleCheck wrapper that the component puts around it and from the wrappers around its
 * dependency providers.
 */
package com.pribelor.punchinandout.di;

import com.pribelor.punchinandout.notification.NotificationExecutor;
import com.pribelor.punchinandout.notification.NotificationFactory;
import com.pribelor.punchinandout.time.TimeCalculator;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationModule_ProvideNotificationExecutorFactory implements Factory<NotificationExecutor> {
  private final NotificationModule module;
  /**
   * These are held as providers, not values, so the dependencies are created only when get() runs,
   * not when this factory is built.
   */
  private final Provider<Prefs> prefsProvider;
  private final Provider<NotificationFactory> factoryProvider;
  private final Provider<TimeCalculator> timeCalculatorProvider;
  private final Provider<TimeFormatter> timeFormatterProvider;

  public NotificationModule_ProvideNotificationExecutorFactory(
      NotificationModule module,
      Provider<Prefs> prefsProvider,
      Provider<NotificationFactory> factoryProvider,
      Provider<TimeCalculator> timeCalculatorProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider shows up later
    // as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert timeCalculatorProvider != null;
    this.timeCalculatorProvider = timeCalculatorProvider;
    assert timeFormatterProvider != null;
    this.timeFormatterProvider = timeFormatterProvider;
  }

  @Override
  public NotificationExecutor get() {
    // On the component's path this runs once, because DoubleCheck caches the returned executor.
    return Preconditions.checkNotNull(
        module.provideNotificationExecutor(
            prefsProvider.get(),
            factoryProvider.get(),
            timeCalculatorProvider.get(),
            timeFormatterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component; it behaves exactly like the constructor.
   */
  public static Factory<NotificationExecutor> create(
      NotificationModule module,
      Provider<Prefs> prefsProvider,
      Provider<NotificationFactory> factoryProvider,
      Provider<TimeCalculator> timeCalculatorProvider,
      Provider<TimeFormatter> timeFormatterProvider) {
    return new NotificationModule_ProvideNotificationExecutorFactory(
        module, prefsProvider, factoryProvider, timeCalculatorProvider, timeFormatterProvider);
  }
}
