/*
 * Implements MainComponent by wiring factories into a graph of providers once, at construction,
 * and then using them to fill TimeLogicPresenter's members. Every module-provided type is wrapped
 * in DoubleCheck, so one component creates at most one of each object and all consumers share it,
 * including the single Prefs and SharedPreferences. The Builder collects the four modules and
 * fills in only TimeModule itself. initialize() must assign providers in dependency order, because
 * each factory captures the provider fields assigned before it.
 */
package com.pribelor.punchinandout.di;

import android.content.SharedPreferences;

import com.pribelor.punchinandout.notification.NotificationActionExecutor;
import com.pribelor.punchinandout.notification.NotificationExecutor;
import com.pribelor.punchinandout.notification.NotificationFactory;
import com.pribelor.punchinandout.presenters.TimeLogicPresenter;
import com.pribelor.punchinandout.presenters.TimeLogicPresenter_MembersInjector;
import com.pribelor.punchinandout.repositories.IOneDayRepo;
import com.pribelor.punchinandout.time.TimeCalculator;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.NowProvider;
import com.pribelor.punchinandout.utils.Prefs;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Each field is a caching provider. An object is built lazily, on the first get() of its own
   * provider or of any provider that depends on it, not during initialize().
   */
  private Provider<TimeFormatter> provideTimeFormatterProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Prefs> providePrefsProvider;

  private Provider<NowProvider> provideNowProvider;

  private Provider<TimeCalculator> provideTimeCalculatorProvider;

  private Provider<IOneDayRepo> provideOneDayRepoProvider;

  private Provider<NotificationFactory> provideNotificationFactoryProvider;

  private Provider<NotificationExecutor> provideNotificationExecutorProvider;

  private MembersInjector<TimeLogicPresenter> timeLogicPresenterMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked that the
   * required modules are present.
   */
  private DaggerMainComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Factories receive the provider objects themselves, so a field must be assigned before it is
   * passed on. For example, providePrefsProvider is set before the TimeCalculator, repository and
   * notification executor factories that take it.
   */
  private void initialize(final Builder builder) {

    this.provideTimeFormatterProvider =
        DoubleCheck.provider(TimeModule_ProvideTimeFormatterFactory.create(builder.timeModule));

    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            AndroidModule_ProvideSharedPreferencesFactory.create(builder.androidModule));

    // Shares provideSharedPreferencesProvider, so Prefs wraps the same cached SharedPreferences
    // that the component would hand out directly.
    this.providePrefsProvider =
        DoubleCheck.provider(
            AndroidModule_ProvidePrefsFactory.create(
                builder.androidModule, provideSharedPreferencesProvider));

    this.provideNowProvider =
        DoubleCheck.provider(TimeModule_ProvideNowProviderFactory.create(builder.timeModule));

    this.provideTimeCalculatorProvider =
        DoubleCheck.provider(
            TimeModule_ProvideTimeCalculatorFactory.create(
                builder.timeModule, providePrefsProvider, provideNowProvider));

    this.provideOneDayRepoProvider =
        DoubleCheck.provider(
            RepositoryModule_ProvideOneDayRepoFactory.create(
                builder.repositoryModule, providePrefsProvider));

    this.provideNotificationFactoryProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationFactoryFactory.create(
                builder.notificationModule));

    // The first get() on this provider also creates whichever of Prefs, NotificationFactory,
    // TimeCalculator and TimeFormatter do not exist yet.
    this.provideNotificationExecutorProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationExecutorFactory.create(
                builder.notificationModule,
                providePrefsProvider,
                provideNotificationFactoryProvider,
                provideTimeCalculatorProvider,
                provideTimeFormatterProvider));

    // The injector holds the providers rather than values, so each injection asks them again, and
    // DoubleCheck returns the same shared instances every time.
    this.timeLogicPresenterMembersInjector =
        TimeLogicPresenter_MembersInjector.create(
            provideTimeFormatterProvider,
            provideTimeCalculatorProvider,
            provideNowProvider,
            provideOneDayRepoProvider,
            provideNotificationExecutorProvider);
  }

  @Override
  public void inject(TimeLogicPresenter timeLogicPresenter) {
    // Fills the presenter's injectable members from the providers above. Calling this twice on one
    // object assigns the same singletons again.
    timeLogicPresenterMembersInjector.injectMembers(timeLogicPresenter);
  }

  @Override
  public void inject(NotificationActionExecutor notificationActionExecutor) {
    // A no-op injector is used here, so this call sets nothing on the object.
    MembersInjectors.<NotificationActionExecutor>noOp()
        .injectMembers(notificationActionExecutor);
  }

  /**
   * Collects the module instances. The setters reject null at once, and build() checks which
   * modules were set.
   */
  public static final class Builder {
    private AndroidModule androidModule;

    private NotificationModule notificationModule;

    private TimeModule timeModule;

    private RepositoryModule repositoryModule;

    private Builder() {}

    public MainComponent build() {
      // TimeModule declares no constructor, so a missing one is created here. The other three
      // modules take a Context and must be supplied.
      if (timeModule == null) {
        this.timeModule = new TimeModule();
      }
      // A missing required module fails here with an IllegalStateException naming it, before any
      // provider is created.
      if (androidModule == null) {
        throw new IllegalStateException(AndroidModule.class.getCanonicalName() + " must be set");
      }
      if (repositoryModule == null) {
        throw new IllegalStateException(
            RepositoryModule.class.getCanonicalName() + " must be set");
      }
      if (notificationModule == null) {
        throw new IllegalStateException(
            NotificationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    /**
     * Setting the same module twice keeps the last value.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      this.notificationModule = Preconditions.checkNotNull(notificationModule);
      return this;
    }

    public Builder timeModule(TimeModule timeModule) {
      this.timeModule = Preconditions.checkNotNull(timeModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }
  }
}
