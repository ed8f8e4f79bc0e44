/*
 * Shows the wallpaper drawable full screen and sets it as the system wallpaper from onCreate. If
 * the wallpaper manager throws an IOException, the failure is logged and the picture stays on
 * screen.
 */
package com.eldarel.go.launcherex.theme.gfl;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;

public class wallp extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView picture = new ImageView(this);
        picture.setImageResource(R.drawable.wallpaper);
        setContentView(picture);
        try {
            // Runs on every creation of the activity, including each time it is recreated.
            WallpaperManager.getInstance(this).setResource(R.drawable.wallpaper);
        } catch (IOException e) {
            Log.e("wallp", "Setting the wallpaper failed", e);
        }
    }
}
