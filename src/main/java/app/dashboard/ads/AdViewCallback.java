/*
 * Reacts to banner ad events on the dashboard by updating views fetched through the fragment's
 * findCachedViewById with ids from ViewIds. After a close the gesture stays hidden until a
 * successful load, such as the one onAdClosed requests, calls onAdLoaded and makes it visible
 * again.
 */
package app.dashboard.ads;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalridex.app.randomizer.DashboardFragment;
import com.dalridex.app.randomizer.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * onAdClosed() hides the tap gesture, swaps in the thanks note and requests a new banner.
 * onAdLoaded() shows the gesture again.
 */
public final class AdViewCallback extends com.google.android.gms.ads.AdListener {
   public final DashboardFragment fragment;
   
   public AdViewCallback(DashboardFragment fragment) {
      this.fragment = fragment;
   }
   
   @Override
   public void onAdClosed() {
      ImageView tapGestureAdView = (LottieAnimationView) fragment.findCachedViewById(ViewIds.tap_ad_gesture);
      // checkNotNullExpressionValue throws an exception whose message names "tap_ad_gesture" if
      // the lookup found nothing, so a missing view fails here before setVisibility is reached;
      // the same kind of check guards the text view below and the gesture in onAdLoaded.
      Intrinsics.checkNotNullExpressionValue(tapGestureAdView, "tap_ad_gesture");
      tapGestureAdView.setVisibility(View.GONE);
      TextView supportUsText = (AppCompatTextView) fragment.findCachedViewById(ViewIds.support_us_text);
      Intrinsics.checkNotNullExpressionValue(supportUsText, "support_us_text");
      supportUsText.setText(fragment.getString(R.string.thanks_note));
      Log.d("DashboardFragment", "on ad closed");
      AdView adView = (AdView) fragment.findCachedViewById(ViewIds.adViewDashboard);
      AdRequest adRequest = new AdRequest.Builder().build();
      adView.loadAd(adRequest);
   }
   
   @Override
   public void onAdLoaded() {
      ImageView tapGestureAdView = (LottieAnimationView) fragment.findCachedViewById(ViewIds.tap_ad_gesture);
      Intrinsics.checkNotNullExpressionValue(tapGestureAdView, "tap_ad_gesture");
      tapGestureAdView.setVisibility(View.VISIBLE);
   }
}
