/*
 * Hosts the navigation graph and ties the action bar to it, treating the start destination reached
 * by descending through nested graphs as the single top-level screen. onCreate also loads the
 * PageCache singleton with the application context and initializes mobile ads. Up navigation
 * normally pops the current destination, but when only one non-graph destination is on the back
 * stack it builds a deep-link intent for the nearest parent it is not the start of, launches it as
 * a fresh task and finishes this activity.
 */
package com.dalridex.app.randomizer;

import androidx.navigation.Navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.cache.pages.PageCache;
import app.dashboard.ads.NoOpAdCallback;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

/**
 * Main activity
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
        // Graphs themselves sit on the back stack as entries, so only entries with plain
        // destinations are counted.
        int destinationCount = 0;
        for (NavBackStackEntry entry : navController.getBackStack()) {
            if (!(entry.getDestination() instanceof NavGraph)) {
                destinationCount++;
            }
        }
        if (destinationCount == 1) {
            // Only one destination on the stack: rebuild the parent's task via a deep link
            NavDestination destination = navController.getCurrentDestination();
            int destinationId;
            NavGraph parent;
            // Climbs parents while the parent starts at the id just left; reaching a destination
            // with no parent means there is nowhere to go up to.
            do {
                // Example: current C is the start of graph G, G sits in root R and is not R's
                // start. Pass one: id C, parent G, G starts at C so loop. Pass two: id G, parent
                // R, R does not start at G, so the loop stops with destination R.
                destinationId = destination.getId();
                parent = destination.getParent();
                destination = parent;
                if (destination == null) {
                    return false;
                }
            } while (parent.getStartDestination() == destinationId);
            Context context = this;
            Intent intent;
            // The intent relaunches this same activity class.
            if (context instanceof Activity) {
                intent = new Intent(context, context.getClass());
            } else {
                intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent == null) {
                    intent = new Intent();
                }
            }
            // Together these flags make the launch replace the current task instead of stacking on
            // it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            NavGraph graph = navController.getGraph();
            int parentId = destination.getId();
            if (graph != null) {
                // Breadth-first search from the root graph for the destination whose id matches
                // the parent chosen above.
                ArrayDeque<NavDestination> candidates = new ArrayDeque<>();
                candidates.add(graph);
                NavDestination found = null;
                while (!candidates.isEmpty() && found == null) {
                    NavDestination candidate = candidates.poll();
                    if (candidate.getId() == parentId) {
                        found = candidate;
                    } else if (candidate instanceof NavGraph) {
                        for (NavDestination child : (NavGraph) candidate) {
                            candidates.add(child);
                        }
                    }
                }
                if (found == null) {
                    String displayName = String.valueOf(parentId);
                    throw new IllegalArgumentException("navigation destination " + displayName
                            + " is unknown to this NavController");
                }
                // The deep link names the found destination and each parent it is not the start of.
                ArrayDeque<Integer> deepLinkIds = new ArrayDeque<>();
                // Example: found G inside root R, where R does not start at G. Node G is added,
                // then R with no parent is added first, giving ids R then G.
                for (NavDestination node = found; node != null; node = node.getParent()) {
                    if (node.getParent() == null || node.getParent().getStartDestination() != node.getId()) {
                        deepLinkIds.addFirst(node.getId());
                    }
                }
                // The ids go under the extra key the Navigation library reads to rebuild the back
                // stack from a deep link.
                intent.putExtra("android-support-nav:controller:deepLinkIds", deepLinkIds.stream().mapToInt(Integer::intValue).toArray());
            }
            // The extra is missing only when the graph was null and the search was skipped.
            if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                }
                throw new IllegalStateException("You must call setDestination() before constructing the deep link");
            }
            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
            // Adds any declared parent activities ahead of a copy of the deep-link intent.
            taskStackBuilder.addNextIntentWithParentStack(new Intent(intent));
            for (int index = 0; index < taskStackBuilder.getIntentCount(); index++) {
                // Every intent in the rebuilt stack carries the original deep-link intent as an
                // extra.
                taskStackBuilder.editIntentAt(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
            }
            taskStackBuilder.startActivities();
            Activity activity = this;
            if (activity != null) {
                // Finishing removes this instance so only the rebuilt task remains.
                activity.finish();
            }
            return true;
        }
        // Pops the current destination inclusively; returns false when the stack is empty or
        // nothing was popped.
        return !navController.getBackStack().isEmpty() && navController.popBackStack(navController.getCurrentDestination().getId(), true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        NavController navController = Navigation.findNavController(this, R.id.navHostFragment);
        NavDestination graph = navController.getGraph();
        if (graph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        Set topLevelDestinationIds = new HashSet();
        // Follow nested graphs down to the start destination
        while (graph instanceof NavGraph) {
            NavGraph navGraph = (NavGraph) graph;
            // findNode resolves the graph's start id to its node, which may itself be a nested
            // graph.
            graph = navGraph.findNode(navGraph.getStartDestination());
        }

        // Only this one id is top-level, so every other destination shows an Up arrow.
        topLevelDestinationIds.add(graph.getId());

        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(topLevelDestinationIds).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        PageCache companion = PageCache.instance;
        Context applicationContext = this.getApplicationContext();
        // Loads the shared page cache with the application context rather than the activity, so
        // the cache holds no reference to this activity.
        companion.load(applicationContext);


        NoOpAdCallback callback = NoOpAdCallback.INSTANCE;
        // Starts the ads SDK with a completion callback from NoOpAdCallback.
        MobileAds.initialize(this, callback);
    }
}
