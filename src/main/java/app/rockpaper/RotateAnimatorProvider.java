/*
 * Zero-argument function that loads the clockwise rotation view animation, returning a new
 * Animation each time it is invoked.
 */
package app.rockpaper;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.dalridex.app.randomizer.R;
import com.dalridex.app.randomizer.rock_paper_scissor.RockPaperSissorFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RotateAnimatorProvider extends Lambda implements Function0 {
    public final RockPaperSissorFragment fragment;

    @Override
    public final Object invoke() {
        Context context = this.fragment.getContext();
        // Loads through the application context; if the fragment has no context, null is passed to
        // AnimationUtils instead.
        return AnimationUtils.loadAnimation(context != null ? context.getApplicationContext() : null, R.anim.rotate_clockwise);
    }

    public RotateAnimatorProvider(RockPaperSissorFragment rockPaperSissorFragment) {
        super(0);
        this.fragment = rockPaperSissorFragment;
    }
}
