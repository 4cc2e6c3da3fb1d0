/*
 * Click handler that picks rock, paper or scissors at random and shows the pick. It first hides
 * the image and label, then loads the matching drawable and string for the drawn number, and
 * finally shows both again, starting the fragment's animation on the image between the two. The
 * image and text are looked up again through the fragment's cached views at each step rather than
 * held in locals.
 */
package app.rockpaper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.dashboard.ads.ViewIds;

import com.dalridex.app.randomizer.R;
import com.dalridex.app.randomizer.rock_paper_scissor.RockPaperSissorFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class RockPaperSissorClickListener implements View.OnClickListener {
    public final RockPaperSissorFragment fragment;

    @Override
    public final void onClick(View view) {
        ImageView imageView = (AppCompatImageView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_image);
        Intrinsics.checkNotNullExpressionValue(imageView, "rock_paper_sissor_image");
        // Visibility 4 is INVISIBLE: both views keep their space while the new result is loaded.
        imageView.setVisibility(4);
        TextView textView = (AppCompatTextView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_text);
        Intrinsics.checkNotNullExpressionValue(textView, "rock_paper_sissor_text");
        textView.setVisibility(4);
        // 1 = rock, 2 = paper, 3 = scissor
        int nextInt = Random.Default.nextInt(1, 4);
        // Kotlin's nextInt(1, 4) excludes the upper bound, so the number is 1, 2 or 3 and exactly
        // one branch below always runs.
        if (nextInt == 1) {
            AppCompatImageView appCompatImageView = (AppCompatImageView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_image);
            Context context = this.fragment.getContext();
            // Without a context, for example once the fragment is detached, the image drawable is
            // set to null instead of loaded.
            appCompatImageView.setImageDrawable(context != null ? context.getDrawable(R.drawable.hand_rock) : null);
            TextView textView2 = (AppCompatTextView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_text);
            Intrinsics.checkNotNullExpressionValue(textView2, "rock_paper_sissor_text");
            // getString reads the label for the pick from the fragment's resources.
            textView2.setText(this.fragment.getString(R.string.rock));
        } else if (nextInt == 2) {
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_image);
            Context context2 = this.fragment.getContext();
            appCompatImageView2.setImageDrawable(context2 != null ? context2.getDrawable(R.drawable.hand_paper) : null);
            TextView textView3 = (AppCompatTextView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_text);
            Intrinsics.checkNotNullExpressionValue(textView3, "rock_paper_sissor_text");
            textView3.setText(this.fragment.getString(R.string.paper));
        } else if (nextInt == 3) {
            AppCompatImageView appCompatImageView3 = (AppCompatImageView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_image);
            Context context3 = this.fragment.getContext();
            appCompatImageView3.setImageDrawable(context3 != null ? context3.getDrawable(R.drawable.hand_sissor) : null);
            TextView textView4 = (AppCompatTextView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_text);
            Intrinsics.checkNotNullExpressionValue(textView4, "rock_paper_sissor_text");
            textView4.setText(this.fragment.getString(R.string.scissor));
        }
        // The image is made visible again before its animation starts, so the animation plays on a
        // shown view.
        ImageView imageView2 = (AppCompatImageView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_image);
        Intrinsics.checkNotNullExpressionValue(imageView2, "rock_paper_sissor_image");
        imageView2.setVisibility(0);
        ((AppCompatImageView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_image)).startAnimation(RockPaperSissorFragment.getAnimation2(this.fragment));
        TextView textView5 = (AppCompatTextView) this.fragment.findCachedView(ViewIds.rock_paper_sissor_text);
        Intrinsics.checkNotNullExpressionValue(textView5, "rock_paper_sissor_text");
        // The label reappears last, after the image animation has been started.
        textView5.setVisibility(0);
    }

    public RockPaperSissorClickListener(RockPaperSissorFragment rockPaperSissorFragment) {
        this.fragment = rockPaperSissorFragment;
    }
}
