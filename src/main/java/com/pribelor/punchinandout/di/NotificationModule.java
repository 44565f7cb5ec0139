/*
 * Provides a NotificationFactory built from the module's Context. It also provides a
 * NotificationExecutor that combines that Context with the shared Prefs, NotificationFactory,
 * TimeCalculator and TimeFormatter. Both are singletons per component.
 */
package com.pribelor.punchinandout.di;

import android.content.Context;

import com.pribelor.punchinandout.notification.NotificationExecutor;
import com.pribelor.punchinandout.notification.NotificationFactory;
import com.pribelor.punchinandout.time.TimeCalculator;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.Prefs;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NotificationModule {
    private final Context context;

    public NotificationModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    public NotificationFactory provideNotificationFactory() {
        return new NotificationFactory(context);
    }

    @Provides
    @Singleton
    public NotificationExecutor provideNotificationExecutor(Prefs prefs,
                                                     NotificationFactory factory,
                                                     TimeCalculator timeCalculator,
                                                     TimeFormatter timeFormatter) {
        return new NotificationExecutor(context, prefs, factory, timeCalculator, timeFormatter);
    }
}
