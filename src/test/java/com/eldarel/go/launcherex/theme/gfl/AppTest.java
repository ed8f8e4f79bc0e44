/*
 * Drives each feature through Robolectric, starting from StartApp.launch as a user would. Native
 * graphics mode makes drawing really change the pixels of the 60×40 screen bitmap, so tests can
 * compare frames with sameAs. A proxy SurfaceHolder hands out canvases on that bitmap and counts
 * posted frames, and the alarm shadow lets tests read, pop and fire scheduled alarms.
 */
package com.eldarel.go.launcherex.theme.gfl;

import static com.eldarel.go.launcherex.theme.gfl.StartApp.launch;
import static com.eldarel.go.launcherex.theme.gfl.StartApp.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.PackageInfo;
import android.graphics.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.ImageButton;

import com.eldarel.go.launcherex.theme.gfl.lwp.flame.MetaWallpaperService;
import com.eldarel.go.launcherex.theme.gfl.lwp.parallax.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.lang.reflect.Proxy;
import java.time.Duration;

/** Each feature, reached from the app's start as its users reach it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
    private final Bitmap screen = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
    private int frames;
    /**
     * lockCanvas returns a new Canvas on the same bitmap each time, and unlockCanvasAndPost counts
     * a frame. Every other method returns null, so a holder method returning a primitive would
     * fail when unboxed.
     */
    private final SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("lockCanvas")
                    ? new Canvas(screen) : method.getName().equals("unlockCanvasAndPost") ? frames++ : null);

    /**
     * Advances the main looper's clock by ms and runs every task that becomes due, including the
     * engines' and ads' posted callbacks.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
        // Gives null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static AlertDialog clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
        // Fetched after the click, so it can be a new dialog that the button opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static int picture(Splf splf) {
        return shadowOf(((ImageButton) splf.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    private long alarmDelay() {
        // The trigger time minus the real clock, so callers allow 5000 ms of slack.
        return alarms.peekNextScheduledAlarm().triggerAtTime - System.currentTimeMillis();
    }

    @Test
    public void mainScreenPicksItsLayoutAndSetsTheFirstAlarmOnce() throws Exception {
        assertEquals(R.drawable.keyboard, picture(launch()));
        // The first launch schedules an alarm 600 000 ms (ten minutes) ahead.
        assertEquals(600_000, alarmDelay(), 5000);
        // Pops the alarm, so the null at the end shows that the second launch scheduled nothing.
        alarms.getNextScheduledAlarm();
        PackageInfo keyboard = new PackageInfo();
        keyboard.packageName = "com.jb.gokeyboard.theme.funredroses";
        shadowOf(context.getPackageManager()).installPackage(keyboard);
        // Once that keyboard package is installed, the main screen shows keyboard2 instead.
        assertEquals(R.drawable.keyboard2, picture(launch()));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void loadingScreenStaysOnBackAndClosesAfterSixSeconds() throws Exception {
        Activity loading = open(shadowOf(launch()).getNextStartedActivity());
        loading.onBackPressed();
        // Back was ignored; the screen is still open at 5.9 s and closes by 6 s.
        idle(5900);
        assertFalse(loading.isFinishing());
        idle(100);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void applyThemeShowsTheLoadedAdThenOpensTheLauncher() throws Exception {
        Splf splf = launch();
        assertTrue(click(splf, R.id.set_theme_go).getComponent().getClassName().endsWith("NexusLauncherActivity"));
        // The InterstitialAd here clears isLoaded when show() runs, so false shows the loaded ad
        // was displayed before the launcher opened.
        assertFalse(splf.interstitialAd.isLoaded());
    }

    @Test
    public void rateAndKeyboardPictureOpenTheirStorePages() throws Exception {
        Splf splf = launch();
        assertEquals("market://details?id=" + Splf.packageName, click(splf, R.id.rateBtn).getDataString());
        assertTrue(click(splf, R.id.imageView).getDataString().endsWith("=com.jb.gokeyboard.theme.funredroses"));
    }

    @Test
    public void consentRefusedInTheEeaIsStoredAndKeptAtTheNextStart() throws Exception {
        // Marks the user as in the EEA, so launch shows the consent dialog. Its negative button
        // chooses non-personalised ads.
        context.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("in_eea", true).commit();
        launch();
        clickDialog(DialogInterface.BUTTON_NEGATIVE).dismiss();
        // The refusal is stored as "npa" = "1" in preferences named after the package.
        assertEquals("1", context.getSharedPreferences(Splf.packageName, Context.MODE_PRIVATE).getString("npa", ""));
        // Cleared so that the null below proves the second launch asked nothing.
        ShadowAlertDialog.reset();
        assertTrue(launch().nonPersonalizedAds);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void privacySettingsOutsideTheEeaGiveThePolicyDialog() throws Exception {
        Splf splf = launch();
        click(splf, R.id.psettings);
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://privacy-policy.example/", shadowOf(splf).getNextStartedActivity().getDataString());
        click(splf, R.id.psettings);
        // The neutral button leads somewhere other than the policy dialog.
        assertFalse(clickDialog(DialogInterface.BUTTON_NEUTRAL) instanceof Splf.PrivacyPolicyDialog);
    }

    @Test
    public void wallpaperButtonSetsTheWallpaper() throws Exception {
        open(click(launch(), R.id.wallp));
        assertTrue(WallpaperManager.getInstance(context).hasResourceWallpaper(R.drawable.wallpaper));
    }

    @Test
    public void liveWallpaperButtonsOpenWhatTheyName() throws Exception {
        Activity picker = open(click(launch(), R.id.lwp));
        // Opens the picker's first entry, an activity that starts the parallax preview and
        // finishes.
        Activity setter = open(click(picker, R.id.gfl_lwp_image_1));
        assertEquals(new ComponentName(context, WallpaperServiceP.class), shadowOf(setter).getNextStartedActivity()
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertTrue(setter.isFinishing());
        // The second entry starts the flame preview directly, without an intermediate activity.
        assertEquals(new ComponentName(context, MetaWallpaperService.class), click(picker, R.id.gfl_lwp_image_2)
                .getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        PreferencesActivity settings = (PreferencesActivity) open(click(picker, R.id.gfl_lwp_image_3));
        assertNotNull(settings.findPreference("parallax_scroll"));
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, click(picker, R.id.gfl_lwp_image_4).getAction());
    }

    @Test
    public void parallaxLayersMoveWithTheHomeScreenUnlessTheSettingIsOff() {
        WallpaperService.Engine engine = Robolectric.setupService(WallpaperServiceP.class).onCreateEngine();
        // xOffset is still 0, so this first frame shows the layers at the left.
        engine.onSurfaceChanged(surface, 0, 60, 40);
        Bitmap left = screen.copy(screen.getConfig(), false);
        // Offset 1 shifts every layer, so the pixels change.
        engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
        assertFalse(left.sameAs(screen));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("parallax_scroll", false).commit();
        // With scrolling off, the redraw uses offset 0 and matches the first frame again.
        engine.onVisibilityChanged(true);
        assertTrue(left.sameAs(screen));
    }

    @Test
    public void flameDrawsFramesWhileVisibleAndStopsWhenHidden() {
        WallpaperService.Engine engine = Robolectric.setupService(MetaWallpaperService.class).onCreateEngine();
        engine.onSurfaceChanged(surface, 0, 60, 40);
        // The surface change drew nothing while hidden. This call draws frame 1, and 400 ms at 40
        // ms per frame add 10 more, for 11.
        engine.onVisibilityChanged(true);
        Bitmap first = screen.copy(screen.getConfig(), false);
        idle(400);
        assertFalse(first.sameAs(screen));
        engine.onVisibilityChanged(false);
        // Hidden, the loop stops; the count stays at 11.
        idle(400);
        assertEquals(11, frames);
    }

    @Test
    public void alarmsPostTheFirstNotificationThenAfterItsDismissalTheSecond() throws Exception {
        launch();
        for (int text : new int[] {R.string.notif_first, R.string.notif_second}) {
            // Fires the pending alarm, which makes NS post the next step's text.
            alarms.getNextScheduledAlarm().operation.send();
            idle(0);
            // Every post uses id 1, so the second replaces the first and entry 0 is always the
            // newest.
            Notification posted = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
            assertEquals(context.getString(text), posted.extras.getString(Notification.EXTRA_TEXT));
            posted.deleteIntent.send();
            idle(0);
            // Each dismissal schedules the next alarm one day (86 400 000 ms) later.
            assertEquals(86_400_000, alarmDelay(), 5000);
        }
    }

    @Test
    public void bootBeforeAnyNotificationSetsTheFirst() {
        // Aimed at the app's package only. Before any notification has been posted, boot schedules
        // the next alarm a day ahead.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(Splf.packageName));
        idle(0);
        assertEquals(86_400_000, alarmDelay(), 5000);
    }
}
