/*
 * Settings screen for the parallax wallpaper; the only thing it adds to BasePreferencesActivity is
 * the gfl_lwp_parallax_prefs XML resource.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.parallax;

import com.eldarel.go.launcherex.theme.gfl.R;
import com.eldarel.go.launcherex.theme.gfl.lwp.parallax.framework.core.BasePreferencesActivity;

public class PreferencesActivity extends BasePreferencesActivity {

	/**
	 * Returns the preferences XML resource.
	 */
	@Override
	protected int getPreferencesResource() {
		return R.xml.gfl_lwp_parallax_prefs;
	}

}
