package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK (no ad server here). */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
