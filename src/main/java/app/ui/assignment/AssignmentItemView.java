/*
 * Builds one list row for an item. It inflates item_assignment_layout, fills its counter and name
 * text views, and attaches a DeleteClickListener to the delete icon. The inflated tree is then
 * added as this layout's only child. A null name or counter throws before anything is inflated.
 */
package app.ui.assignment;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.dashboard.ads.ViewIds;

import com.dalridex.app.randomizer.R;

import kotlin.jvm.internal.Intrinsics;

public final class AssignmentItemView extends RelativeLayout {

    public AssignmentItemView(Context context, String name, String counter) {
        super(context);
        if(name == null) {
            Intrinsics.checkNotNullParameter(null, "name");
            throw (RuntimeException)null;
        } else if(counter == null) {
            Intrinsics.checkNotNullParameter(null, "counter");
            throw (RuntimeException)null;
        } else {
            // The layout is inflated with no parent, so its root gets no parent layout params here
            // and is attached later through addView on this RelativeLayout.
            View view = View.inflate(context, R.layout.item_assignment_layout, null);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            TextView counterTv = (AppCompatTextView)view.findViewById(ViewIds.assignment_item_counter);
            Intrinsics.checkNotNullExpressionValue(counterTv, "view.assignment_item_counter");
            counterTv.setText(counter);

            TextView nameTv = (AppCompatTextView)view.findViewById(ViewIds.assignment_item_name);
            Intrinsics.checkNotNullExpressionValue(nameTv, "view.assignment_item_name");
            nameTv.setText(name);

            ((AppCompatImageView)view.findViewById(ViewIds.assignment_delete_button)).setOnClickListener((OnClickListener)(new DeleteClickListener(counter, name, context)));


            // Without this call the row would stay empty, because the inflated tree is not yet in
            // the hierarchy.
            this.addView(view);

        }
    }
}
