/*
 * Wraps TimeModule.provideNowProvider as a Provider. Every get() asks the module for a fresh
 * NowProvider and rejects null, leaving single-instance caching to the component's DoubleCheck
 * wrapper.
 */
package com.pribelor.punchinandout.di;

import com.pribelor.punchinandout.utils.NowProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeModule_ProvideNowProviderFactory implements Factory<NowProvider> {
  private final TimeModule module;

  public TimeModule_ProvideNowProviderFactory(TimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public NowProvider get() {
    return Preconditions.checkNotNull(
        module.provideNowProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NowProvider> create(TimeModule module) {
    return new TimeModule_ProvideNowProviderFactory(module);
  }
}
