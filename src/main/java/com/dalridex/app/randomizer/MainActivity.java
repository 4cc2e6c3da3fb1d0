package com.dalridex.app.randomizer;

import a.a.a.a.c_2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import b.a.a.AppCompatActivity;
import b.g.a.TaskStackBuilder;
import b.q.NavBackStackEntry;
import b.q.NavController;
import b.q.NavDestination;
import b.q.NavGraph;
import b.q.c.AbstractAppBarOnDestinationChangedListener;
import b.q.c.ActionBarOnDestinationChangedListener;
import b.q.c.AppBarConfiguration;
import b.q.c.e_2;
import b.q.c.f;

import app.cache.pages.PageCache;
import app.dashboard.ads.NoOpAdCallback;
import c.c.b.b.f.a.Uca;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

/**
 * Main activity
 */
public final class MainActivity extends AppCompatActivity {

    @Override
    public boolean l() {
        NavController navController = c_2.a(this, R.id.navHostFragment);
        int destinationCount = 0;
        // Graph entries are skipped, so only real destinations on the back stack are counted.
        for (NavBackStackEntry entry : navController.h) {
            if (!(entry.a instanceof NavGraph)) {
                destinationCount++;
            }
        }
        if (destinationCount == 1) {
            // Only one destination on the stack: rebuild the parent's task via a deep link
            NavDestination destination = navController.b();
            int destinationId;
            NavGraph parent;
            // Climbs parents while the parent's k equals the id just left; reaching a destination
            // with no parent means there is nowhere to go up to.
            do {
                destinationId = destination.d;
                parent = destination.c_4;
                destination = parent;
                if (destination == null) {
                    return false;
                }
            } while (parent.k == destinationId);
            Context context = navController.a;
            Intent intent;
            if (context instanceof Activity) {
                intent = new Intent(context, context.getClass());
            } else {
                intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent == null) {
                    intent = new Intent();
                }
            }
            // The rebuilt task replaces the current one instead of stacking on top of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            NavGraph graph = navController.c();
            int parentId = destination.d;
            if (graph != null) {
                // Breadth-first search of the whole graph for the parent id; an id that is never
                // found throws.
                ArrayDeque<NavDestination> candidates = new ArrayDeque<>();
                candidates.add(graph);
                NavDestination found = null;
                while (!candidates.isEmpty() && found == null) {
                    NavDestination candidate = candidates.poll();
                    if (candidate.d == parentId) {
                        found = candidate;
                    } else if (candidate instanceof NavGraph) {
                        for (NavDestination child : (NavGraph) candidate) {
                            candidates.add(child);
                        }
                    }
                }
                if (found == null) {
                    String displayName = NavDestination.a(context, parentId);
                    throw new IllegalArgumentException("navigation destination " + displayName
                            + " is unknown to this NavController");
                }
                intent.putExtra("android-support-nav:controller:deepLinkIds", found.c());
            }
            if (intent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                if (graph == null) {
                    throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                }
                throw new IllegalStateException("You must call setDestination() before constructing the deep link");
            }
            TaskStackBuilder taskStackBuilder = new TaskStackBuilder(context);
            taskStackBuilder.a(new Intent(intent));
            // Every intent in the rebuilt stack carries the original intent as an extra.
            for (int index = 0; index < taskStackBuilder.a_5.size(); index++) {
                taskStackBuilder.a_5.get(index).putExtra("android-support-nav:controller:deepLinkIntent", intent);
            }
            taskStackBuilder.c();
            // The current activity is finished after the new task starts, and only if the
            // controller holds one.
            Activity activity = navController.b_4;
            if (activity != null) {
                activity.finish();
            }
            return true;
        }
        // With more than one destination on the stack, an empty stack returns false without
        // navigating.
        return !navController.h.isEmpty() && navController.a(navController.b().d, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        NavController navController = c_2.a(this, R.id.navHostFragment);
        NavDestination graph = navController.d;
        if (graph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        e_2 fallbackListener = e_2.a;
        Set topLevelDestinationIds = new HashSet();
        // Follow nested graphs down to the start destination
        while (graph instanceof NavGraph) {
            NavGraph navGraph = (NavGraph) graph;
            graph = navGraph.d(navGraph.k);
        }

        // Only the innermost start destination is top-level, so every other destination gets an Up
        // affordance.
        topLevelDestinationIds.add(graph.d);

        AppBarConfiguration appBarConfiguration = new AppBarConfiguration(topLevelDestinationIds, null, new f(fallbackListener), null);
        AbstractAppBarOnDestinationChangedListener onDestinationChangedListener = new ActionBarOnDestinationChangedListener(this, appBarConfiguration);
        // The listener is run once for the entry already on the stack, so the action bar matches
        // it before later changes arrive.
        if (!navController.h.isEmpty()) {
            NavBackStackEntry backStackRecord = navController.h.peekLast();
            onDestinationChangedListener.onDestinationChanged(navController, backStackRecord.a, backStackRecord.b);
        }
        navController.k.add(onDestinationChangedListener);

        PageCache companion = PageCache.instance;
        Context applicationContext = this.getApplicationContext();
        // The cache is loaded on every activity creation, using the application context.
        companion.load(applicationContext);


        NoOpAdCallback callback = NoOpAdCallback.INSTANCE;
        // The ads SDK is initialised with a callback that ignores the result.
        Uca.a().a(this, null, null, callback);
    }
}
