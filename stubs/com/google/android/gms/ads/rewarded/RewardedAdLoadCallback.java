package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): load events, none of them sent. */
public abstract class RewardedAdLoadCallback {
}
