/*
 * Click handler that flips the coin: it removes the coin text, aims the fragment's flip animator
 * at the coin image, gives it a 120 ms duration and starts it with the fragment as listener.
 */
package app.flipcoin;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.dashboard.ads.ViewIds;

import com.dalridex.app.randomizer.flip_coin.FlipCoinFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FlipCoinClickListener implements View.OnClickListener {
    public final FlipCoinFragment fragment;

    @Override
    public final void onClick(View view) {
        TextView textView = (AppCompatTextView) this.fragment.findCachedView(ViewIds.coin_text);
        Intrinsics.checkNotNullExpressionValue(textView, "coin_text");
        // Visibility 8 is GONE, so the text also gives up its layout space while the coin flips.
        textView.setVisibility(8);
        FlipCoinFragment.getFlipAnimator2(this.fragment).setTarget((AppCompatImageView) this.fragment.findCachedView(ViewIds.coin_image));
        // Duration is in milliseconds.
        FlipCoinFragment.getFlipAnimator2(this.fragment).setDuration(120);
        FlipCoinFragment.getFlipAnimator2(this.fragment).addListener(this.fragment);
        FlipCoinFragment.getFlipAnimator2(this.fragment).start();
    }

    public FlipCoinClickListener(FlipCoinFragment flipCoinFragment) {
        this.fragment = flipCoinFragment;
    }
}
