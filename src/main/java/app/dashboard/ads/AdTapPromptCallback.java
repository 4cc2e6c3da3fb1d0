/*
 * Responds to interstitial ad events for a DashboardFragment: when the ad opens it shows a long
 * toast asking the user to tap the ad, and when it closes it starts loading the next interstitial
 * on the ad object the fragment exposes.
 */
package app.dashboard.ads;

import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.dalridex.app.randomizer.DashboardFragment;
import com.dalridex.app.randomizer.R;

public final class AdTapPromptCallback extends com.google.android.gms.ads.AdListener {
   public final DashboardFragment fragment;
   
   public AdTapPromptCallback(DashboardFragment fragment) {
      this.fragment = fragment;
   }
   
   // Requests a fresh interstitial ad.
   @Override
   public void onAdClosed() {
      InterstitialAd interstitialAd = DashboardFragment.getInterstitialAd(fragment);
      AdRequest adRequest = new AdRequest.Builder().build();
      interstitialAd.loadAd(adRequest);
   }
   
   @Override
   public void onAdOpened() {
      Toast toast = Toast.makeText(fragment.getContext(), fragment.getString(R.string.please_tap_on_the_Ad), Toast.LENGTH_LONG);
      // Zero offsets with Gravity.CENTER place the toast in the middle of the screen.
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
   }
}
