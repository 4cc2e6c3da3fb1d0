/*
 * Runs a coin flip screen. onViewCreated loads a banner ad and gives the decision button a
 * FlipCoinClickListener, while the AnimatorListener callbacks below react to an animator's repeats
 * and end. Each repeat picks a random face, swaps the coin image and records the pick in
 * currentSide. When the animation ends, the last recorded side is shown as heads or tails text.
 * All view access goes through findCachedView, whose map is emptied in onDestroyView right after
 * the lazily built animator is cancelled.
 */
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

import androidx.fragment.app.Fragment;
import kotlin.LazyKt;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.dalridex.app.randomizer.R;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.random.Random;

import java.util.HashMap;

public final class FlipCoinFragment extends Fragment implements Animator.AnimatorListener {


    /// MARK: Properties
    public final kotlin.Lazy flipAnimator$delegate = LazyKt.lazy(new FlipCoinAnimatorProvider(this));
    /**
     * Kotlin property metadata for the flipAnimator property of type Animator, which is backed by
     * the lazy delegate above.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl flipAnimatorProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(FlipCoinFragment.class), "flipAnimator", "getFlipAnimator()Landroid/animation/Animator;");
        Reflection.property1(flipAnimatorProperty);
        $$delegatedProperties = new KProperty[]{flipAnimatorProperty};
    }

    /**
     * Never assigned, so it keeps Java's default of 0, distinct from tailsSide's 1.
     */
    public int headsSide;
    public final int tailsSide = 1;
    /**
     * Starts at 0, equal to headsSide, so an animation that ends without ever repeating reports
     * heads.
     */
    public int currentSide;

    /**
     * The first call from anywhere runs FlipCoinAnimatorProvider inside the lazy delegate, and
     * every later call returns that same Animator.
     */
    public static final Animator getFlipAnimator2(FlipCoinFragment fragment) {
        return (Animator) fragment.flipAnimator$delegate.getValue();
    }

    /**
     * Cancels the animator and drops cached views once the layout is gone, so later lookups cannot
     * return views from the destroyed hierarchy. getValue builds the animator here if it was never
     * used.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((Animator) this.flipAnimator$delegate.getValue()).cancel();
        this.clearViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // checkNotNullParameter throws a NullPointerException naming the parameter, and the throw
        // null after it only ends the branch for Java's flow analysis.
        if(inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.dalridex.app.randomizer.R.layout.fragment_flip_coin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if(view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        ((AdView)this.findCachedView(ViewIds.adViewCoinFlip)).loadAd(new AdRequest.Builder().build());
        ((MaterialButton)this.findCachedView(ViewIds.decision_button)).setOnClickListener(new FlipCoinClickListener(this));
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        AppCompatTextView coinText;
        // Compares against the side stored by the most recent onAnimationRepeat to choose which
        // string resource to show.
        if(this.currentSide == this.headsSide) {
            coinText = (AppCompatTextView)this.findCachedView(ViewIds.coin_text);
            Intrinsics.checkNotNullExpressionValue(coinText, "coin_text");
            coinText.setText(this.getString(R.string.heads));
        } else {
            coinText = (AppCompatTextView)this.findCachedView(ViewIds.coin_text);
            Intrinsics.checkNotNullExpressionValue(coinText, "coin_text");
            coinText.setText(this.getString(R.string.tails));
        }

        // The text is made visible only after it has been set, so the result never appears with
        // stale text.
        coinText = (AppCompatTextView)this.findCachedView(ViewIds.coin_text);
        Intrinsics.checkNotNullExpressionValue(coinText, "coin_text");
        coinText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        AppCompatImageView coinImage;
        // nextInt() spans every int, so the remainder is 0, 1 or -1. For example, -7 % 2 is -1
        // and, like 1, selects tails, which keeps the two outcomes about even.
        if(Random.Default.nextInt() % 2 == 0) {
            coinImage = (AppCompatImageView)this.findCachedView(ViewIds.coin_image);
            // The image is skipped when no view is available, but currentSide is still updated, so
            // the end text follows the last pick.
            if(coinImage != null) {
                Context context = this.getContext();
                // getContext() is null once the fragment is detached, and the image is then
                // cleared instead of set.
                coinImage.setImageDrawable(context != null ? context.getDrawable(R.drawable.coin_heads) : null);
            }

            this.currentSide = this.headsSide;
        } else {
            coinImage = (AppCompatImageView)this.findCachedView(ViewIds.coin_image);
            if(coinImage != null) {
                Context context = this.getContext();
                coinImage.setImageDrawable(context != null ? context.getDrawable(R.drawable.coin_tails) : null);
            }

            this.currentSide = this.tailsSide;
        }

    }

    public HashMap viewCache;

    /**
     * Looks the id up in the map first and falls back to searching the current root view. While
     * getView() is null, before onCreateView returns or after the view is destroyed, it returns
     * null and caches nothing.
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
            // A failed search stores null, which the next get treats as a miss, so that id is
            // searched again on every call.
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Lazy creation in findCachedView means the map may not exist yet, so null is tolerated here.
     */
    public void clearViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
