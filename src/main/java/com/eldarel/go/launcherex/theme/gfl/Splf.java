/*
 * Main launch screen: it shows the theme's buttons, collects ad consent, preloads one interstitial
 * ad and schedules a first NS alarm. onCreate picks a layout, starts Load_s on top, calls
 * requestConsent, binds the buttons and, on first run only, sets the alarm. Consent comes either
 * from the stored "npa" value or from the consent SDK and its form, and both routes end in
 * loadInterstitialAd. The launch button shows the loaded ad when it can, and starts
 * NexusLauncherActivity either at once or when the ad closes.
 */
package com.eldarel.go.launcherex.theme.gfl;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.apps.nexuslauncher.NexusLauncherActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Splf extends Activity implements View.OnClickListener {



    /**
     * Also used as the SharedPreferences file name in which requestConsent and the consent form
     * keep the "npa" choice.
     */
    public static String packageName = "com.eldarel.go.launcherex.theme.gfl";

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    private static IntentFilter timeChangeFilter = new IntentFilter();

    SharedPreferences prefs;
    private PrivacyPolicyDialog privacyDialog;
    private InterstitialAd loadedInterstitialAd;
    InterstitialAd interstitialAd;
    /**
     * Only option1 is compared anywhere here: onAdClosed starts the launcher when selectedOption
     * equals it.
     */
    String option1 = "1";
    String option2 = "2";
    String option3 = "3";
    String option4 = "4";
    String option5 = "5";
    String option6 = "6";

    /**
     * Empty means no launch is pending after an ad; the launch button sets it to option1 just
     * before showing an ad.
     */
    String selectedOption = "";

    Boolean nonPersonalizedAds = false;
    /**
     * Assigned in requestConsent; showConsentForm calls edit on it, so requestConsent must have
     * run first, which onCreate ensures.
     */
    private SharedPreferences sharedPrefs = null;
    protected ConsentForm consentForm = null;
    private boolean consentChecked = false;
    Calendar calendar = Calendar.getInstance();
    Map<String, String> extras = new HashMap<String, String>();
    private boolean cacheFlag = false;

    static {

        timeChangeFilter.addAction(Intent.ACTION_TIME_TICK);
        timeChangeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeChangeFilter.addAction(Intent.ACTION_TIME_CHANGED);
    }

    /**
     * With no active network the first test fails and the method returns false before the later
     * calls dereference the network info.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                && cm.getActiveNetworkInfo().isConnected();
    }
    private void launchNexusLauncher() {
        startActivity(new Intent(this, NexusLauncherActivity.class));
    }
    /**
     * All six views route to onClick below, which tells them apart by id; the layout from onCreate
     * must already be set.
     */
    public void bindButtons() {
        findViewById(R.id.set_theme_go).setOnClickListener(this);
        findViewById(R.id.rateBtn).setOnClickListener(this);
        findViewById(R.id.lwp).setOnClickListener(this);
        findViewById(R.id.wallp).setOnClickListener(this);
        findViewById(R.id.psettings).setOnClickListener(this);
        findViewById(R.id.imageView).setOnClickListener(this);
    }


    /**
     * Display a form for acquiring user consent.
     */
    public void showConsentForm(boolean afterGDPR) {
    		// afterGDPR, passed as true from the privacy dialog's ads button, forces the form;
    		// otherwise the form appears only for requests in the EEA or of unknown location, and
    		// everyone else gets the privacy dialog.
    		if (afterGDPR || ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            URL privacyUrl = null;
            // If the URL constructor throws, the exception is dropped and privacyUrl stays null
            // when passed to the builder.
            try {
                privacyUrl = new URL("https://privacy-policy.example/");

            } catch (Exception e) {
            }
            final SharedPreferences.Editor editor = sharedPrefs.edit();
            consentForm = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener(this, editor, afterGDPR))
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();
            // Loading is asynchronous; ConsentFormListener.onConsentFormLoaded shows the form, and
            // onConsentFormClosed stores the result.
            consentForm.load();
        } else {
            showPrivacyDialog();
        }
    }

    public boolean isPackageInstalled(String packagename) {
        // createPackageContext throws NameNotFoundException for a package that is not installed,
        // which maps to false.
        try {
        	createPackageContext(packagename, Context.CONTEXT_IGNORE_SECURITY);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    public void loadInterstitialAd() {
        AdRequest adRequest;
        // The "npa" extra set to "1" in the network extras bundle asks for non-personalized ads;
        // otherwise a plain request is built.
        if(nonPersonalizedAds) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }


        // Each call builds a fresh InterstitialAd and points both fields at it, so the launch
        // button always sees the most recent one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialAdListener(this));
        loadedInterstitialAd = interstitialAd;
    }
    public void requestConsent() {



        sharedPrefs = getSharedPreferences(packageName, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPrefs.edit();
        // An empty string means no choice was ever stored; for example "1" sets nonPersonalizedAds
        // true and "0" sets it false, and both load the ad at once without asking the consent SDK.
        String nonPersonalized = sharedPrefs.getString("npa", "");
    	if(nonPersonalized.length() > 0){
            nonPersonalizedAds = nonPersonalized.equals("1");
            loadInterstitialAd();
        }else {
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);

            // Update the user's consent status
            String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoListener(this, editor));
        }
    }
    public void showPrivacyDialog()
    {

        privacyDialog = new PrivacyPolicyDialog(this, this);
        privacyDialog.setTitle(this.getResources().getString(R.string._pp_title));
        privacyDialog.setMessage(this.getResources().getString(R.string._pp_description));

        // The neutral button reopens the consent form with afterGDPR true; the positive button
        // opens the policy page.
        privacyDialog.setButton(DialogInterface.BUTTON_NEUTRAL, this.getResources().getString(R.string._pp_button_ads),
                new AdsButtonListener(this));

        privacyDialog.setButton(DialogInterface.BUTTON_POSITIVE, this.getResources().getString(R.string._pp_button_policy),
                new PolicyButtonListener(this));

        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**
             * Show the consent form or the privacy dialog.
             */
            case R.id.psettings:
                showConsentForm(false);
                break;
            case R.id.imageView:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jb.gokeyboard.theme.funredroses")));
                break;
            case R.id.set_theme_go:
                // Before loadInterstitialAd has run, loadedInterstitialAd is still null, so
                // isLoaded throws and the catch launches directly with no launch pending after an
                // ad.
                if (isNetworkAvailable(this)) {
                    try {
                        // Display an interstitial

                        selectedOption = option1;
                        if (loadedInterstitialAd.isLoaded()) {
                            // The launcher is then started by InterstitialAdListener.onAdClosed,
                            // because selectedOption was set to option1 above.
                            loadedInterstitialAd.show();
                        }else {
                            launchNexusLauncher();
                        }
                    } catch (Exception e) {
                        // Cleared so that a later onAdClosed does not launch a second time.
                        selectedOption = "";
                        launchNexusLauncher();
                    }


                } else {
                    selectedOption = "";
                    launchNexusLauncher();
                }


                break;
            case R.id.lwp:
                startActivity(new Intent(this, GflLwps.class));

                break;
            case R.id.wallp:
                startActivity(new Intent(this, wallp.class));
                break;
            case R.id.rateBtn:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout depends on whether the other package is installed; both layouts must contain
        // the six ids that bindButtons looks up.
        if(isPackageInstalled("com.jb.gokeyboard.theme.funredroses"))
            setContentView(R.layout.splashmain2);
        else
            setContentView(R.layout.splashmain);
        Window window = getWindow();
        final WindowManager.LayoutParams winParams = window.getAttributes();
        // Clearing the translucent-status flag and asking for a stable fullscreen layout lets
        // content draw behind the status bar.
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);
        window.getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);


        // Load_s opens over this screen and finishes itself after six seconds.
        startActivity(new Intent(this, Load_s.class));
        requestConsent();
        prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
        bindButtons();
        SharedPreferences notifications = getSharedPreferences("NOTIF",MODE_PRIVATE);
        // Runs on first launch only: the flag is saved with commit, which writes synchronously, so
        // later launches skip this block.
        if(notifications.getBoolean("NOTIF_ACTIVATED", false) == false){
            Intent i = new Intent(this, NS.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this,
                    192837, i, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // 1000 * 60 * 10 is 600,000 ms, so the first NS broadcast comes ten minutes after
            // launch; it uses request code 192837, as most of NotifReceiver's alarms do, so a
            // later alarm set there with that code replaces this one.
            manager.set(AlarmManager.RTC_WAKEUP, (System.currentTimeMillis() + (1000 * 60 * 10) ), pendingIntent);

            SharedPreferences.Editor editor = notifications.edit();
            editor.putBoolean("NOTIF_ACTIVATED", true);
            editor.commit();
        }

    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("RESUME", "RESUME Base");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Inner classes: the activity that their callers pass is Splf.this.
    class InterstitialAdListener extends AdListener {
        InterstitialAdListener(Splf activity) {
        }

        @Override
        public void onAdClosed() {
            // Only a close that follows the launch button's show reaches the launcher, since every
            // other path leaves selectedOption empty.
            if (selectedOption.equals(option1)) launchNexusLauncher();
        }
    }

    class ConsentInfoListener implements ConsentInfoUpdateListener {
        ConsentInfoListener(Splf activity, SharedPreferences.Editor editor) {
        }

        @Override
        public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            // The form is shown only when the status is UNKNOWN and the request is from the EEA or
            // of unknown location; a known status or any other location goes straight to loading
            // the ad.
            if (consentStatus == ConsentStatus.UNKNOWN
                    && ConsentInformation.getInstance(Splf.this).isRequestLocationInEeaOrUnknown()) {
                showConsentForm(false);
            } else {
                loadInterstitialAd();
            }
        }
    }

    /** Stores the form's choice under "npa", "1" for non-personalized ads. */
    class ConsentFormListener extends com.google.ads.consent.ConsentFormListener {
        private final SharedPreferences.Editor editor;

        ConsentFormListener(Splf activity, SharedPreferences.Editor editor, boolean afterGDPR) {
            this.editor = editor;
        }

        @Override
        public void onConsentFormLoaded() {
            // consentForm is the field assigned in showConsentForm before load was called.
            consentForm.show();
        }

        @Override
        public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
            // NON_PERSONALIZED stores "1", and any other status stores "0"; either non-empty value
            // makes requestConsent skip the consent SDK on later launches.
            nonPersonalizedAds = consentStatus == ConsentStatus.NON_PERSONALIZED;
            editor.putString("npa", nonPersonalizedAds ? "1" : "0").commit();
            loadInterstitialAd();
        }
    }

    static class PrivacyPolicyDialog extends AlertDialog {
        PrivacyPolicyDialog(Context context, Splf activity) {
            super(context);
        }
    }

    class AdsButtonListener implements DialogInterface.OnClickListener {
        AdsButtonListener(Splf activity) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Passing true shows the consent form whatever the request location.
            showConsentForm(true);
        }
    }

    class PolicyButtonListener implements DialogInterface.OnClickListener {
        PolicyButtonListener(Splf activity) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Opens the same policy address as the consent form's privacy URL, in whatever app
            // handles the view intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/")));
        }
    }
}
