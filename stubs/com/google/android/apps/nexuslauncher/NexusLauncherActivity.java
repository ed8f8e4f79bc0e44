// Stand-in for the launcher that applies the theme: an empty activity.
package com.google.android.apps.nexuslauncher;

import android.app.Activity;

public class NexusLauncherActivity extends Activity {
}
