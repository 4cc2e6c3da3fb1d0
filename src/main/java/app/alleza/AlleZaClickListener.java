/*
 * Click handler that flips the dice image: it points the fragment's flip animator at the cached
 * dice view, gives it a 120 ms duration and starts it.
 */
package app.alleza;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.dashboard.ads.ViewIds;

import com.dalridex.app.randomizer.flip_dice.AlleZaFragment;

public final class AlleZaClickListener implements View.OnClickListener {
    public final AlleZaFragment fragment;

    @Override
    public final void onClick(View view) {
        AlleZaFragment.getFlipAnimator3(this.fragment).setTarget((AppCompatImageView) this.fragment.findCachedView(ViewIds.dice_image));
        AlleZaFragment.getFlipAnimator3(this.fragment).setDuration(120);
        // The fragment itself is the animator listener, so it receives the callbacks of each flip.
        AlleZaFragment.getFlipAnimator3(this.fragment).addListener(this.fragment);
        AlleZaFragment.getFlipAnimator3(this.fragment).start();
    }

    public AlleZaClickListener(AlleZaFragment alleZaFragment) {
        this.fragment = alleZaFragment;
    }
}
