/*
 * Parallax live wallpaper service: both createEngine and the system's onCreateEngine return a new
 * ParallaxEngine fed by a ParallaxDataSource built on the base context.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.parallax;

import com.eldarel.go.launcherex.theme.gfl.lwp.parallax.framework.core.BaseWallpaperService;
import com.eldarel.go.launcherex.theme.gfl.lwp.parallax.framework.core.ParallaxEngine;

public class WallpaperServiceP extends BaseWallpaperService {

	@Override
	public ParallaxEngine createEngine() {
		return new ParallaxEngine(this, new ParallaxDataSource(getBaseContext()));
	}

	@Override
	public Engine onCreateEngine() {
		return createEngine();
	}

}
