/*
 * Runs a dice roll screen. onViewCreated loads a banner ad and gives flip_dice_button an
 * AlleZaClickListener, and the AnimatorListener callbacks change the die image while an animator
 * runs. At start it replays dice_layout's layout animation and sets a fixed image. Each repeat
 * switches at random between two images. At the end it resets to the start image and then shows
 * one of six faces, chosen uniformly. The animator comes from a lazy delegate built by
 * AlleZaAnimatorProvider, and onDestroyView cancels it and empties the view cache.
 */
package com.dalridex.app.randomizer.flip_dice;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.dashboard.ads.ViewIds;
import app.alleza.AlleZaAnimatorProvider;
import app.alleza.AlleZaClickListener;

import androidx.fragment.app.Fragment;
import kotlin.LazyKt;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.random.Random;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class AlleZaFragment extends Fragment implements Animator.AnimatorListener {

    /// MARK: Properties
    public final kotlin.Lazy flipAnimator$delegate = LazyKt.lazy(new AlleZaAnimatorProvider(this));
    /**
     * Kotlin property metadata for flipAnimator, typed Animator and backed by the lazy delegate.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        PropertyReference1Impl flipAnimatorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlleZaFragment.class), "flipAnimator", "getFlipAnimator()Landroid/animation/Animator;");
        Reflection.property1(flipAnimatorProperty);
        $$delegatedProperties = new KProperty[]{flipAnimatorProperty};
    }

    /**
     * The first call runs AlleZaAnimatorProvider through the lazy delegate, and later calls return
     * the same Animator.
     */
    public static final Animator getFlipAnimator3(AlleZaFragment fragment) {
        return (Animator) fragment.flipAnimator$delegate.getValue();
    }

    /**
     * Cancelling before clearing the cache stops pending callbacks from looking up views of the
     * destroyed layout. getValue builds the animator if it was never requested.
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
        // null that follows only closes the branch for Java's flow analysis.
        if(inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        // The view is returned unattached (attachToRoot false), and the fragment manager inserts
        // it into the container.
        return inflater.inflate(com.dalridex.app.randomizer.R.layout.fragment_flip_dice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast lookups below need the view to be present, because findCachedView returns null
        // without it and the results are used directly.
        if(view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }

        ((AdView)this.findCachedView(ViewIds.adViewDiceFlip)).loadAd(new AdRequest.Builder().build());
        ((MaterialButton)this.findCachedView(ViewIds.flip_dice_button)).setOnClickListener(new AlleZaClickListener(this));
    }

    /**
     * Runs when the animator starts, so the layout animation and the starting image begin
     * together.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        // Depends on getView() being non-null, because a null lookup result is used without a
        // check.
        RelativeLayout diceLayout = (RelativeLayout)this.findCachedView(ViewIds.dice_layout);
        diceLayout.startLayoutAnimation();
        AppCompatImageView diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
        Context context = this.getContext();
        // A null context, once the fragment is detached, clears the image instead of setting the
        // drawable.
        diceImage.setImageDrawable(context != null ? context.getDrawable(2131165288) : null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Context context;
        AppCompatImageView diceImage;
        diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
        context = this.getContext();
        // Puts back the start image before the switch, and the chosen face below replaces it in
        // the same call.
        diceImage.setImageDrawable(context != null ? context.getDrawable(2131165288) : null);
        // Show the rolled face
        switch(Random.Default.nextInt(1, 7)) {
            // nextInt(1, 7) excludes 7, so exactly one of cases 1 to 6 runs. For example, a draw
            // of 4 sets the case 4 drawable and returns, and case 6 simply reaches the end of the
            // switch.
            case 1:
                diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
                context = this.getContext();
                diceImage.setImageDrawable(context != null ? context.getDrawable(2131165336) : null);
                return;
            case 2:
                diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
                context = this.getContext();
                diceImage.setImageDrawable(context != null ? context.getDrawable(2131165346) : null);
                return;
            case 3:
                diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
                context = this.getContext();
                diceImage.setImageDrawable(context != null ? context.getDrawable(2131165343) : null);
                return;
            case 4:
                diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
                context = this.getContext();
                diceImage.setImageDrawable(context != null ? context.getDrawable(2131165291) : null);
                return;
            case 5:
                diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
                context = this.getContext();
                diceImage.setImageDrawable(context != null ? context.getDrawable(2131165290) : null);
                return;
            case 6:
                diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
                context = this.getContext();
                diceImage.setImageDrawable(context != null ? context.getDrawable(2131165341) : null);
        }

    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    /**
     * Fires on each repeat of the animator, so the image can change several times during one roll.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        AppCompatImageView diceImage;
        Context context;
        // The parity test gives a remainder of 0, 1 or -1. Remainder 0 picks the first image and
        // either nonzero value picks the other, so each repeat switches between two images with
        // about even odds.
        if(Random.Default.nextInt() % 2 == 0) {
            diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
            context = this.getContext();
            diceImage.setImageDrawable(context != null ? context.getDrawable(2131165289) : null);
        } else {
            diceImage = (AppCompatImageView)this.findCachedView(ViewIds.dice_image);
            context = this.getContext();
            diceImage.setImageDrawable(context != null ? context.getDrawable(2131165288) : null);
        }

    }

    /**
     * Maps boxed view ids to views and is created on first lookup.
     */
    public HashMap viewCache;

    /**
     * Checks the map, then the current root view. It returns null without caching while getView()
     * is null.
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
            // A missing id caches null, which the next get treats as a miss, so the search repeats
            // on every call.
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Emptied on view destruction so the next layout's views are looked up again.
     */
    public void clearViews() {
        if(this.viewCache != null) {
            this.viewCache.clear();
        }

    }
}
