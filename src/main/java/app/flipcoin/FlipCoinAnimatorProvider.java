/*
 * Zero-argument function that inflates the flip animator resource with the coin fragment's
 * context, producing a new Animator each time it is invoked.
 */
package app.flipcoin;

import android.animation.AnimatorInflater;

import com.dalridex.app.randomizer.R;
import com.dalridex.app.randomizer.flip_coin.FlipCoinFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlipCoinAnimatorProvider extends Lambda implements Function0 {
    public final FlipCoinFragment fragment;

    @Override
    public final Object invoke() {
        return AnimatorInflater.loadAnimator(this.fragment.getContext(), R.animator.flip);
    }

    public FlipCoinAnimatorProvider(FlipCoinFragment flipCoinFragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.fragment = flipCoinFragment;
    }
}
