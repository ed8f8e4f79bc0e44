// Stand-in for the AdMob adapter, which the app only names.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
