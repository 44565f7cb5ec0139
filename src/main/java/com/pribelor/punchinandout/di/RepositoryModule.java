/*
 * Provides IOneDayRepo as a PrefsOneDayRepo, one per component. It is built on the same Prefs
 * instance that the time and notification objects receive.
 */
package com.pribelor.punchinandout.di;

import android.content.Context;

import com.pribelor.punchinandout.repositories.IOneDayRepo;
import com.pribelor.punchinandout.repositories.PrefsOneDayRepo;
import com.pribelor.punchinandout.utils.Prefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class RepositoryModule {
    private final Context context;

    public RepositoryModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public IOneDayRepo provideOneDayRepo(Prefs prefs) {
        return new PrefsOneDayRepo(prefs);
    }
}
