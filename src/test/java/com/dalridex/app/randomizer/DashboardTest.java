/*
 * Drives MainActivity's dashboard under Robolectric by clicking cards and menu items and idling
 * the main looper. Results are read from the NavController destination, the action bar's up flag,
 * started intents, toasts and ad states. setUp empties PageCache's static state before each new
 * activity, so earlier tests leave nothing behind. shadowOf(app).checkActivities(true) makes
 * starting an intent with no matching activity fail, which is how the no-store and no-mail toast
 * paths are reached. Started intents come off a queue, so each started() call consumes the next
 * one.
 */
package com.dalridex.app.randomizer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.cache.pages.PageCache;
import app.dashboard.ads.AdTapPromptCallback;
import app.dashboard.ads.AdViewCallback;
import app.dashboard.ads.RewardedVideoCallback;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Expected toast text when no store app can open a link; the leading space is part of it.
     */
    private static final String NO_MARKET = " unable to find market app";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Rebuilt by every setUp call, so a test that calls setUp again must fetch its fragments anew.
     */
    private MainActivity a;

    @Before
    public void setUp() {
        PageCache.setItems(new MutableLiveData<>(new ArrayList<>()));
        PageCache.setNames(new MutableLiveData<>(new ArrayList<>()));
        PageCache.getGroups().clear();
        PageCache.setSelection("");
        // setup() runs create, start and resume, and idle then lets posted navigation and fragment
        // work finish so the dashboard is showing.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private void idle() {
        // Runs every task queued on the main looper; clicks and navigation only take effect after
        // this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void menu(int id) {
        // Acts as if the option item with this id were chosen from the activity's options menu.
        shadowOf(a).getOptionsMenu().performIdentifierAction(id, 0);
        idle();
    }

    private NavController nav() {
        return Navigation.findNavController(a, R.id.navHostFragment);
    }

    private int screen() {
        return nav().getCurrentDestination().getId();
    }

    private boolean upShown() {
        return (a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    private DashboardFragment dash() {
        // The NavHostFragment's primary navigation fragment is the current destination, which here
        // is the dashboard.
        return (DashboardFragment) a.getSupportFragmentManager().findFragmentById(R.id.navHostFragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private Intent started() {
        // Removes and returns the next started intent, or null when none is queued.
        return shadowOf(app).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The tap prompt must be a long toast centred on screen.
     */
    private void assertTapToast() {
        Toast t = ShadowToast.getLatestToast();
        assertEquals(a.getString(R.string.please_tap_on_the_Ad), ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, t.getGravity());
        assertEquals(Toast.LENGTH_LONG, t.getDuration());
    }

    @Test
    public void upFromEveryOpenedScreenReturnsToTheDashboard() {
        // On the dashboard, the start destination, there is no up arrow, and navigating up neither
        // moves anywhere nor finishes the activity.
        assertFalse(upShown());
        assertFalse(a.onSupportNavigateUp());
        assertFalse(a.isFinishing());
        // The trailing 0 stands for the About Us screen, which is reached from the options menu
        // rather than a card.
        int[] cards = {R.id.feature_create_teams, R.id.feature_flip_coin, R.id.feature_make_decision,
                R.id.feature_rock_paper_sissor, R.id.feature_roll_dice, 0};
        for (int card : cards) {
            if (card == 0) menu(R.id.about_us_menu); else tap(card);
            assertNotEquals(R.id.fragment_dashboard, screen());
            assertTrue(upShown());
            assertTrue(a.onSupportNavigateUp());
            idle();
            assertEquals(R.id.fragment_dashboard, screen());
            assertFalse(upShown());
            assertEquals(2, nav().getBackStack().size()); // graph + dashboard
        }
        // None of these screens starts another activity.
        assertNull(started());
        assertFalse(a.isFinishing());
    }

    @Test
    public void cardsOpenTheirScreensAndEachScreenLoadsItsBanner() {
        // Each row holds a card id, the destination it must open and the banner view on that
        // screen.
        int[][] cases = {
                {R.id.feature_create_teams, R.id.fragment_assignment, R.id.adViewAssignment},
                {R.id.feature_flip_coin, R.id.fragment_flip_coin, R.id.adViewCoinFlip},
                {R.id.feature_make_decision, R.id.fragment_decision, R.id.adViewDecision},
                {R.id.feature_rock_paper_sissor, R.id.fragment_rock_paper_sissor, R.id.adViewRockPaperSissor},
                {R.id.feature_roll_dice, R.id.fragment_flip_dice, R.id.adViewDiceFlip}};
        for (int[] c : cases) {
            // The dashboard banner is checked again on each pass, after popping back.
            assertTrue(((AdView) a.findViewById(R.id.adViewDashboard)).isLoading());
            tap(c[0]);
            assertEquals(c[1], screen());
            assertTrue(((AdView) a.findViewById(c[2])).isLoading());
            // Popping returns to the dashboard before the next case.
            nav().popBackStack();
            idle();
        }
    }

    @Test
    public void aboutCardOpensTheOtherAppsStorePageOrToasts() {
        tap(R.id.feature_about);
        Intent i = started();
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("market://details?id=com.example.app.mathstable", i.getDataString());
        assertNull(ShadowToast.getLatestToast());

        // With no store app resolvable, the second tap starts nothing, shows NO_MARKET and stays
        // on the dashboard.
        shadowOf(app).checkActivities(true);
        tap(R.id.feature_about);
        assertNull(started());
        assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.fragment_dashboard, screen());
    }

    @Test
    public void menuSharesTheStoreLinkOpensAboutUsAndRatesTheApp() {
        menu(R.id.share_app_link);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        menu(R.id.menu_rate_app);
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dalridex.app.randomizer", rate.getDataString());
        // Once no activity can resolve the rate intent, choosing the item again only toasts.
        shadowOf(app).checkActivities(true);
        menu(R.id.menu_rate_app);
        assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());

        menu(R.id.about_us_menu);
        assertEquals(R.id.fragment_about_us, screen());
    }

    @Test
    public void supportUsShowsTheRewardedAdFirstElseTheInterstitialElseNothing() {
        String before = text(R.id.support_us_text);
        String thanks = a.getString(R.string.thanks_note);
        // No ad is loaded yet, so the tap changes no text and shows no toast.
        tap(R.id.feature_support_us);
        assertEquals(before, text(R.id.support_us_text));
        assertNull(ShadowToast.getLatestToast());

        DashboardFragment f = dash();
        f.interstitialAd.markLoaded();
        // Only the interstitial is loaded; showing it leaves it unloaded, shows the tap toast and
        // swaps in the thanks note.
        tap(R.id.feature_support_us);
        assertFalse(f.interstitialAd.isLoaded());
        assertTapToast();
        assertEquals(thanks, text(R.id.support_us_text));

        // A new activity and fragment discard the interstitial case's state, so f must be fetched
        // again.
        setUp(); // a fresh start for the rewarded case
        f = dash();
        f.rewardedAd.markLoaded();
        f.interstitialAd.markLoaded();
        // With both ads loaded, the rewarded ad is shown and the interstitial stays loaded.
        tap(R.id.feature_support_us);
        assertFalse(f.rewardedAd.isLoaded());
        assertTrue(f.interstitialAd.isLoaded());
        assertTapToast();
        assertEquals(thanks, text(R.id.support_us_text));
    }

    @Test
    public void adCallbacksReloadTheirAdsAndToggleTheTapGesture() {
        DashboardFragment f = dash();
        RewardedAd old = f.rewardedAd;
        // Closing the rewarded ad replaces the RewardedAd with a new instance that starts loading.
        new RewardedVideoCallback(f).onRewardedAdClosed();
        assertNotSame(old, f.rewardedAd);
        assertTrue(f.rewardedAd.isLoading());

        f.interstitialAd.markLoaded();
        // Closing the interstitial starts loading it again.
        new AdTapPromptCallback(f).onAdClosed();
        assertTrue(f.interstitialAd.isLoading());

        AdView banner = a.findViewById(R.id.adViewDashboard);
        View gesture = a.findViewById(R.id.tap_ad_gesture);
        assertEquals(View.GONE, gesture.getVisibility());
        // A loaded banner shows the tap gesture; closing it hides the gesture, sets the thanks
        // note and reloads the banner.
        banner.markLoaded();
        assertEquals(View.VISIBLE, gesture.getVisibility());
        assertFalse(banner.isLoading());
        new AdViewCallback(f).onAdClosed();
        assertEquals(View.GONE, gesture.getVisibility());
        assertEquals(a.getString(R.string.thanks_note), text(R.id.support_us_text));
        assertTrue(banner.isLoading());
    }

    @Test
    public void aboutUsRatesTheAppAndContactsByMailOrToasts() {
        menu(R.id.about_us_menu);
        tap(R.id.rate_us_button);
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.dalridex.app.randomizer", rate.getDataString());
        tap(R.id.contact_us_button);
        Intent mail = started();
        // Contact opens a mailto SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertNull(ShadowToast.getLatestToast());

        // Without resolvable activities, rate falls back to NO_MARKET and contact to its own
        // toast, and nothing is started.
        shadowOf(app).checkActivities(true);
        tap(R.id.rate_us_button);
        assertEquals(NO_MARKET, ShadowToast.getTextOfLatestToast());
        tap(R.id.contact_us_button);
        assertEquals("No Email App Found", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }
}
