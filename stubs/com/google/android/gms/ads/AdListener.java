package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): ad events, ignored by default. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
