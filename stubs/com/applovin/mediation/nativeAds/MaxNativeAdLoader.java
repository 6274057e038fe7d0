package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for the AppLovin MAX ad SDK, which no registry here serves. A load hands over a
 * placeholder view at once; once the loader is destroyed, every load fails.
 */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private final Context context;
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers at once with a placeholder view, where the real SDK fetches an ad over the network.
     */
    public void loadAd() {
        if (destroyed) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError() {
            });
        } else {
            listener.onNativeAdLoaded(new MaxNativeAdView(context), new MaxAd() {
            });
        }
    }

    /** A placeholder ad holds nothing to free. */
    public void destroy(MaxAd ad) {
    }

    public void destroy() {
        destroyed = true;
    }
}
