package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK rewarded ad (no ad server here): isLoaded answers false
 * until a test's own call to markLoaded; show opens a loaded ad, which runs onRewardedAdOpened.
 */
public class RewardedAd {
    private boolean loading;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
    }

    /**
     * Ignores the callback; the SDK would report load success or failure through it.
     */
    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (loaded) {
            loaded = false;
            callback.onRewardedAdOpened();
        }
    }

    /** For tests only: fills the pending request. */
    public void markLoaded() {
        loading = false;
        loaded = true;
    }
}
