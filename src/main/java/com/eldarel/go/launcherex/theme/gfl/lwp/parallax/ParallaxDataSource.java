/*
 * Supplies the parallax engine with its bitmaps and its scroll setting.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;

import com.eldarel.go.launcherex.theme.gfl.R;

/** The layers, back to front, and whether they move with the home screen. */
public class ParallaxDataSource {
    private static final int[] LAYERS = {R.drawable.gfl_lwp_layer_1, R.drawable.gfl_lwp_layer_2, R.drawable.gfl_lwp_layer_3};
    private final Context context;

    public ParallaxDataSource(Context context) {
        this.context = context;
    }

    public Bitmap[] getLayers() {
        Bitmap[] layers = new Bitmap[LAYERS.length];
        // Decodes new bitmaps on every call with no cache, so callers should keep the result.
        for (int i = 0; i < LAYERS.length; i++) layers[i] = BitmapFactory.decodeResource(context.getResources(), LAYERS[i]);
        return layers;
    }

    public boolean isScrolling() {
        // Read fresh on each call, so a changed setting shows at the next draw. If the key is
        // missing, the layers scroll.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("parallax_scroll", true);
    }
}
