/*
 * Adapts AndroidModule.providePrefs to the Provider interface. Each get() pulls a
 * SharedPreferences from the supplied provider and passes it to the module. The factory keeps no
 * instance of its own, so the component wraps it in DoubleCheck to get one shared Prefs.
 */
package com.pribelor.punchinandout.di;

import android.content.SharedPreferences;

import com.pribelor.punchinandout.utils.Prefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidePrefsFactory implements Factory<Prefs> {
  private final AndroidModule module;
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public AndroidModule_ProvidePrefsFactory(
      AndroidModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    assert module != null;
    this.module = module;
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public Prefs get() {
    // A null from the module turns into a NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.providePrefs(sharedPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Prefs> create(
      AndroidModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    return new AndroidModule_ProvidePrefsFactory(module, sharedPrefsProvider);
  }
}
