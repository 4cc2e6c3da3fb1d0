/*
 * Asks for a team count in a dialog with no title bar and passes the count as a string to the
 * caller's OnTeamCountListener. onCreate inflates the layout and sends clicks on the update button
 * to onClick. show clears the field and its error every time. onClick trims the entry and accepts
 * it only when it parses as an int from 1 up to the number of names currently in PageCache.
 * Otherwise it sets an error on the field and the dialog stays open.
 */
package app.ui.assignment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import app.cache.pages.PageCache;
import app.dashboard.ads.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dalridex.app.randomizer.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

public final class TeamCountDialog   extends Dialog implements View.OnClickListener {

    /**
     * Set once in the constructor, which throws on null. It receives the trimmed digits as text,
     * not a parsed number.
     */
    public final OnTeamCountListener listener;

    public interface OnTeamCountListener {
         void onTeamCountSet(String count);
    }
    public TeamCountDialog(Context context,  OnTeamCountListener listener) {
        super(context);
        if(listener == null) {
            Intrinsics.checkNotNullParameter(null, "listener");
            throw (RuntimeException)null;
        }
        this.listener = listener;
    }

    @Override
     public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_team_setting);
        ((MaterialButton) this.findViewById(ViewIds.dialog_update_team_setting)).setOnClickListener(this);
    }

    @Override
    public void show() {
        // On first display, super.show() runs onCreate, so the input view only exists after this
        // call.
        super.show();

        TextInputEditText taginput = ((TextInputEditText) findViewById(ViewIds.new_team_count));
        Intrinsics.checkNotNullExpressionValue(taginput, "new_team_count");
        taginput.setError(null);

        TextInputEditText taginput1 = ((TextInputEditText) TeamCountDialog.this.findViewById(ViewIds.new_team_count));
        Intrinsics.checkNotNullExpressionValue(taginput1, "new_team_count");
        taginput1.setText(null);

        ((TextInputEditText) TeamCountDialog.this.findViewById(ViewIds.new_team_count)).clearFocus();
    }

    @Override
    public void onClick(View v) {
        Log.d("ContentValues", "onClick: Clicked on add tag");
        TextInputEditText tagInput = ((TextInputEditText) TeamCountDialog.this.findViewById(ViewIds.new_team_count));
        Intrinsics.checkNotNullExpressionValue(tagInput, "new_team_count");
        // Surrounding whitespace is trimmed, so " 4 " becomes "4".
        String newTagName = StringsKt.trim((CharSequence) String.valueOf(tagInput.getText())).toString();
        // Text that is no int, such as a count too long for one, is taken as an empty entry.
        if (StringsKt.toIntOrNull(newTagName) == null) newTagName = "";

        // After the conversion above, any non-empty text parses, so the parseInt calls below
        // cannot throw.
        if(newTagName != null) {
            if(!(newTagName.length() == 0)) {
                // Zero and negative counts, such as "0" or "-2", skip the block and get the
                // invalid-count error.
                if(Integer.parseInt(newTagName) > 0) {
                    int newTeamCount = Integer.parseInt(newTagName);
                    PageCache pageCache = (PageCache) PageCache.instance;
                    List currentNames = (List) PageCache.getNames().getValue();
                    int nameCount;
                    if (currentNames != null) {
                        nameCount = currentNames.size();
                        // With 5 names, "5" is accepted, giving one name per team, while "6" is
                        // rejected with both a long toast and a field error.
                        if(newTeamCount <= nameCount) {

                            OnTeamCountListener onTagAdded = this.listener;
                            if (onTagAdded != null) {
                                // The listener gets the string, for example "4", and must parse it
                                // again itself.
                                onTagAdded.onTeamCountSet(newTagName);
                            }

                            this.dismiss();
                            return;

                        } else {
                            Toast.makeText(this.getContext(), (CharSequence)this.getContext().getString(R.string.error_count_greater_than_total_names), 1).show();
                            TextInputEditText editText = ((TextInputEditText) TeamCountDialog.this.findViewById(ViewIds.new_team_count));
                            Intrinsics.checkNotNullExpressionValue(editText, "new_team_count");
                            Context context = this.getContext();

                            editText.setError(context.getString(R.string.error_count_greater_than_total_names));
                        }
                    } else {
                        // With no names list, nameCount is 0, so every positive count fails the
                        // check below and shows the count-too-large error.
                        nameCount = 0;
                        if(newTeamCount <= nameCount) {

                            OnTeamCountListener onTagAdded = this.listener;
                            if (onTagAdded != null) {
                                onTagAdded.onTeamCountSet(newTagName);
                            }

                            this.dismiss();
                            return;

                        } else {
                            Toast.makeText(this.getContext(), (CharSequence)this.getContext().getString(R.string.error_count_greater_than_total_names), 1).show();
                            TextInputEditText editText = ((TextInputEditText) TeamCountDialog.this.findViewById(ViewIds.new_team_count));
                            Intrinsics.checkNotNullExpressionValue(editText, "new_team_count");
                            Context context = this.getContext();

                            editText.setError(context.getString(R.string.error_count_greater_than_total_names));
                        }
                    }

                    // Returning here after a count-too-large error stops the invalid-count error
                    // below from overwriting it.
                    return;
                }
            }
        }

        // Reached for empty, non-numeric, zero or negative input. It sets the invalid-count error
        // and leaves the dialog open.
        TextInputEditText editText = ((TextInputEditText) TeamCountDialog.this.findViewById(ViewIds.new_team_count));
        Intrinsics.checkNotNullExpressionValue(editText, "new_team_count");
        Context context = this.getContext();

        editText.setError(context.getString(R.string.error_invalid_team_count));
    }
}
