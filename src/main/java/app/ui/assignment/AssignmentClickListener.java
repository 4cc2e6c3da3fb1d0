/*
 * Sends a click to one of six assignment-screen actions, chosen by the selector fixed at
 * construction. Selectors 0 and 1 show the tag or team-count dialog when the fragment has one.
 * Selectors 2 to 4 copy one export type to the clipboard through a new ClipboardExporter, using
 * the fragment's context. Selector 5 refreshes the unique name with false. The fragment is stored
 * as Object and cast to AssignmentFragment on each click, so a wrong type fails only when a click
 * happens.
 */
package app.ui.assignment;

import android.content.Context;
import android.view.View;

import com.dalridex.app.randomizer.assignment.AssignmentFragment;

public final class AssignmentClickListener implements View.OnClickListener {
    // Chooses which action of the fragment this listener triggers
    public final int selector;
    public final Object fragment;

    @Override
    public final void onClick(View view) {
        switch(this.selector) {
            case 0:
                AddTagDialog addTagDialog = AssignmentFragment.getAddTagDialog((AssignmentFragment)this.fragment);
                // A dialog the fragment has not created yet is skipped instead of shown.
                if (addTagDialog != null) {
                    addTagDialog.show();
                }
                break;
            case 1:
                TeamCountDialog teamCountDialog = AssignmentFragment.getTeamCountDialog((AssignmentFragment)this.fragment);
                if (teamCountDialog != null) {
                    teamCountDialog.show();
                }
                break;
            case 2:
                ClipboardExporter randomNamesExporter = new ClipboardExporter();
                Context context = ((AssignmentFragment)this.fragment).getContext();
                // A fragment with no context cannot copy, so the click throws NullPointerException
                // before the exporter is called.
                if (context == null) {
                    throw new NullPointerException();
                }

                randomNamesExporter.copyToClipboard(context, ClipboardExporter.ExportType.RANDOM_NANMES);
                break;
            case 3:
                ClipboardExporter chooseNameExporter = new ClipboardExporter();
                context = ((AssignmentFragment)this.fragment).getContext();
                if (context == null) {
                    throw new NullPointerException();
                }

                chooseNameExporter.copyToClipboard(context, ClipboardExporter.ExportType.CHOOSE_NAME);
                break;
            case 4:
                ClipboardExporter createTeamsExporter = new ClipboardExporter();
                context = ((AssignmentFragment)this.fragment).getContext();
                if (context == null) {
                    throw new NullPointerException();
                }

                createTeamsExporter.copyToClipboard(context, ClipboardExporter.ExportType.CREATE_TEAMS);
                break;
            case 5:
                AssignmentFragment.refreshUniqueName((AssignmentFragment)this.fragment, false);
                break;
            default:
                // Selectors outside 0 to 5 throw NullPointerException, because that is what
                // throwing null does.
                throw null;
        }

    }

    public AssignmentClickListener(int selector, Object fragment) {
        this.selector = selector;
        this.fragment = fragment;
    }
}
