/*
 * Runs the dashboard screen: a grid of feature cards, an options menu with share, about and rate
 * entries, a banner ad and two full-screen ads. onViewCreated loads all three ads and registers
 * the fragment as click listener on each card, so onClick either navigates through the
 * NavController, opens a store page, or shows whichever full-screen ad is ready. Views are fetched
 * through findCachedViewById, a map keyed by view id, which onDestroyView empties. The two static
 * helpers let outside code read the interstitial and trigger a fresh rewarded-ad load on a given
 * fragment.
 */
package com.dalridex.app.randomizer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import app.dashboard.ads.AdCallbackBase;
import app.dashboard.ads.AdTapPromptCallback;
import app.dashboard.ads.AdViewCallback;
import app.dashboard.ads.RewardedVideoCallback;
import app.dashboard.ads.ViewIds;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;

import java.util.HashMap;

import androidx.navigation.fragment.NavHostFragment;

/**
 * Dashboard fragment
 */
public final class DashboardFragment extends Fragment implements View.OnClickListener {

    /**
     * Created and loaded in onViewCreated; onClick calls isLoaded on it, so a click can only be
     * handled after onViewCreated has run.
     */
    public InterstitialAd interstitialAd;
    /**
     * Replaced with a new, freshly loading instance on every loadRewardedAd call.
     */
    public RewardedAd rewardedAd;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the hierarchy being destroyed; without clearing, a recreated view
        // would be served the old, detached views from the map.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needed for the framework to call onCreateOptionsMenu and onOptionsItemSelected on this
        // fragment.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A null item gives a null id, which matches no branch and ends in returning false.
        Integer itemId = item == null ? null : item.getItemId();
        if (itemId != null && itemId == R.id.share_app_link) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                String sAux = "\nCheck out Randomizer, I use it to Randomize daily tasks. Get it for free at\n\n";

                sAux = sAux + "https://play.google.com/store/apps/details?id=" + "com.example.app.randomizer" + "\n\n";

                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "choose one"));
            } catch (Exception e) {
                // Failing to open the share sheet is ignored
            }
            // Only the share branch reports the item as consumed; the about and rate branches act
            // and then fall through to return false.
            return true;
        } else if (itemId != null && itemId == R.id.about_us_menu) {
            NavHostFragment.findNavController(this).navigate(R.id.fragment_about_us);
        } else if (itemId != null && itemId == R.id.menu_rate_app) {
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(getContext(), " unable to find market app", Toast.LENGTH_LONG).show();


            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // A null view yields a null id, so no branch runs and the click is ignored.
        Integer viewID = v == null ? null : v.getId();
        if (viewID != null && viewID == R.id.feature_about) {

            Uri uri = Uri.parse("market://details?id=com.example.app.mathstable");
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (android.content.ActivityNotFoundException anfe) {
                Toast.makeText(getContext(), " unable to find market app", Toast.LENGTH_LONG).show();

            }
        } else if (viewID != null && viewID == R.id.feature_create_teams) {
            NavHostFragment.findNavController(this).navigate(R.id.fragment_assignment);
        } else if (viewID != null && viewID == R.id.feature_flip_coin) {
            NavHostFragment.findNavController(this).navigate(R.id.fragment_flip_coin);
        } else if (viewID != null && viewID == R.id.feature_make_decision) {
            NavHostFragment.findNavController(this).navigate(R.id.fragment_decision);
        } else if (viewID != null && viewID == R.id.feature_rock_paper_sissor) {
            NavHostFragment.findNavController(this).navigate(R.id.fragment_rock_paper_sissor);
        } else if (viewID != null && viewID == R.id.feature_roll_dice) {
            NavHostFragment.findNavController(this).navigate(R.id.fragment_flip_dice);
        } else if (viewID != null && viewID == R.id.feature_support_us) {

            // Prefers the rewarded ad and falls back to the interstitial; when neither is loaded
            // it returns early, so the thank-you text only appears once an ad has actually been
            // shown.
            if (rewardedAd.isLoaded()) {
                rewardedAd.show(getActivity(), new RewardedVideoCallback(this));
            } else if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                return;
            }
            // The cached view is cast to AppCompatTextView, then used through its TextView type.
            TextView textView = (AppCompatTextView) findCachedViewById(ViewIds.support_us_text);
            textView.setText(getString(R.string.thanks_note));
        }
    }

    /**
     * Each call discards the previous instance and starts a new load; reloadRewardedAd reaches
     * this through a fragment reference.
     */
    public final void loadRewardedAd() {
        rewardedAd = new RewardedAd(getContext(), "YOUR_REWARDED_AD_UNIT_ID");
        rewardedAd.loadAd(new AdRequest.Builder().build(), new AdCallbackBase());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AdRequest adRequest = new AdRequest.Builder().build();
        // getView() is already set here, so the lookup finds the banner and stores it in the
        // cache.
        AdView adViewDash = (AdView) findCachedViewById(ViewIds.adViewDashboard);
        adViewDash.loadAd(adRequest);
        // Second lookup of the same id hits the cache and returns the same banner object, which
        // then gets the listener.
        AdView mAdView = (AdView) findCachedViewById(ViewIds.adViewDashboard);
        mAdView.setAdListener(new AdViewCallback(this));
        // Must be built here, before any card click, because onClick reads its loaded state.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdTapPromptCallback(this));

        loadRewardedAd();

        //Child Layouts OnClick
        ((MaterialCardView) findCachedViewById(ViewIds.feature_about)).setOnClickListener(this);
        ((MaterialCardView) findCachedViewById(ViewIds.feature_create_teams)).setOnClickListener(this);
        ((MaterialCardView) findCachedViewById(ViewIds.feature_flip_coin)).setOnClickListener(this);
        ((MaterialCardView) findCachedViewById(ViewIds.feature_make_decision)).setOnClickListener(this);
        ((MaterialCardView) findCachedViewById(ViewIds.feature_rock_paper_sissor)).setOnClickListener(this);
        ((MaterialCardView) findCachedViewById(ViewIds.feature_roll_dice)).setOnClickListener(this);
        ((RelativeLayout) findCachedViewById(ViewIds.feature_support_us)).setOnClickListener(this);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // A null inflater leaves the menu empty.
        if (inflater != null) inflater.inflate(R.menu.main_menu, menu);
    }


    public static final InterstitialAd getInterstitialAd(DashboardFragment dashboardFragment) {
        return dashboardFragment.interstitialAd;
    }

    public static final void reloadRewardedAd(DashboardFragment dashboardFragment) {
        dashboardFragment.loadRewardedAd();
    }

    /**
     * Maps boxed view ids to View objects; created lazily on the first lookup and emptied, not
     * nulled, on view destruction.
     */
    public HashMap viewCache;


    /**
     * Returns the cached view for the id, or searches the root view and caches the result. If
     * getView() is null, as before the view exists or after it is destroyed, it returns null and
     * caches nothing. A failed findViewById stores null, and since get then returns null, the next
     * call searches again.
     */
    public View findCachedViewById(int viewID) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewID);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(viewID);
                this.viewCache.put(viewID, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }
}
