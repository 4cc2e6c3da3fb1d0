package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK interstitial (no ad server here): isLoaded answers false
 * until a test's own call to markLoaded; show opens a loaded ad, which runs onAdOpened.
 */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Nothing is fetched; isLoaded stays false until markLoaded, unlike the SDK, which loads and
     * then calls onAdLoaded.
     */
    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            if (adListener != null) {
                adListener.onAdOpened();
            }
        }
    }

    /** For tests only: fills the pending request and tells the listener. */
    public void markLoaded() {
        loading = false;
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
