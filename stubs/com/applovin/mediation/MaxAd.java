package com.applovin.mediation;

/**
 * Stand-in for the AppLovin MAX ad SDK, which no registry here serves: a loaded ad.
 */
public interface MaxAd {
}
