/*
 * Kotlin-style zero-argument function that, when invoked, inflates the flip animator resource
 * using the given fragment's context and returns it as a new Animator object.
 */
package app.alleza;

import android.animation.AnimatorInflater;

import com.dalridex.app.randomizer.R;
import com.dalridex.app.randomizer.flip_dice.AlleZaFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlleZaAnimatorProvider extends Lambda implements Function0 {
    public final AlleZaFragment fragment;

    @Override
    public final Object invoke() {
        return AnimatorInflater.loadAnimator(this.fragment.getContext(), R.animator.flip);
    }

    public AlleZaAnimatorProvider(AlleZaFragment alleZaFragment) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.fragment = alleZaFragment;
    }
}
