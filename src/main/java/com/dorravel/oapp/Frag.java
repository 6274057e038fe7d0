/*
 * Static holders for the interstitial, the native loader and the last native ad, so they outlive
 * any single activity instance.
 */
package com.dorravel.oapp;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;

public class Frag {
    public static MaxInterstitialAd interstitialAd;
    public static MaxNativeAdLoader nativeAdLoader;
    public static MaxAd lastNativeAd;
}
