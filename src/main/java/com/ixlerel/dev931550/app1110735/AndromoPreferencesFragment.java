package com.ixlerel.dev931550.app1110735;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

/**
 * Adds nothing to PreferenceFragmentCompat; the public no-argument constructor lets the framework
 * re-create the fragment.
 */
public class AndromoPreferencesFragment extends PreferenceFragmentCompat {
    public AndromoPreferencesFragment() {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen is set by whoever shows the fragment.
    }
}
