/*
 * Adds an abstract createEngine that each subclass must implement to build its engine.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.parallax.framework.core;

import android.service.wallpaper.WallpaperService;

public abstract class BaseWallpaperService extends WallpaperService {
    public abstract Engine createEngine();
}
