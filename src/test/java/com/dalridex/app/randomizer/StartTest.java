/*
 * Saves two names before MainActivity starts, then checks that startup shows the dashboard cards
 * and fills PageCache with numbered items.
 */
package com.dalridex.app.randomizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;


import app.cache.pages.Item;
import app.cache.pages.PageCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startOpensTheDashboardAndLoadsTheSavedNames() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes before the activity is built, so its startup load sees Amy:Bob.
        context.getSharedPreferences("NAMES_IN_LIST", 0).edit().putString("KEY_NAMES", "Amy:Bob").commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.feature_create_teams));
        assertNotNull(activity.findViewById(R.id.feature_support_us));
        assertEquals(R.id.fragment_dashboard, androidx.navigation.Navigation.findNavController(activity, R.id.navHostFragment).getCurrentDestination().getId());
        List<Item> items = PageCache.getItems().getValue();
        assertEquals(2, items.size());
        // The second saved name, Bob, becomes item 1, since items are numbered from 0 in saved
        // order.
        assertEquals("Bob", items.get(1).label);
        assertEquals(Integer.valueOf(1), items.get(1).number);
    }
}
