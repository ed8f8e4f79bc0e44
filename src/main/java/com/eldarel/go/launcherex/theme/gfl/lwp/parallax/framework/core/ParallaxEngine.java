/*
 * Redraws only when the home-screen offset changes, the surface changes or the engine becomes
 * visible; there is no animation loop. The bitmaps are decoded once at construction, while the
 * scroll setting is read again on every draw.
 */
package com.eldarel.go.launcherex.theme.gfl.lwp.parallax.framework.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.eldarel.go.launcherex.theme.gfl.lwp.parallax.ParallaxDataSource;

/** The x offset moves each layer over a travel that grows with its depth. */
public class ParallaxEngine extends WallpaperService.Engine {
    private final ParallaxDataSource dataSource;
    private final Bitmap[] layers;
    private SurfaceHolder surfaceHolder;
    private float xOffset;

    public ParallaxEngine(WallpaperService service, ParallaxDataSource dataSource) {
        service.super();
        this.dataSource = dataSource;
        layers = dataSource.getLayers();
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
        this.xOffset = xOffset;
        draw();
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        draw();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) draw();
    }

    private void draw() {
        // No surface has arrived yet, or the canvas is unavailable, so the draw is skipped.
        Canvas canvas = surfaceHolder == null ? null : surfaceHolder.lockCanvas();
        if (canvas == null) return;
        int width = canvas.getWidth();
        // With scrolling off, every layer is drawn as if the first home page were showing.
        float offset = dataSource.isScrolling() ? xOffset : 0;
        for (int i = 0; i < layers.length; i++) {
            // Deeper layers travel further. With a width of 60 and three layers, the travel is 15,
            // 30 and 45 pixels.
            int travel = width * (i + 1) / (layers.length + 1);
            // The offset runs from 0 to 1, so the left edge moves from 0 to -travel.
            int left = -Math.round(offset * travel);
            // Each layer is stretched to width+travel, so at any offset from 0 to 1 it still
            // covers the full screen width. At offset 1 its right edge lands exactly on the
            // screen's right edge.
            canvas.drawBitmap(layers[i], null, new Rect(left, 0, left + width + travel, canvas.getHeight()), null);
        }
        surfaceHolder.unlockCanvasAndPost(canvas);
    }
}
