package com.pribelor.punchinandout;

import android.app.Application;

import com.pribelor.punchinandout.di.ComponentFactory;

/**
 * Named in the manifest, so it runs before any screen or receiver; it builds the component from
 * which every TimeLogicPresenter injects.
 */
public class PunchInAndOutApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ComponentFactory.buildComponent(this);
    }
}
