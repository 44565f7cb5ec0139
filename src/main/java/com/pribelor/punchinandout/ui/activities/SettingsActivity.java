package com.pribelor.punchinandout.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.pribelor.punchinandout.R;

/**
 * Edits the settings that Prefs reads from the default shared preferences.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
    }
}
