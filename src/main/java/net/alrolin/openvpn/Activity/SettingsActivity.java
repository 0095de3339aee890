/*
 * Shows the app's preference screen, built from the preferences XML resource through the platform
 * PreferenceActivity.
 */
package net.alrolin.openvpn.Activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import lite.fakenetvpn.com.xyruss.solution.R;

import unnamed.a;

public class SettingsActivity extends PreferenceActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        a.a(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        // The preference XML is inflated only after super.onCreate has set up the activity.
        addPreferencesFromResource(R.xml.preferences);
    }
}
