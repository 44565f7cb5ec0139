/*
 * Declares the injection entry points for TimeLogicPresenter and NotificationActionExecutor over
 * four modules. The component is singleton-scoped, so each provided type has one instance per
 * component. Initializer.init builds it with all four modules and passes the same Context to the
 * three that take one.
 */
package com.pribelor.punchinandout.di;

import android.content.Context;

import com.pribelor.punchinandout.notification.NotificationActionExecutor;
import com.pribelor.punchinandout.presenters.TimeLogicPresenter;

import dagger.Component;

import javax.inject.Singleton;

@Component(
  modules = {
    AndroidModule.class,
    NotificationModule.class,
    TimeModule.class,
    RepositoryModule.class
  }
)
@Singleton
public interface MainComponent {
    void inject(TimeLogicPresenter timeLogicPresenter);
    void inject(NotificationActionExecutor notificationActionExecutor);

    final class Initializer {
        private Initializer() {}
        /**
         * Each call builds a new, independent component with its own set of singletons.
         */
        public static MainComponent init(Context context) {
            return DaggerMainComponent.builder()
                    .androidModule(new AndroidModule(context))
                    .notificationModule(new NotificationModule(context))
                    .timeModule(new TimeModule())
                    .repositoryModule(new RepositoryModule(context))
                    .build();
        }
    }
}
