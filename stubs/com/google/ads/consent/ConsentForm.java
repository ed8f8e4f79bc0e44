// Stand-in for the consent SDK's ConsentForm: a dialog whose two choices store the status and close it.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private ConsentFormListener listener;

    private ConsentForm(Context context) {
        this.context = context;
    }

    /**
     * Reports loaded on the next main-looper turn without fetching anything, whereas the SDK's
     * form first loads its page in a web view and can report an error.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    public void show() {
        new AlertDialog.Builder(context).setMessage("May ads be personalised for you?")
                .setPositiveButton("Personalised", (dialog, which) -> close(ConsentStatus.PERSONALIZED))
                .setNegativeButton("Not personalised", (dialog, which) -> close(ConsentStatus.NON_PERSONALIZED))
                .setCancelable(false).show();
    }

    private void close(ConsentStatus consentStatus) {
        ConsentInformation.getInstance(context).store.edit().putString("status", consentStatus.name()).apply();
        listener.onConsentFormClosed(consentStatus, false);
    }

    public static class Builder {
        private final ConsentForm form;

        public Builder(Context context, URL privacyUrl) {
            form = new ConsentForm(context);
        }

        public Builder withListener(ConsentFormListener listener) {
            form.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return form;
        }
    }
}
