/*
 * Handles rewarded-video events for a DashboardFragment: opening logs and shows a centred long
 * toast asking the user to tap the ad, closing logs and has the fragment's static reloadRewardedAd
 * fetch the next ad, and the reward callback grants nothing.
 */
package app.dashboard.ads;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.dalridex.app.randomizer.DashboardFragment;
import com.dalridex.app.randomizer.R;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedVideoCallback extends com.google.android.gms.ads.rewarded.RewardedAdCallback {

    public final DashboardFragment fragment;

    public RewardedVideoCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem p0) {
        // A non-null argument is accepted and ignored. Null reaches checkNotNullParameter(null, "p0"),
        // which raises a NullPointerException.
        if (p0 != null)
            return;
        Intrinsics.checkNotNullParameter(null, "p0");
        // The throw only ends the branch; checkNotNullParameter has already thrown by this point.
        throw null;
    }

    @Override
    public void onRewardedAdClosed() {
        Log.d("DashboardFragment", "Rewarded video closed");
        // Reloading on close means the next rewarded ad is requested only after the current one
        // has been dismissed.
        DashboardFragment.reloadRewardedAd(fragment);
    }

    @Override
    public void onRewardedAdOpened() {
        Log.d("DashboardFragment", "Rewarded video opened");
        Toast toast = Toast.makeText(fragment.getContext(), fragment.getString(R.string.please_tap_on_the_Ad), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
