/*
 * Observer that redraws the decision screen whenever a new Integer result arrives. It compares the
 * value against three markers read from the fragment on each call: the alt value selects the yes
 * animations, the choice index selects the no animations, and the empty value restores the guide
 * text and neutral icon. The decision layout is hidden while the child views are switched and
 * shown again afterward, so the change appears at once.
 */
package app.decision;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import app.dashboard.ads.ViewIds;

import com.airbnb.lottie.LottieAnimationView;
import com.dalridex.app.randomizer.decision.DecisionFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds only the fragment; all view lookups go through its cached view finder on each change.
 */
public final class DecisionObserver<T> implements Observer {
    public final DecisionFragment fragment;

    // Shows the yes, no or idle views for the posted decision value.
    @Override
    public final void onChanged(Object obj) {
        // Before branching, the whole decision layout is set to GONE (8); visibility 4 below is
        // INVISIBLE and 0 is VISIBLE.
        Integer num = (Integer) obj;
        ((RelativeLayout) this.fragment.findCachedView(ViewIds.decision_layout)).setVisibility(8);
        // The alt value is checked first, so if it ever equals the choice index the yes branch
        // wins.
        int altValue = this.fragment.getAltValue();
        // Yes result: guide text, neutral icon and both no views are hidden, then both yes views
        // are shown.
        if (num != null && num.intValue() == altValue) {
            TextView textView3 = (AppCompatTextView) this.fragment.findCachedView(ViewIds.decide_guide_text);
            Intrinsics.checkNotNullExpressionValue(textView3, "decide_guide_text");
            // INVISIBLE rather than GONE keeps each view's space, so the layout does not shift
            // between states.
            textView3.setVisibility(4);
            ImageView imageView11 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.yes_no_icon);
            Intrinsics.checkNotNullExpressionValue(imageView11, "yes_no_icon");
            imageView11.setVisibility(4);
            ImageView imageView12 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_no);
            Intrinsics.checkNotNullExpressionValue(imageView12, "decision_no");
            imageView12.setVisibility(4);
            ImageView imageView13 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_no_image);
            Intrinsics.checkNotNullExpressionValue(imageView13, "decision_no_image");
            imageView13.setVisibility(4);
            ImageView imageView14 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_yes);
            Intrinsics.checkNotNullExpressionValue(imageView14, "decision_yes");
            imageView14.setVisibility(0);
            ImageView imageView15 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_yes_image);
            Intrinsics.checkNotNullExpressionValue(imageView15, "decision_yes_image");
            imageView15.setVisibility(0);
        } else if (num != null && num.intValue() == this.fragment.getChoiceIndex()) {
            TextView textView = (AppCompatTextView) this.fragment.findCachedView(ViewIds.decide_guide_text);
            Intrinsics.checkNotNullExpressionValue(textView, "decide_guide_text");
            textView.setVisibility(4);
            ImageView imageView = (LottieAnimationView) this.fragment.findCachedView(ViewIds.yes_no_icon);
            Intrinsics.checkNotNullExpressionValue(imageView, "yes_no_icon");
            imageView.setVisibility(4);
            ImageView imageView2 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_yes);
            Intrinsics.checkNotNullExpressionValue(imageView2, "decision_yes");
            imageView2.setVisibility(4);
            ImageView imageView3 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_yes_image);
            Intrinsics.checkNotNullExpressionValue(imageView3, "decision_yes_image");
            imageView3.setVisibility(4);
            ImageView imageView4 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_no_image);
            Intrinsics.checkNotNullExpressionValue(imageView4, "decision_no_image");
            imageView4.setVisibility(0);
            ImageView imageView5 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_no);
            Intrinsics.checkNotNullExpressionValue(imageView5, "decision_no");
            imageView5.setVisibility(0);
        } else {
            // The empty value is read only when neither of the other markers matched.
            int emptyValue = this.fragment.getEmptyValue();
            // Idle state: the guide text and neutral icon come back and all four yes and no views
            // are hidden. A null value or any unmatched number changes no child view; the layout
            // is simply shown again.
            if (num != null && num.intValue() == emptyValue) {
                TextView textView2 = (AppCompatTextView) this.fragment.findCachedView(ViewIds.decide_guide_text);
                Intrinsics.checkNotNullExpressionValue(textView2, "decide_guide_text");
                textView2.setVisibility(0);
                ImageView imageView6 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_yes);
                Intrinsics.checkNotNullExpressionValue(imageView6, "decision_yes");
                imageView6.setVisibility(4);
                ImageView imageView7 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_yes_image);
                Intrinsics.checkNotNullExpressionValue(imageView7, "decision_yes_image");
                imageView7.setVisibility(4);
                ImageView imageView8 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_no_image);
                Intrinsics.checkNotNullExpressionValue(imageView8, "decision_no_image");
                imageView8.setVisibility(4);
                ImageView imageView9 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.decision_no);
                Intrinsics.checkNotNullExpressionValue(imageView9, "decision_no");
                imageView9.setVisibility(4);
                ImageView imageView10 = (LottieAnimationView) this.fragment.findCachedView(ViewIds.yes_no_icon);
                Intrinsics.checkNotNullExpressionValue(imageView10, "yes_no_icon");
                imageView10.setVisibility(0);
            }
        }
        ((RelativeLayout) this.fragment.findCachedView(ViewIds.decision_layout)).setVisibility(0);
    }

    public DecisionObserver(DecisionFragment decisionFragment) {
        this.fragment = decisionFragment;
    }
}
