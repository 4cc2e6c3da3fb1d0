/*
 * Builds a plain-text report of the current result from PageCache, puts it on the system
 * clipboard, and shows a long toast. copyToClipboard resets the shared text field and writes a
 * localized heading with a dashed underline from addIndent. It then appends the content for the
 * chosen ExportType and copies the finished text. The text field is the working buffer for both
 * methods, so addIndent writes into whatever copy is in progress.
 */
package app.ui.assignment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import app.cache.pages.Item;
import app.cache.pages.PageCache;
import app.util.StringUtils;

import com.dalridex.app.randomizer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ClipboardExporter {

    /**
     * Rebuilt from empty on each copyToClipboard call and appended to by addIndent. After a call
     * it still holds the last copied text.
     */
    public String text = "";

    public enum ExportType {
        RANDOM_NANMES,
        CHOOSE_NAME,
        CREATE_TEAMS
    }

    public final void copyToClipboard(Context context, ExportType type) {
        String teamFormatted;

        if(context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw (RuntimeException)null;
        } else if(type == null) {
            Intrinsics.checkNotNullParameter(null, "type");
            throw (RuntimeException)null;
        } else {
            this.text = "";
            // RANDOM_NANMES lists every cached item. CHOOSE_NAME appends the single current
            // selection. CREATE_TEAMS lists each group under a numbered team heading.
            switch(type) {
                case RANDOM_NANMES:

                {
                    teamFormatted = context.getResources().getString(R.string.randomly_selected_name);
                    Intrinsics.checkNotNullExpressionValue(teamFormatted, "context.resources.getStr…g.randomly_selected_name)");
                    this.text = teamFormatted;
                    this.addIndent(this.text.length());
                    PageCache pageCache = PageCache.instance;
                    // The items value must already be set. A null value throws before anything
                    // reaches the clipboard.
                    Object itemValue = PageCache.getItems().getValue();
                    if (itemValue == null) {
                        Intrinsics.throwNpe();
                        throw (RuntimeException)null;
                    }
                    List<Item> itemLabels = (List<Item>) itemValue;
                    for (Item nextLabel : itemLabels) {
                        // Each item adds one line. For example, an item numbered 3 with label Ann
                        // adds "3 : Ann" and a newline.
                        this.text = StringUtils.newBuilder(this.text).append(nextLabel.number).append(" : ").append(nextLabel.label).append('\n').toString();
                    }
                    break;
                }

                case CHOOSE_NAME: {
                    teamFormatted = context.getResources().getString(R.string.randomly_selected_name);
                    Intrinsics.checkNotNullExpressionValue(teamFormatted, "context.resources.getStr…g.randomly_selected_name)");
                    this.text = teamFormatted;
                    this.addIndent(this.text.length());

                    StringBuilder textBuilder = StringUtils.newBuilder(this.text);
                    PageCache pageCache = PageCache.instance;
                    // The selection is appended right after the underline, with no trailing
                    // newline.
                    this.text = textBuilder.append(PageCache.getSelection()).toString();
                    break;
                }

                case CREATE_TEAMS: {
                    teamFormatted = context.getResources().getString(R.string.randomly_generated_teams);
                    Intrinsics.checkNotNullExpressionValue(teamFormatted, "context.resources.getStr…randomly_generated_teams)");
                    this.text = teamFormatted;
                    this.addIndent(this.text.length());
                    // This extra newline leaves a blank line between the report heading block and
                    // the first team.
                    this.text = StringUtils.concat(this.text, "\n");

                    PageCache pageCache = PageCache.instance;
                    int teamNumber = 1;
                    for (List team : PageCache.getGroups()) {
                        // Team numbers start at 1 and follow the iteration order of getGroups. The
                        // second group's heading is the localized team word, a space, "2" and a
                        // newline.
                        teamFormatted = context.getResources().getString(R.string.team) + " " + teamNumber + "\n";
                        this.text = StringUtils.concat(this.text, teamFormatted);
                        // The heading string includes its newline, so its length is one more than
                        // the visible text. For a 7-character "Team 2" plus newline, addIndent
                        // writes 7 dash pairs.
                        this.addIndent(teamFormatted.length());
                        ++teamNumber;
                        for (Object next : team) {
                            String member = (String)next;
                            this.text = this.text + member + "\n";
                        }

                        // A second underline of the same width closes each team's member list, and
                        // a blank line follows it.
                        this.addIndent(teamFormatted.length());
                        this.text = StringUtils.concat(this.text, "\n");
                    }
                }
            }

            String textToCopy = this.text;
            String clipboardLabel = "label";
            // "clipboard" is the value of Context.CLIPBOARD_SERVICE. If no manager is returned,
            // the copy is skipped but the toast below still appears.
            ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService("clipboard");
            ClipData clipData = ClipData.newPlainText(clipboardLabel, textToCopy);
            if(clipboardManager != null) {
                clipboardManager.setPrimaryClip(clipData);
            }

            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(context, (CharSequence)context.getResources().getString(R.string.copied_to_clipboard), 1).show();
        }
    }

    /**
     * Appends length minus 1 copies of "- " and then a newline. A length of 5 gives "- - - - "
     * plus a newline, and a length of 1 or less gives only the newline.
     */
    public final void addIndent(int length) {
        int i=length;
        while(i>1) {
            this.text = StringUtils.concat(this.text, "- ");
            --i;
        }
        this.text = StringUtils.concat(this.text, "\n");
    }
}
