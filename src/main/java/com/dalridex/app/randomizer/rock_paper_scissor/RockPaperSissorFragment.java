/*
 * Runs a rock-paper-scissors screen. It inflates its layout, loads a banner ad and gives the
 * button a RockPaperSissorClickListener. A view Animation comes from a lazy delegate built by
 * RotateAnimatorProvider. Unlike the coin and dice fragments it implements no animation callbacks
 * and picks no outcome itself. onDestroyView cancels the animation and clears the view cache.
 */
package com.dalridex.app.randomizer.rock_paper_scissor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import app.dashboard.ads.ViewIds;
import app.rockpaper.RockPaperSissorClickListener;
import app.rockpaper.RotateAnimatorProvider;

import androidx.fragment.app.Fragment;
import kotlin.LazyKt;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class RockPaperSissorFragment extends Fragment{
    /// MARK: Properties

    public final kotlin.Lazy animationDelegate = LazyKt.lazy(new RotateAnimatorProvider(this));
    /**
     * Kotlin property metadata for the animation property, typed Animation and backed by
     * animationDelegate.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl animationProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RockPaperSissorFragment.class),
                "animation", "getAnimation()Landroid/view/animation/Animation;");
        Reflection.property1(animationProperty);
        $$delegatedProperties = new KProperty[]{animationProperty};
    }

    /**
     * The first call builds the Animation through RotateAnimatorProvider, and later calls reuse
     * it.
     */
    public static final Animation getAnimation2(RockPaperSissorFragment fragment) {
        return (Animation) fragment.animationDelegate.getValue();
    }

    /**
     * Cancels the animation before the cache is cleared. getValue creates the animation here if
     * nothing requested it earlier.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((Animation) this.animationDelegate.getValue()).cancel();
        this.clearViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // checkNotNullParameter throws a NullPointerException naming the parameter, and throw null
        // only ends the branch for flow analysis.
        if(inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return inflater.inflate(com.dalridex.app.randomizer.R.layout.fragment_rock_paper_sissor, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both lookups below are cast and used directly, so they rely on getView() being set, as
        // it is after onCreateView returns.
        if(view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        ((AdView)this.findCachedView(ViewIds.adViewRockPaperSissor)).loadAd(new AdRequest.Builder().build());
        ((MaterialButton)this.findCachedView(ViewIds.rock_paper_sissor_button)).setOnClickListener(new RockPaperSissorClickListener(this));
    }

    public HashMap viewCache;

    /**
     * Returns null, caching nothing, while no view exists. A missing id is cached as null and is
     * searched again on the next call.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            View rootView = this.getView();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Tolerates a map that was never created, because the map is built only on the first lookup.
     */
    public void clearViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
