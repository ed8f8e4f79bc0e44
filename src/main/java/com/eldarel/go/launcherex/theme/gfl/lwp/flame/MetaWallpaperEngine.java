/*
 * Draws three ellipses on black, red largest and yellow smallest, each resting on the bottom edge
 * and swelling with its own phase. run() draws one frame and posts itself again on the main
 * handler, so the loop carries on only while frames succeed. Surface and visibility changes call
 * run() to restart the loop, and hiding or destroying the engine lets it lapse.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.flame;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/** Three nested flickering tongues; a frame every 40 ms while visible. */
public class MetaWallpaperEngine extends WallpaperService.Engine implements Runnable {
    private static final int[] COLORS = {Color.RED, Color.rgb(255, 140, 0), Color.YELLOW};
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint();
    private SurfaceHolder surfaceHolder;
    private boolean visible;
    private int frame;

    public MetaWallpaperEngine(WallpaperService service) {
        service.super();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        run();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
        run();
    }

    @Override
    public void onDestroy() {
        visible = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // Drops any frame already queued, so calls from the callbacks never leave two loops
        // running at once.
        handler.removeCallbacks(this);
        Canvas canvas = visible && surfaceHolder != null ? surfaceHolder.lockCanvas() : null;
        // When the engine is hidden or has no surface, it returns without posting again, which is
        // what stops the animation.
        if (canvas == null) return;
        float width = canvas.getWidth(), height = canvas.getHeight();
        canvas.drawColor(Color.BLACK);
        for (int i = 0; i < COLORS.length; i++) {
            // The base size is 3/4, 2/4 or 1/4 of the screen, scaled by a factor between 0.7 and
            // 1.0. Each layer is offset by 5 frames, and the sine repeats about every 19 frames,
            // roughly 750 ms.
            float size = (COLORS.length - i) / 4f * (0.85f + 0.15f * (float) Math.sin((frame + 5 * i) / 3.0));
            paint.setColor(COLORS[i]);
            // The oval is centred horizontally with width size/2 and height size, its bottom on
            // the screen's bottom edge. On a 60×40 canvas with size 0.75 it spans x 18.75 to 41.25
            // and y 10 to 40.
            canvas.drawOval(width * (1 - size / 2) / 2, height * (1 - size), width * (1 + size / 2) / 2, height, paint);
        }
        surfaceHolder.unlockCanvasAndPost(canvas);
        frame++;
        handler.postDelayed(this, 40);
    }
}
