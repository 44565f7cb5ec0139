/*
 * Adapts AndroidModule's provideSharedPreferences to Dagger's Factory interface. Each get() calls
 * the module method again, and a null result fails at once with a NullPointerException that
 * carries the message below.
 */
package com.pribelor.punchinandout.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AndroidModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final AndroidModule module;

  public AndroidModule_ProvideSharedPreferencesFactory(AndroidModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The assert only fires when the JVM runs with assertions on; the module is otherwise used as
   * given.
   */
  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(AndroidModule module) {
    return new AndroidModule_ProvideSharedPreferencesFactory(module);
  }
}
