package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK banner (no ad server here): loadAd only marks a request
 * as pending; no ad is ever filled by itself, only a test's own call to markLoaded fills one.
 */
public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Only marks a request as pending, unlike the SDK, which fetches an ad and then calls the
     * listener.
     */
    public void loadAd(AdRequest request) {
        loading = true;
    }

    public boolean isLoading() {
        return loading;
    }

    /** For tests only: fills the pending request and tells the listener. */
    public void markLoaded() {
        loading = false;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
