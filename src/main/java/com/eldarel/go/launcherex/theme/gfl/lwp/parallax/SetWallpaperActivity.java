/*
 * Gives BaseSetWallpaperActivity the two values it asks for: the WallpaperServiceP component to
 * set and the app name as the wallpaper title.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.parallax;

import android.content.ComponentName;

import com.eldarel.go.launcherex.theme.gfl.R;
import com.eldarel.go.launcherex.theme.gfl.lwp.parallax.framework.core.BaseSetWallpaperActivity;

public class SetWallpaperActivity extends BaseSetWallpaperActivity {

	@Override
	protected ComponentName getWallpaperComponent() {
		return new ComponentName(this, WallpaperServiceP.class);
	}

	@Override
	protected String getWallpaperTitle() {
		return getResources().getString(R.string.app_name);
	}

}
