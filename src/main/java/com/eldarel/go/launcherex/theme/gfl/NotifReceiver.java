/*
 * Schedules an NS broadcast one day ahead when certain flags in the "NOTIF" preferences file are
 * still unset. For the "notification_cancelled" action it schedules unless both SECOND_NOTIF and
 * THIRD_NOTIF are true. For any other action it schedules unless both FIRST_NOTIF and SECOND_NOTIF
 * are true. When the checked flags are all true, nothing is scheduled.
 */
package com.eldarel.go.launcherex.theme.gfl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class NotifReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	SharedPreferences notifications = context.getSharedPreferences("NOTIF",Context.MODE_PRIVATE);
    	if(intent.getAction().equals("notification_cancelled")){
	    	if(!notifications.getBoolean("SECOND_NOTIF", false)){

		    		Intent i = new Intent(context, NS.class);
		            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
		                    192838, i, PendingIntent.FLAG_UPDATE_CURRENT);
		            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		            // INTERVAL_DAY is 86,400,000 ms, so the broadcast fires 24 hours from now and,
		            // under RTC_WAKEUP, wakes the device.
		            manager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + AlarmManager.INTERVAL_DAY ), pendingIntent);
	    	}else if(!notifications.getBoolean("THIRD_NOTIF", false)){

	    		Intent i = new Intent(context, NS.class);
	            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
	                    192837, i, PendingIntent.FLAG_UPDATE_CURRENT);
	            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	            manager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + AlarmManager.INTERVAL_DAY ), pendingIntent);
    		}	    	    		
    	}else{
	    	if(!notifications.getBoolean("FIRST_NOTIF", false)){      		

		    		Intent i = new Intent(context, NS.class);
		            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
		                    192837, i, PendingIntent.FLAG_UPDATE_CURRENT);
		            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		            manager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + AlarmManager.INTERVAL_DAY ), pendingIntent);
	    		   
	    	}else if(!notifications.getBoolean("SECOND_NOTIF", false)){
		    		Intent i = new Intent(context, NS.class);
		            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
		                    192837, i, PendingIntent.FLAG_UPDATE_CURRENT);
		            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		            manager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + AlarmManager.INTERVAL_DAY ), pendingIntent);
	    		}	
    	}
    	
    }
}
