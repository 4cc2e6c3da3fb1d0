package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): the result of initialising. */
public final class InitializationStatus {
}
