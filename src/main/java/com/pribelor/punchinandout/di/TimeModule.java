/*
 * Supplies the time-related singletons: a NowProvider, a TimeFormatter, and a TimeCalculator that
 * depends on the shared Prefs and NowProvider. Since it declares no constructor, the component's
 * Builder can create it when none is supplied.
 */
package com.pribelor.punchinandout.di;

import com.pribelor.punchinandout.time.TimeCalculator;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.NowProvider;
import com.pribelor.punchinandout.utils.Prefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class TimeModule {
    @Provides
    @Singleton
    public NowProvider provideNowProvider() {
        return new NowProvider();
    }

    @Provides
    @Singleton
    public TimeFormatter provideTimeFormatter() {
        return new TimeFormatter();
    }

    @Provides
    @Singleton
    public TimeCalculator provideTimeCalculator(Prefs prefs, NowProvider nowProvider) {
        return new TimeCalculator(prefs, nowProvider);
    }
}
