/*
 * Holds one process-wide MainComponent in a static field. component() returns null until
 * buildComponent has run, and each later build replaces the earlier component.
 */
package com.pribelor.punchinandout.di;

import android.content.Context;

public class ComponentFactory {
    private static MainComponent component;

    public static void buildComponent(Context context) {
        component = MainComponent.Initializer.init(context);
    }

    public static MainComponent component() {
        return component;
    }
}
