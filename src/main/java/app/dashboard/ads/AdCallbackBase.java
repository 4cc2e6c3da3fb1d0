package app.dashboard.ads;

/**
 * Overrides nothing, so all behaviour comes from d_2 unchanged.
 */
public final class AdCallbackBase extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
}
