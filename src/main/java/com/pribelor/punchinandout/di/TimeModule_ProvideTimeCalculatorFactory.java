/*
 * Adapts TimeModule.provideTimeCalculator to the Provider interface. Each get() fetches Prefs,
 * then NowProvider, from their providers and passes both to the module, throwing a
 * NullPointerException on a null result. Through the component both providers cache, so every
 * TimeCalculator built this way shares one Prefs and one NowProvider.
 */
package com.pribelor.punchinandout.di;

import com.pribelor.punchinandout.time.TimeCalculator;
import com.pribelor.punchinandout.utils.NowProvider;
import com.pribelor.punchinandout.utils.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeModule_ProvideTimeCalculatorFactory implements Factory<TimeCalculator> {
  private final TimeModule module;
  private final Provider<Prefs> prefsProvider;
  private final Provider<NowProvider> nowProvider;

  public TimeModule_ProvideTimeCalculatorFactory(
      TimeModule module, Provider<Prefs> prefsProvider, Provider<NowProvider> nowProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert nowProvider != null;
    this.nowProvider = nowProvider;
  }

  @Override
  public TimeCalculator get() {
    // Arguments are evaluated left to right. On a first call, Prefs and the SharedPreferences
    // behind it are therefore created before NowProvider.
    return Preconditions.checkNotNull(
        module.provideTimeCalculator(prefsProvider.get(), nowProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeCalculator> create(
      TimeModule module, Provider<Prefs> prefsProvider, Provider<NowProvider> nowProvider) {
    return new TimeModule_ProvideTimeCalculatorFactory(module, prefsProvider, nowProvider);
  }
}
