package com.dalridex.app.randomizer.rock_paper_scissor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import app.dashboard.ads.ViewIds;
import app.rockpaper.RockPaperSissorClickListener;
import app.rockpaper.RotateAnimatorProvider;

import b.k.a.g;
import b.s.N;

import c.c.b.b.a.d_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import support.collections.i;
import support.collections.k;
import d.e_2;
import d.f.f;

import java.util.HashMap;

/**
 * Rock paper scissors screen. Unlike the coin and dice screens, it does not listen to an Animator:
 * it holds an Animation and only cancels it here.
 */
public final class RockPaperSissorFragment extends g{
    /// MARK: Properties

    public final d.c_2 animationDelegate = N.a(new RotateAnimatorProvider(this));
    public static final f[] $$delegatedProperties;

    static {
        i animationProperty = new i(k.a(RockPaperSissorFragment.class),
                "animation", "getAnimation()Landroid/view/animation/Animation;");
        k.a.a(animationProperty);
        $$delegatedProperties = new f[]{animationProperty};
    }

    public static final Animation getAnimation(RockPaperSissorFragment fragment) {
        d.c_2 delegate = fragment.animationDelegate;
        f property = $$delegatedProperties[0];
        return (Animation)((e_2)delegate).a();
    }

    /**
     * Cancels the animation, then empties the view cache so no lookup returns a view held from
     * before.
     */
    @Override
    public void W() {
        I = true;
        ((Animation)((e_2)this.animationDelegate).a()).cancel();
        this.clearViews();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(inflater == null) {
            d.c.b.g.a("inflater");
            throw null;
        }
        // False keeps the inflated view detached from container.
        return inflater.inflate(com.dalridex.app.randomizer.R.layout.fragment_rock_paper_sissor, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        if(view == null) {
            d.c.b.g.a("view");
            throw null;
        }

        ((AdView)this.findCachedView(ViewIds.adViewRockPaperSissor)).a((new d_2.a_2()).a());
        ((MaterialButton)this.findCachedView(ViewIds.rock_paper_sissor_button)).setOnClickListener(new RockPaperSissorClickListener(this));
    }

    public HashMap viewCache;

    /**
     * Returns null without caching while there is no root view. A found view is cached by id until
     * clearViews runs.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            View rootView = this.K();
            if(rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public void clearViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
