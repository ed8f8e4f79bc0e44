/*
 * Offers AppTest two helpers: launch, which starts the app through the launch intent from its
 * manifest, and open, which opens the activity an intent names. A test prints the main screen's
 * controls. launch idles the main looper so that the callbacks posted while starting, such as
 * consent and ad loading, run before the test continues.
 */
package com.eldarel.go.launcherex.theme.gfl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app through its manifest's launch intent and prints the main screen's controls. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static Splf launch() throws Exception {
        Splf splf = (Splf) open(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(Splf.packageName));
        // Runs the tasks that onCreate posted on the main looper before the test inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return splf;
    }

    /** Opens the activity that an intent names, as the system would. */
    static Activity open(Intent intent) throws Exception {
        // Needs an intent with an explicit component; with no component, getComponent() returns
        // null and this line throws.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, as if it were shown.
        return Robolectric.buildActivity(activity.asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        ViewGroup screen = (ViewGroup) launch().findViewById(R.id.set_theme_go).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            // Buttons are TextViews and print their label; any other view, such as an image
            // button, prints as [picture].
            System.out.println(screen.getChildAt(i) instanceof TextView button ? "[" + button.getText() + "]" : "[picture]");
        }
    }
}
