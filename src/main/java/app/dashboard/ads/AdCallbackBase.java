package app.dashboard.ads;

/**
 * Overrides nothing, so all behaviour comes from RewardedAdLoadCallback unchanged.
 */
public final class AdCallbackBase extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
}
