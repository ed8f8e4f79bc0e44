// Robolectric 4.18.1's wallpaper shadow names this class, which SDK 35 lacks; the name is enough.
package android.app.wallpaper;

public class WallpaperDescription {
}
