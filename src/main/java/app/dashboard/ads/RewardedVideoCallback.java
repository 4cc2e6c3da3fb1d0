package app.dashboard.ads;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.dalridex.app.randomizer.DashboardFragment;
import com.dalridex.app.randomizer.R;

import support.collections.g;

public final class RewardedVideoCallback extends c.c.b.b.a.i.c_2 {

    public final DashboardFragment fragment;

    public RewardedVideoCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.c.b.b.a.i.a_2 p0) {
        // A non-null argument is accepted and ignored. Null reaches g.a("p0") and then throw null,
        // which raises a NullPointerException.
        if (p0 != null)
            return;
        g.a("p0");
        throw null;
    }

    @Override
    public void a() {
        Log.d("DashboardFragment", "Rewarded video closed");
        DashboardFragment.reloadRewardedAd(fragment);
    }

    @Override
    public void b() {
        Log.d("DashboardFragment", "Rewarded video opened");
        // Uses the same centered long toast and string as AdTapPromptCallback.
        Toast toast = Toast.makeText(fragment.t(), fragment.a(R.string.please_tap_on_the_Ad), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
