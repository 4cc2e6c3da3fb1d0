/*
 * Builds a card for one team. It inflates item_team_layout, labels the card "Team " plus the given
 * number, and adds one rounded, wrap-content chip per name to the layout's FlexboxLayout, so the
 * chips flow onto further lines as needed. A null teamNumber, names list or context throws before
 * anything is inflated. The inflated tree becomes the card's only child, and the chips keep the
 * order of the names list.
 */
package app.ui.assignment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.dashboard.ads.ViewIds;

import com.google.android.flexbox.FlexboxLayout;
import com.dalridex.app.randomizer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TeamCardView extends CardView {

    public TeamCardView(Context context, String teamNumber, List<String> names) {
        super(context);
        ViewGroup group;
        if(teamNumber == null) {
            Intrinsics.checkNotNullParameter(null, "teamNumber");
            throw (RuntimeException)null;
        } else if(names == null) {
            Intrinsics.checkNotNullParameter(null, "names");
            throw (RuntimeException)null;
        } else {
            if(context == null) {
                Intrinsics.throwNpe();
                throw (RuntimeException)null;
            }

            View view = View.inflate(context, R.layout.item_team_layout, (ViewGroup)null);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            TextView nameView = (AppCompatTextView)view.findViewById(ViewIds.item_team_name);
            Intrinsics.checkNotNullExpressionValue(nameView, "view.item_team_name");
            // teamNumber is used as given, so "3" shows as "Team 3".
            nameView.setText((CharSequence)("Team " + teamNumber));

            FlexboxLayout namesView = (FlexboxLayout)view.findViewById(ViewIds.item_team_layout);
            Intrinsics.checkNotNullExpressionValue(namesView, "view.item_team_layout");
            Iterable nameList = (Iterable)names;

            // Each name gets its own LinearLayout wrapper holding a single TextView. The rounded
            // background sits on the wrapper, not on the text.
            for (Object anAny: nameList) {
                String member = (String) anAny;
                LinearLayout nameLayout = new LinearLayout(this.getContext());


                // -2 is WRAP_CONTENT for both width and height, so each chip is only as wide as
                // its name and several chips can share a line.
                android.view.ViewGroup.LayoutParams flexLayoutParams = new FlexboxLayout.LayoutParams(-2, -2);
                FlexboxLayout.LayoutParams mPrams = (FlexboxLayout.LayoutParams) flexLayoutParams;

                // setMargins takes pixels, so neighbouring chips are spaced 8 px on every side.
                mPrams.setMargins(8, 8, 8, 8);
                nameLayout.setBackground(this.getContext().getDrawable(R.drawable.rounded_corner));
                nameLayout.setLayoutParams((ViewGroup.LayoutParams)mPrams);

                TextView taskTV = new TextView(this.getContext());
                taskTV.setText((CharSequence)member);
                taskTV.setTextSize(16.0F);

                android.view.ViewGroup.LayoutParams nlayout = new LinearLayout.LayoutParams(-2, -2);
                LinearLayout.LayoutParams nparams = (LinearLayout.LayoutParams)nlayout;

                // 17 is Gravity.CENTER. The 38 px side and 18 px top and bottom margins pad the
                // text inside its rounded background.
                nparams.gravity = 17;
                nparams.setMargins(38, 18, 38, 18);
                taskTV.setLayoutParams((ViewGroup.LayoutParams)nparams);
                nameLayout.addView((View)taskTV);;

                group = (ViewGroup)namesView;
                group.addView((View)nameLayout);
            }

            this.addView(view);
        }
    }
}
