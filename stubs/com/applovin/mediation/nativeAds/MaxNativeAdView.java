package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the AppLovin MAX ad SDK, which no registry here serves: a placeholder that shows
 * the word "Ad" on a solid grey block.
 */
public class MaxNativeAdView extends TextView {
    /**
     * Fixed text and colour, whereas the real SDK's view is a FrameLayout filled from a loaded ad.
     */
    public MaxNativeAdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setMinHeight(120);
        setBackgroundColor(Color.LTGRAY);
    }
}
