/*
 * Supplies the app's private SharedPreferences file and a Prefs wrapper built from it, each as a
 * component singleton. Both rely on the Context given at construction, and Prefs receives the same
 * SharedPreferences instance that the component hands out directly.
 */
package com.pribelor.punchinandout.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.pribelor.punchinandout.utils.Prefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AndroidModule {
    private static final String PREFS_NAME = "PunchInAndOutPrefs";
    private final Context context;

    public AndroidModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public Prefs providePrefs(SharedPreferences sharedPrefs) {
        return new Prefs(context, sharedPrefs);
    }
}
