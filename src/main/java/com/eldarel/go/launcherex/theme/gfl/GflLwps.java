/*
 * Screen offering four live-wallpaper actions: onCreate sets the layout, then initViews gives each
 * button a listener that holds one prepared Intent. The three subclasses of GflLwpImage1Listener
 * differ only in the Intent they pass up. Every click therefore goes through the same onClick,
 * which starts the stored Intent from this activity.
 */
package com.eldarel.go.launcherex.theme.gfl;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.eldarel.go.launcherex.theme.gfl.lwp.flame.MetaWallpaperService;
import com.eldarel.go.launcherex.theme.gfl.lwp.parallax.PreferencesActivity;
import com.eldarel.go.launcherex.theme.gfl.lwp.parallax.SetWallpaperActivity;

public class GflLwps extends Activity {
    ImageButton image1Button;
    ImageButton image2Button;
    ImageButton image3Button;
    Button image4Button;

    /**
     * Must run after setContentView, because findViewById returns null before the layout exists
     * and the setOnClickListener calls would then throw.
     */
    public void initViews() {

        image1Button = findViewById(R.id.gfl_lwp_image_1);
        image1Button.setOnClickListener(new GflLwpImage1Listener(this));

        image2Button = findViewById(R.id.gfl_lwp_image_2);
        image2Button.setOnClickListener(new GflLwpImage2Listener(this));

        image3Button = findViewById(R.id.gfl_lwp_image_3);
        image3Button.setOnClickListener(new GflLwpImage3Listener(this));

        image4Button = findViewById(R.id.gfl_lwp_image_4);
        image4Button.setOnClickListener(new GflLwpImage4Listener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gfl_lwp_screen);
        initViews();

    }

    /**
     * The Intent is built once, when the listener is created, and reused on every click; the
     * Activity constructor targets SetWallpaperActivity, and the Intent constructor lets
     * subclasses supply any other target.
     */
    class GflLwpImage1Listener implements View.OnClickListener {
        private final Intent intent;

        GflLwpImage1Listener(Activity activity) {
            this(new Intent(activity, SetWallpaperActivity.class));
        }

        GflLwpImage1Listener(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void onClick(View v) {
            startActivity(intent);
        }
    }

    class GflLwpImage2Listener extends GflLwpImage1Listener {
        GflLwpImage2Listener(Activity activity) {
            // Asks the system live wallpaper picker to preview MetaWallpaperService directly,
            // through the component extra.
            super(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, MetaWallpaperService.class)));
        }
    }

    class GflLwpImage3Listener extends GflLwpImage1Listener {
        GflLwpImage3Listener(Activity activity) {
            super(new Intent(activity, PreferencesActivity.class));
        }
    }

    class GflLwpImage4Listener extends GflLwpImage1Listener {
        GflLwpImage4Listener(Activity activity) {
            // Opens the system list of all live wallpapers rather than one specific wallpaper.
            super(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        }
    }
}
