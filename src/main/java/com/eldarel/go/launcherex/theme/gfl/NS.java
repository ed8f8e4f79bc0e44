/*
 * Picks the first of three notification steps that has not been posted yet, posts its text and
 * records that step as done. The "NOTIF" preferences hold one boolean per step, and their order
 * fixes the order of the texts. Tapping the notification opens Splf, and dismissing it broadcasts
 * "notification_cancelled" to NotifReceiver. Once all three flags are set, each later broadcast
 * does nothing.
 */
package com.eldarel.go.launcherex.theme.gfl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/** Posts the notification of the first unset flag in NOTIF and sets it; its dismissal tells NotifReceiver. */
public class NS extends BroadcastReceiver {
    private static final String[] FLAGS = {"FIRST_NOTIF", "SECOND_NOTIF", "THIRD_NOTIF"};
    /**
     * Kept in step with FLAGS by index, so the text for FLAGS[n] is TEXTS[n].
     */
    private static final int[] TEXTS = {R.string.notif_first, R.string.notif_second, R.string.notif_third};

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences notifications = context.getSharedPreferences("NOTIF", Context.MODE_PRIVATE);
        // Counts the leading flags that are already set. With only FIRST_NOTIF set, n stops at 1
        // and notif_second is posted.
        int n = 0;
        while (n < FLAGS.length && notifications.getBoolean(FLAGS[n], false)) n++;
        // All three steps are done, so nothing is posted and the notification service is never
        // touched.
        if (n == FLAGS.length) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists only updates it, so calling this on every
        // post is harmless.
        manager.createNotificationChannel(new NotificationChannel("gfl", context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));
        Intent cancelled = new Intent(context, NotifReceiver.class).setAction("notification_cancelled");
        // The fixed id 1 means each post replaces the one before it instead of adding a second.
        manager.notify(1, new Notification.Builder(context, "gfl").setSmallIcon(R.drawable.icon)
                .setContentTitle(context.getString(R.string.app_name)).setContentText(context.getString(TEXTS[n]))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, Splf.class),
                        PendingIntent.FLAG_UPDATE_CURRENT))
                .setDeleteIntent(PendingIntent.getBroadcast(context, 0, cancelled, PendingIntent.FLAG_UPDATE_CURRENT))
                .build());
        // The flag is set when the notification is posted, not when it is dismissed. commit()
        // writes it at once, so the next broadcast already skips this step.
        notifications.edit().putBoolean(FLAGS[n], true).commit();
    }
}
