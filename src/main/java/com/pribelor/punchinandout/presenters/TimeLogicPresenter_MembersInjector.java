/*
 * Fills TimeLogicPresenter's five injected fields from providers supplied at creation. create and
 * the constructor only store the providers. injectMembers takes one value from each provider per
 * call and assigns it to the matching field. The static inject methods each set a single field
 * from a given provider.
 */
package com.pribelor.punchinandout.presenters;

import com.pribelor.punchinandout.notification.NotificationExecutor;
import com.pribelor.punchinandout.repositories.IOneDayRepo;
import com.pribelor.punchinandout.time.TimeCalculator;
import com.pribelor.punchinandout.time.TimeFormatter;
import com.pribelor.punchinandout.utils.NowProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeLogicPresenter_MembersInjector
    implements MembersInjector<TimeLogicPresenter> {
  private final Provider<TimeFormatter> timeFormatterProvider;
  private final Provider<TimeCalculator> timeCalculatorProvider;
  private final Provider<NowProvider> nowProvider;
  private final Provider<IOneDayRepo> repoProvider;
  private final Provider<NotificationExecutor> notificationExecutorProvider;

  public TimeLogicPresenter_MembersInjector(
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeCalculator> timeCalculatorProvider,
      Provider<NowProvider> nowProvider,
      Provider<IOneDayRepo> repoProvider,
      Provider<NotificationExecutor> notificationExecutorProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later at get().
    assert timeFormatterProvider != null;
    this.timeFormatterProvider = timeFormatterProvider;
    assert timeCalculatorProvider != null;
    this.timeCalculatorProvider = timeCalculatorProvider;
    assert nowProvider != null;
    this.nowProvider = nowProvider;
    assert repoProvider != null;
    this.repoProvider = repoProvider;
    assert notificationExecutorProvider != null;
    this.notificationExecutorProvider = notificationExecutorProvider;
  }

  public static MembersInjector<TimeLogicPresenter> create(
      Provider<TimeFormatter> timeFormatterProvider,
      Provider<TimeCalculator> timeCalculatorProvider,
      Provider<NowProvider> nowProvider,
      Provider<IOneDayRepo> repoProvider,
      Provider<NotificationExecutor> notificationExecutorProvider) {
    return new TimeLogicPresenter_MembersInjector(
        timeFormatterProvider,
        timeCalculatorProvider,
        nowProvider,
        repoProvider,
        notificationExecutorProvider);
  }

  @Override
  public void injectMembers(TimeLogicPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.timeFormatter = this.timeFormatterProvider.get();
    instance.timeCalculator = this.timeCalculatorProvider.get();
    instance.nowProvider = this.nowProvider.get();
    instance.repo = this.repoProvider.get();
    instance.notificationExecutor = this.notificationExecutorProvider.get();
  }

  public static void injectTimeFormatter(
      TimeLogicPresenter instance, Provider<TimeFormatter> timeFormatterProvider) {
    instance.timeFormatter = timeFormatterProvider.get();
  }

  public static void injectTimeCalculator(
      TimeLogicPresenter instance, Provider<TimeCalculator> timeCalculatorProvider) {
    instance.timeCalculator = timeCalculatorProvider.get();
  }

  public static void injectNowProvider(
      TimeLogicPresenter instance, Provider<NowProvider> nowProvider) {
    instance.nowProvider = nowProvider.get();
  }

  public static void injectRepo(
      TimeLogicPresenter instance, Provider<IOneDayRepo> repoProvider) {
    instance.repo = repoProvider.get();
  }

  public static void injectNotificationExecutor(
      TimeLogicPresenter instance, Provider<NotificationExecutor> notificationExecutorProvider) {
    instance.notificationExecutor = notificationExecutorProvider.get();
  }
}
