/*
 * Toggle handler for the decision button: each click either runs a decision and relabels the
 * button to reset, or re-arms the screen, relabels the button to decide and posts the empty value
 * to the result live data. Either way the decision layout then replays its layout animation.
 */
package app.decision;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.dashboard.ads.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.dalridex.app.randomizer.R;
import com.dalridex.app.randomizer.decision.DecisionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DecisionClickListener implements View.OnClickListener {
    public final DecisionFragment fragment;

    @Override
    public final void onClick(View view) {
        // The active flag flips on every click, so clicks alternate between deciding and
        // resetting.
        if (this.fragment.isActive()) {
            this.fragment.setActive(false);
            DecisionFragment.onDecideClicked(this.fragment);
            Button button = (MaterialButton) this.fragment.findCachedView(ViewIds.decision_button);
            Intrinsics.checkNotNullExpressionValue(button, "decision_button");
            button.setText(this.fragment.getString(R.string.reset_decision));
        } else {
            this.fragment.setActive(true);
            Button button2 = (MaterialButton) this.fragment.findCachedView(ViewIds.decision_button);
            Intrinsics.checkNotNullExpressionValue(button2, "decision_button");
            button2.setText(this.fragment.getString(R.string.decide_decision));
            // Posting the empty value replaces the previous result held in the live data.
            this.fragment.getResultLiveData().setValue(Integer.valueOf(this.fragment.getEmptyValue()));
        }
        ((RelativeLayout) this.fragment.findCachedView(ViewIds.decision_layout)).startLayoutAnimation();
    }

    public DecisionClickListener(DecisionFragment decisionFragment) {
        this.fragment = decisionFragment;
    }
}
