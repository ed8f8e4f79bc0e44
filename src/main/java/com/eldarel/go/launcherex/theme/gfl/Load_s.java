/*
 * Holding screen started from Splf: it shows the ad_observer layout, answers the back key with a
 * toast and finishes itself after a fixed delay.
 */
package com.eldarel.go.launcherex.theme.gfl;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

public class Load_s extends Activity {



	int splashDelay = 6;
	Handler handler = new Handler();
	public String createdState = "1";
	public String pausedState = "2";
	public String state = "";
    @Override
    public void onBackPressed() {
    	Toast.makeText(getApplicationContext(), "Loading... ", Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	state = createdState;
    	setContentView(R.layout.ad_observer);
        // 6000L milliseconds is six seconds; run then calls the outer activity's finish.
        new Handler().postDelayed(new LoadSplashDelayListener(this), 6000L);
    }
	@Override
	public void onPause() {
		state = pausedState;
		super.onPause();
	}

	class LoadSplashDelayListener implements Runnable {
		LoadSplashDelayListener(Load_s activity) {
		}

		@Override
		public void run() {
			finish();
		}
	}
}
