/*
 * Live wallpaper service that returns a new MetaWallpaperEngine, given this service, for each
 * engine request.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.flame;

import android.service.wallpaper.WallpaperService;

public class MetaWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new MetaWallpaperEngine(this);
    }
}
