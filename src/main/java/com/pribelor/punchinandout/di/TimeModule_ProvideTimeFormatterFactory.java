/*
 * Wraps TimeModule.provideTimeFormatter as a Provider. Each get() calls the module anew and fails
 * with a NullPointerException on null, so the component relies on its DoubleCheck wrapper for one
 * shared formatter.
 */
package com.pribelor.punchinandout.di;

import com.pribelor.punchinandout.time.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeModule_ProvideTimeFormatterFactory implements Factory<TimeFormatter> {
  private final TimeModule module;

  public TimeModule_ProvideTimeFormatterFactory(TimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public TimeFormatter get() {
    return Preconditions.checkNotNull(
        module.provideTimeFormatter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TimeFormatter> create(TimeModule module) {
    return new TimeModule_ProvideTimeFormatterFactory(module);
  }
}
