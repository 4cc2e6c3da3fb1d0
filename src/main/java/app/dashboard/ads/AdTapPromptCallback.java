package app.dashboard.ads;

import android.view.Gravity;
import android.widget.Toast;

import c.c.b.b.a.h_2;

import com.dalridex.app.randomizer.DashboardFragment;
import com.dalridex.app.randomizer.R;

/**
 * Holds the dashboard fragment so each override can reach its interstitial helper, its context for
 * a toast, and its string resources.
 */
public final class AdTapPromptCallback extends c.c.b.b.a.b_2 {
   public final DashboardFragment fragment;
   
   public AdTapPromptCallback(DashboardFragment fragment) {
      this.fragment = fragment;
   }
   
   // Requests a fresh interstitial ad.
   @Override
   public void a() {
      h_2 interstitialAd = DashboardFragment.getInterstitialAd(fragment);
      // A new request builder runs on every call, so no request object is reused between loads.
      c.c.b.b.a.d_2 adRequest = (new c.c.b.b.a.d_2.a_2()).a();
      interstitialAd.a.a(adRequest.a);
   }
   
   @Override
   public void e() {
      Toast toast = Toast.makeText(fragment.t(), fragment.a(R.string.please_tap_on_the_Ad), Toast.LENGTH_LONG);
      // Gravity.CENTER with zero offsets places the toast in the middle of the screen instead of
      // the default position near the bottom.
      toast.setGravity(Gravity.CENTER, 0, 0);
      toast.show();
   }
}
