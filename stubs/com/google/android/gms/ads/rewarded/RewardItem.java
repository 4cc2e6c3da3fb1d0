package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK (no ad server here): the reward a user earned. */
public interface RewardItem {
}
