/*
 * A subclass names an XML preference resource, which is inflated into the screen right after the
 * base onCreate.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.parallax.framework.core;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public abstract class BasePreferencesActivity extends PreferenceActivity {
    protected abstract int getPreferencesResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(getPreferencesResource());
    }
}
