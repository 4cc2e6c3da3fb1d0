/*
 * Collects one tag name in a dialog with no title bar and passes it to the caller's
 * OnTagAddedListener. onCreate inflates the layout and sends clicks on the add button to onClick.
 * show clears the field every time the dialog opens. onClick trims the entry and rejects empty
 * text or text containing a colon by setting an error on the field. Otherwise it hands the name to
 * the listener and dismisses the dialog.
 */
package app.ui.assignment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import app.dashboard.ads.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dalridex.app.randomizer.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AddTagDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives each accepted, trimmed name. It is set once in the constructor, which throws when
     * given null.
     */
    public final OnTagAddedListener listener;

    /**
     * Implemented by the caller. It is invoked at most once per accepted click, before the dialog
     * dismisses.
     */
    public interface OnTagAddedListener {
        void onTagAdded(String  tag);
    }

    public AddTagDialog(Context context,  OnTagAddedListener listener) {
        super(context);
        if(listener == null) {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw (RuntimeException) null;
        }
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, because
        // Android rejects the request after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_item);
        ((MaterialButton) this.findViewById(ViewIds.dialog_add_new_item_button)).setOnClickListener(this);
    }

    @Override
    public void show() {
        // On first display, super.show() runs onCreate, so the input view can only be looked up
        // after this call. Clearing the text and error here keeps a reopened dialog from showing
        // the previous entry or its message.
        super.show();
        TextInputEditText taginput = ((TextInputEditText) AddTagDialog.this.findViewById(ViewIds.new_tag_name));
        Intrinsics.checkNotNullExpressionValue(taginput, "new_tag_name");
        taginput.setText(null);

        TextInputEditText taginput1 = ((TextInputEditText) AddTagDialog.this.findViewById(ViewIds.new_tag_name));
        Intrinsics.checkNotNullExpressionValue(taginput1, "new_tag_name");
        taginput1.setError(null);

        ((TextInputEditText) AddTagDialog.this.findViewById(ViewIds.new_tag_name)).clearFocus();
    }

    @Override
    public void onClick(View v) {
        Log.d("ContentValues", "onClick: Clicked on add tag");
        TextInputEditText tagInput = ((TextInputEditText) AddTagDialog.this.findViewById(ViewIds.new_tag_name));
        Intrinsics.checkNotNullExpressionValue(tagInput, "new_tag_name");
        // Surrounding whitespace is trimmed, so "  Red " becomes "Red". Input of only spaces
        // becomes empty and ends at the invalid-name error below.
        String newTagName = StringsKt.trim((CharSequence) String.valueOf(tagInput.getText())).toString();

        if(newTagName != null) {
            if(!(newTagName.length() == 0)) {
                // A colon anywhere, as in "a:b", sets the colon error and returns early, so the
                // dialog stays open and the listener is not called.
                if( StringsKt.indexOf(newTagName, ":", 0, false) >= 0) {
                    TextInputEditText editText = ((TextInputEditText) AddTagDialog.this.findViewById(ViewIds.new_tag_name));
                    Intrinsics.checkNotNullExpressionValue(editText, "new_tag_name");
                    Context context = this.getContext();

                    editText.setError(context.getString(R.string.error_name_cant_contain_colon));
                    return;

                } else {

                    // The name is delivered before dismiss, so the listener runs while the dialog
                    // is still showing.
                    OnTagAddedListener onTagAdded = this.listener;
                    if (onTagAdded != null) {
                        onTagAdded.onTagAdded(newTagName);
                    }

                    this.dismiss();
                    return;
                }
            }
        }

        // Reached for empty input. It sets the generic invalid-name error and leaves the dialog
        // open for another try.
        TextInputEditText editText = ((TextInputEditText) AddTagDialog.this.findViewById(ViewIds.new_tag_name));
        Intrinsics.checkNotNullExpressionValue(editText, "new_tag_name");
        Context context = this.getContext();

        editText.setError(context.getString(R.string.error_invalid_name));
    }
}
