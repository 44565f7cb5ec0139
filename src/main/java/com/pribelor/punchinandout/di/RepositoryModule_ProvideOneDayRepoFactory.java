/*
 * Adapts RepositoryModule.provideOneDayRepo to the Provider interface. Each get() takes a Prefs
 * from its provider, builds the repository through the module, and throws a NullPointerException
 * if the module returns null. It builds a new repository on every call, and the component's
 * DoubleCheck wrapper keeps just one.
 */
package com.pribelor.punchinandout.di;

import com.pribelor.punchinandout.repositories.IOneDayRepo;
import com.pribelor.punchinandout.utils.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideOneDayRepoFactory implements Factory<IOneDayRepo> {
  private final RepositoryModule module;
  /**
   * Through the component this provider is caching, so every repository is handed the single
   * shared Prefs.
   */
  private final Provider<Prefs> prefsProvider;

  public RepositoryModule_ProvideOneDayRepoFactory(
      RepositoryModule module, Provider<Prefs> prefsProvider) {
    assert module != null;
    this.module = module;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public IOneDayRepo get() {
    return Preconditions.checkNotNull(
        module.provideOneDayRepo(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IOneDayRepo> create(
      RepositoryModule module, Provider<Prefs> prefsProvider) {
    return new RepositoryModule_ProvideOneDayRepoFactory(module, prefsProvider);
  }
}
