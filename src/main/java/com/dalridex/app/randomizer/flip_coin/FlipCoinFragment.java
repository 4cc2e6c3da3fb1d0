package com.dalridex.app.randomizer.flip_coin;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.dashboard.ads.ViewIds;
import app.flipcoin.FlipCoinAnimatorProvider;
import app.flipcoin.FlipCoinClickListener;

import b.k.a.g;
import b.s.N;

import c.c.b.b.a.d_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.dalridex.app.randomizer.R;

import support.collections.i;
import support.collections.k;
import d.e_2;
import d.f.f;

import java.util.HashMap;

/**
 * Coin screen: a flip animator alternates the coin face on each repeat, and the result is written
 * as text when the animation ends.
 */
public final class FlipCoinFragment extends g implements Animator.AnimatorListener {


    /// MARK: Properties
    public final d.c_2 flipAnimator$delegate = N.a(new FlipCoinAnimatorProvider(this));
    public static final f[] $$delegatedProperties;

    static {
        i flipAnimatorProperty = new i(
                k.a(FlipCoinFragment.class), "flipAnimator", "getFlipAnimator()Landroid/animation/Animator;");
        k.a.a(flipAnimatorProperty);
        $$delegatedProperties = new f[]{flipAnimatorProperty};
    }

    /**
     * Never assigned here, so heads is 0; with tailsSide at 1 the two sides always differ.
     */
    public int headsSide;
    public final int tailsSide = 1;
    /**
     * Starts at 0, which equals headsSide. If onAnimationEnd runs before any repeat, the text
     * reads heads.
     */
    public int currentSide;

    public static final Animator getFlipAnimator(FlipCoinFragment fragment) {
        d.c_2 delegate = fragment.flipAnimator$delegate;
        f property = $$delegatedProperties[0];
        return (Animator)((e_2)delegate).a();
    }

    /**
     * Stops the animator before emptying the view cache. Later lookups then go back to the root
     * view instead of reusing views held from before.
     */
    @Override
    public void W() {
        I = true;
        ((Animator)((e_2)this.flipAnimator$delegate).a()).cancel();
        this.clearViews();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This branch always ends in throw null, so a null inflater never reaches inflate.
        if(inflater == null) {
            d.c.b.g.a("inflater");
            throw null;
        }
        // Passing false means the inflated view is not added to container here.
        return inflater.inflate(com.dalridex.app.randomizer.R.layout.fragment_flip_coin, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        if(view == null) {
            d.c.b.g.a("view");
            throw null;
        }

        ((AdView)this.findCachedView(ViewIds.adViewCoinFlip)).a((new d_2.a_2()).a());
        ((MaterialButton)this.findCachedView(ViewIds.decision_button)).setOnClickListener(new FlipCoinClickListener(this));
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * The text shows whichever side the last repeat drew, so text and image agree. With no repeat,
     * it keeps the side from the previous flip.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        AppCompatTextView coinText;
        if(this.currentSide == this.headsSide) {
            coinText = (AppCompatTextView)this.findCachedView(ViewIds.coin_text);
            d.c.b.g.a(coinText, "coin_text");
            coinText.setText(this.a(R.string.heads));
        } else {
            coinText = (AppCompatTextView)this.findCachedView(ViewIds.coin_text);
            d.c.b.g.a(coinText, "coin_text");
            coinText.setText(this.a(R.string.tails));
        }

        coinText = (AppCompatTextView)this.findCachedView(ViewIds.coin_text);
        d.c.b.g.a(coinText, "coin_text");
        coinText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * Each repeat draws a new value and shows that face.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        AppCompatImageView coinImage;
        // Java's % keeps the sign, so a negative odd value gives -1 and goes to tails, the same as
        // a positive odd value.
        if(d.d.d_2.b.a() % 2 == 0) {
            coinImage = (AppCompatImageView)this.findCachedView(ViewIds.coin_image);
            // With no root view the image update is skipped, but currentSide still changes below.
            if(coinImage != null) {
                Context context = this.t();
                // A null context sets a null drawable, which clears the image.
                coinImage.setImageDrawable(context != null ? context.getDrawable(R.drawable.coin_heads) : null);
            }

            this.currentSide = this.headsSide;
        } else {
            coinImage = (AppCompatImageView)this.findCachedView(ViewIds.coin_image);
            if(coinImage != null) {
                Context context = this.t();
                coinImage.setImageDrawable(context != null ? context.getDrawable(R.drawable.coin_tails) : null);
            }

            this.currentSide = this.tailsSide;
        }

    }

    public HashMap viewCache;

    /**
     * Caches lookups by view id for the current root view.
     */
    public View findCachedView(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        // A missing id is stored as null, so the next call looks it up again.
        if(view == null) {
            View rootView = this.K();
            // Nothing is cached while there is no root view.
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
