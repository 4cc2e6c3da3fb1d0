/*
 * Drives the create-teams screen through its dialogs, rows and team cards, checking what is shown,
 * what PageCache holds and what is saved under KEY_NAMES in the NAMES_IN_LIST preferences. open
 * saves a colon-separated name list, builds MainActivity and taps the create-teams card, so the
 * screen loads those names. Helpers click a view and idle the main looper, fill the latest
 * dialog's field and press its button, and read rows as "number name" and team cards as member
 * lists. reset clears PageCache's static state and is called again mid-test, so names return after
 * a restart only from preferences.
 */
package com.dalridex.app.randomizer.assignment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.cache.pages.Item;
import app.cache.pages.PageCache;
import com.dalridex.app.randomizer.MainActivity;
import com.dalridex.app.randomizer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class AssignmentTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private Activity a;

    @Before
    public void reset() {
        PageCache.setItems(new MutableLiveData<>(new ArrayList<>()));
        PageCache.setNames(new MutableLiveData<>(new ArrayList<>()));
        PageCache.getGroups().clear();
        PageCache.setSelection("");
    }

    private void open(String saved) {
        // commit is synchronous, so the activity built next reads these names.
        app.getSharedPreferences("NAMES_IN_LIST", 0).edit().putString("KEY_NAMES", saved).commit();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.feature_create_teams);
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private void click(int id) {
        v(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the field of the latest dialog and taps its button. */
    private Dialog submit(int field, int button, String text) {
        // This may be a dialog left open by a rejected entry, so a retry types into the same
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(field)).setText(text);
        d.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private Dialog add(String name) {
        click(R.id.add_new_item_fab);
        return submit(R.id.new_tag_name, R.id.dialog_add_new_item_button, name);
    }

    private Dialog teams(String count) {
        click(R.id.assignment_create_team_button);
        return submit(R.id.new_team_count, R.id.dialog_update_team_setting, count);
    }

    private String error(Dialog d, int field) {
        // getError is null when the field has no error set.
        CharSequence e = ((TextView) d.findViewById(field)).getError();
        return e == null ? null : e.toString();
    }

    /** The rows shown, as "number name". */
    private List<String> rows() {
        ViewGroup list = (ViewGroup) v(R.id.assignment_items_layout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Joins each row's counter and name with one space.
            out.add(((TextView) row.findViewById(R.id.assignment_item_counter)).getText() + " "
                    + ((TextView) row.findViewById(R.id.assignment_item_name)).getText());
        }
        return out;
    }

    private void delete(String name) {
        ViewGroup list = (ViewGroup) v(R.id.assignment_items_layout);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.assignment_item_name)).getText().toString().equals(name)) {
                row.findViewById(R.id.assignment_delete_button).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no row carries that name, instead of silently doing nothing.
        fail("no row " + name);
    }

    /** The members of each team card shown. */
    private List<List<String>> cards() {
        ViewGroup layout = (ViewGroup) v(R.id.assignment_team_layout_final);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View card = layout.getChildAt(i);
            // Cards must be headed Team 1, Team 2 and so on, in order.
            assertEquals("Team " + (i + 1), ((TextView) card.findViewById(R.id.item_team_name)).getText().toString());
            ViewGroup chips = card.findViewById(R.id.item_team_layout);
            List<String> team = new ArrayList<>();
            for (int j = 0; j < chips.getChildCount(); j++) {
                // Each chip is a group whose first child holds the member's name.
                team.add(((TextView) ((ViewGroup) chips.getChildAt(j)).getChildAt(0)).getText().toString());
            }
            out.add(team);
        }
        return out;
    }

    private void assertEnabled(boolean on) {
        assertEquals(on, v(R.id.assignment_shuffle_button).isEnabled());
        assertEquals(on, v(R.id.assignment_select_a_name).isEnabled());
        assertEquals(on, v(R.id.assignment_create_team_button).isEnabled());
        // With names present, the actions are enabled and the tap_gesture overlay is gone; with
        // none, they are disabled and the overlay shows.
        assertEquals(on ? View.GONE : View.VISIBLE, v(R.id.tap_gesture).getVisibility());
    }

    /**
     * Leaves a selected name and two team cards behind, so a later change can be checked for
     * clearing both.
     */
    private void pickAndDeal() {
        click(R.id.assignment_select_a_name);
        assertEquals(View.VISIBLE, v(R.id.assignment_unique_name).getVisibility());
        teams("2");
        assertEquals(2, cards().size());
    }

    private void assertCleared() {
        assertEquals(0, cards().size());
        assertEquals("", PageCache.getSelection());
        assertNotEquals(View.VISIBLE, v(R.id.assignment_unique_name).getVisibility());
    }

    private String saved() {
        return app.getSharedPreferences("NAMES_IN_LIST", 0).getString("KEY_NAMES", null);
    }

    @Test
    public void namesAreCheckedAddedListedSavedDeletedAndReloaded() {
        open("");
        assertEnabled(false);
        // A whitespace-only name is refused, and the dialog stays open with an error on the field.
        Dialog d = add("  ");
        assertTrue(d.isShowing());
        assertEquals(app.getString(R.string.error_invalid_name), error(d, R.id.new_tag_name));
        // A colon is refused, as it separates names in the saved string.
        d = submit(R.id.new_tag_name, R.id.dialog_add_new_item_button, "a:b");
        assertTrue(d.isShowing());
        assertEquals(app.getString(R.string.error_name_cant_contain_colon), error(d, R.id.new_tag_name));
        // Surrounding spaces are trimmed, so the row and the saved entry read Zed.
        d = submit(R.id.new_tag_name, R.id.dialog_add_new_item_button, " Zed ");
        assertFalse(d.isShowing());
        add("Amy");
        pickAndDeal();
        // Adding a name after a pick and deal clears both.
        add("Bob");
        assertCleared();
        // Rows are listed by name, while numbers follow the order of adding (Zed 0, Amy 1, Bob 2);
        // the saved string uses the listed order.
        assertEquals(Arrays.asList("1 Amy", "2 Bob", "0 Zed"), rows());
        assertEquals("Amy:Bob:Zed", saved());
        assertEnabled(true);

        pickAndDeal();
        // Deleting also clears teams and selection, and the remaining names keep their numbers,
        // Bob 1 and Zed 0, with no renumbering.
        delete("Amy");
        assertCleared();
        assertEquals(Arrays.asList("1 Bob", "0 Zed"), rows());
        // The names are compared as a sorted set, so only their contents and count are checked,
        // not their order.
        assertEquals(Arrays.asList("Bob", "Zed"), new ArrayList<>(new TreeSet<>(PageCache.getNames().getValue())));
        assertEquals(2, PageCache.getNames().getValue().size());
        assertEquals("Bob:Zed", saved());

        // Clearing the static cache and rebuilding the activity forces a reload of Bob:Zed,
        // numbered 0 and 1 in saved order.
        reset();
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(R.id.feature_create_teams);
        assertEquals(Arrays.asList("0 Bob", "1 Zed"), rows());
        delete("Bob");
        assertEquals(Arrays.asList("0 Zed"), rows());
        delete("Zed");
        assertEquals(0, rows().size());
        // With every name gone, the actions are disabled again and an empty string is saved.
        assertEnabled(false);
        assertEquals("", saved());
    }

    @Test
    public void shuffleRenumbersTheNames() {
        open("A:B:C:D");
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            click(R.id.assignment_shuffle_button);
            List<String> rows = rows();
            assertEquals(4, rows.size());
            Set<String> numbers = new HashSet<>();
            StringBuilder order = new StringBuilder();
            for (int j = 0; j < 4; j++) {
                String[] row = rows.get(j).split(" ");
                // Rows stay in label order A to D; only the numbers move.
                assertEquals("ABCD".substring(j, j + 1), row[1]);
                numbers.add(row[0]);
                order.append(row[0]);
                Item item = PageCache.getItems().getValue().get(j);
                // The cached item at the same index must match the row.
                assertEquals(row[0] + " " + row[1], item.number + " " + item.label);
            }
            // Across every shuffle, the numbers are a permutation of 0 to 3.
            assertEquals(new HashSet<>(Arrays.asList("0", "1", "2", "3")), numbers);
            seen.add(order.toString());
        }
        // At least two different orders must appear within 200 shuffles.
        assertEquals(2, seen.size());
    }

    @Test
    public void selectANameShowsOneOfTheNames() {
        open("Amy:Bob");
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            click(R.id.assignment_select_a_name);
            TextView shown = (TextView) v(R.id.assignment_unique_name);
            assertEquals(View.VISIBLE, shown.getVisibility());
            seen.add(shown.getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Amy", "Bob")), seen);
    }

    @Test
    public void createTeamsChecksTheCountAndDealsEveryName() {
        open("A:B:C:D:E");
        String invalid = app.getString(R.string.error_invalid_team_count);
        // Empty, zero and 99999999999, which exceeds int's maximum of 2147483647, are all rejected
        // with the same error.
        for (String bad : new String[] {"", "0", "99999999999"}) {
            Dialog d = teams(bad);
            assertTrue(d.isShowing());
            assertEquals(invalid, error(d, R.id.new_team_count));
        }
        String tooMany = app.getString(R.string.error_count_greater_than_total_names);
        // Six teams for five names is refused with both a field error and a toast, and no cards
        // are drawn.
        Dialog d = teams("6");
        assertTrue(d.isShowing());
        assertEquals(tooMany, error(d, R.id.new_team_count));
        assertEquals(tooMany, ShadowToast.getTextOfLatestToast());
        assertEquals(0, cards().size());

        Set<Integer> teamsOfA = new HashSet<>();
        for (int i = 0; i < 200 && teamsOfA.size() < 2; i++) {
            // A valid count closes the dialog.
            assertFalse(teams("2").isShowing());
            List<List<String>> cards = cards();
            assertEquals(2, cards.size());
            // Five names in two teams gives the first team 3 and the second 2, and together they
            // hold every name once.
            assertEquals(3, cards.get(0).size());
            assertEquals(2, cards.get(1).size());
            List<String> all = new ArrayList<>(cards.get(0));
            all.addAll(cards.get(1));
            Collections.sort(all);
            assertEquals(Arrays.asList("A", "B", "C", "D", "E"), all);
            // A must land in each team across tries, so the deal is not fixed.
            teamsOfA.add(cards.get(0).contains("A") ? 1 : 2);
        }
        assertEquals(2, teamsOfA.size());
        // As many teams as names gives five cards.
        assertFalse(teams("5").isShowing());
        assertEquals(5, cards().size());
    }

    @Test
    public void copyPutsTheListTheNameOrTheTeamsOnTheClipboard() {
        open("Amy:Bob");
        String selected = app.getString(R.string.randomly_selected_name);
        // The heading is underlined by length - 1 "- " pairs and a newline; for a five-character
        // heading that is "- - - - ".
        String line = dashes(selected.length()) + "\n";
        click(R.id.copy_reordered_names);
        // The list copies as "number : name" lines, each ending in a newline, and a toast confirms
        // the copy.
        assertEquals(selected + line + "0 : Amy\n1 : Bob\n", clip());
        assertEquals(app.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        click(R.id.assignment_select_a_name);
        click(R.id.copy_draw_name);
        // The selected name follows the underline with no trailing newline.
        assertEquals(selected + line + PageCache.getSelection(), clip());

        // One team for two names gives a single card holding both members.
        teams("1");
        String heading = app.getString(R.string.randomly_generated_teams);
        List<String> members = cards().get(0);
        click(R.id.copy_create_team);
        // Heading and underline, a blank line, then Team 1 between two fixed six-pair dash lines,
        // and a closing blank line.
        assertEquals(heading + dashes(heading.length()) + "\n\nTeam 1\n- - - - - - \n"
                + members.get(0) + "\n" + members.get(1) + "\n- - - - - - \n\n", clip());
    }

    /** length - 1 "- " pairs, as ClipboardExporter.addIndent writes them. */
    private static String dashes(int length) {
        StringBuilder s = new StringBuilder();
        // Starting at 1 gives length 3 two pairs, "- - ".
        for (int i = 1; i < length; i++) s.append("- ");
        return s.toString();
    }

    private String clip() {
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip, read as text.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
