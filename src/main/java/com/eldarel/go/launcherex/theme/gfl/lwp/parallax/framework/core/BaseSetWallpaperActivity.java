/*
 * Starts the system preview for the subclass's wallpaper component. If no activity handles that
 * request, it shows the subclass's title in a toast and opens the generic live-wallpaper list
 * instead. Either way it finishes at once, so it never shows a screen of its own.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.parallax.framework.core;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/** Opens the live wallpaper preview, else the list with the title to pick, and finishes. */
public abstract class BaseSetWallpaperActivity extends Activity {
    protected abstract ComponentName getWallpaperComponent();

    protected abstract String getWallpaperTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, getWallpaperComponent()));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getWallpaperTitle(), Toast.LENGTH_LONG).show();
            startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        }
        // Runs after both branches, so pressing back from the preview or the list never returns
        // here.
        finish();
    }
}
