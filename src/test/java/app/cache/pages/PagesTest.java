/*
 * Exercises the pages cache types under Robolectric: the copies made by d_2.a, ItemComparator
 * ordering, NameFilter matching, and PageCache.load reading saved names from shared preferences.
 * Items are built through the item helper. The lying helper makes size() disagree with iteration,
 * so the copies are checked against collections that change while being copied. The load test
 * writes PageCache's static items and names, so it sets both before calling load and reads them
 * back afterwards.
 */
package app.cache.pages;

import static org.junit.Assert.*;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import d.c.b.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static Item item(Integer number, String label) {
        Item i = new Item();
        i.number = number;
        i.label = label;
        return i;
    }

    /** A collection whose size() differs from what its iterator gives, as the copies allow for. */
    private static Collection<Object> lying(int size, Object... elements) {
        return new AbstractCollection<Object>() {
            public Iterator<Object> iterator() { return Arrays.asList(elements).iterator(); }
            public int size() { return size; }
        };
    }

    @Test
    public void collectionsAreCopiedToArrays() {
        // An empty input, or one whose size() claims 2 but iterates nothing, must return the very
        // same shared d_2.a array rather than a fresh empty one.
        assertSame(d_2.a, d_2.a(new ArrayList<>()));
        assertSame(d_2.a, d_2.a(lying(2)));
        Object[] copy = d_2.a(Arrays.asList("x", "y"));
        assertArrayEquals(new Object[] {"x", "y"}, copy);

        // Copying zero elements into a two-slot array returns that array with slot 0, just past
        // the last copied element, set to null and slot 1 left as "old".
        String[] empty = {"old", "old"};
        assertSame(empty, d_2.a(Collections.emptyList(), empty));
        assertArrayEquals(new String[] {null, "old"}, empty);

        // With four slots for two elements, x and y fill slots 0 and 1, slot 2 is nulled and slot
        // 3 keeps "old".
        String[] roomy = {"old", "old", "old", "old"};
        assertSame(roomy, d_2.a(Arrays.asList("x", "y"), roomy));
        assertArrayEquals(new String[] {"x", "y", null, "old"}, roomy);

        // When the array length equals the element count, no slot is nulled.
        String[] exact = {"old", "old"};
        assertSame(exact, d_2.a(Arrays.asList("x", "y"), exact));
        assertArrayEquals(new String[] {"x", "y"}, exact);

        // A one-slot String[] is too small for three elements, so a new array is made whose
        // runtime type is still String[], not Object[].
        Object[] grown = d_2.a(Arrays.asList("x", "y", "z"), new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new String[] {"x", "y", "z"}, grown);

        // Size changing while copied: fewer or more elements than size() said.
        assertArrayEquals(new Object[] {"x"}, d_2.a(lying(3, "x")));
        // size() reports 1 but four elements come, and the copy grows to hold all four.
        assertArrayEquals(new Object[] {"x", "y", "z", "w"}, d_2.a(lying(1, "x", "y", "z", "w")));
        String[] big = {"old", "old", "old"};
        // Three slots and a size() of 3, but only x arrives: slot 1 is nulled and slot 2 keeps
        // "old".
        assertSame(big, d_2.a(lying(3, "x"), big));
        assertArrayEquals(new String[] {"x", null, "old"}, big);
        // size() says 3, so the empty String[] cannot be used; with only one element delivered,
        // the result is trimmed to length 1.
        Object[] shrunk = d_2.a(lying(3, "x"), new String[0]);
        assertEquals(String[].class, shrunk.getClass());
        assertArrayEquals(new String[] {"x"}, shrunk);
        // The one-slot array fits a size() of 1, yet three elements arrive, so a larger String[]
        // replaces it.
        Object[] more = d_2.a(lying(1, "x", "y", "z"), new String[1]);
        assertEquals(String[].class, more.getClass());
        assertArrayEquals(new String[] {"x", "y", "z"}, more);
    }

    @Test
    public void itemsCompareByNumberWithNullsFirst() {
        ItemComparator<Item> c = new ItemComparator<>();
        List<Item> list = new ArrayList<>(Arrays.asList(item(10, "a"), item(null, "b"), item(2, "c"), item(null, "d")));
        list.sort(c);
        assertEquals(Arrays.asList(null, null, 2, 10), Arrays.asList(list.get(0).number, list.get(1).number,
                list.get(2).number, list.get(3).number));
        assertEquals(0, c.compare(item(null, "a"), item(null, "b")));
        // 1000 is outside the range Integer caches, so these are two distinct objects; a result of
        // 0 shows the numbers are compared by value, not by reference.
        assertEquals(0, c.compare(item(new Integer(1000), "a"), item(new Integer(1000), "b")));
        // A non-null number ranks after null, so the result is positive.
        assertTrue(c.compare(item(2, "a"), item(null, "b")) > 0);
    }

    @Test
    public void filterKeepsItemsWhoseNumberReadsAsItsText() {
        // The filter matches on the number's text alone: "07" is not "7", the label "7" is
        // ignored, a null number matches "null", and a null item throws NullPointerException.
        assertTrue(new NameFilter<Item>("7").test(item(7, "x")));
        assertFalse(new NameFilter<Item>("07").test(item(7, "x")));
        assertFalse(new NameFilter<Item>("7").test(item(8, "7")));
        assertTrue(new NameFilter<Item>("null").test(item(null, "x")));
        // An empty filter text does not match a null number, whose text is "null".
        assertFalse(new NameFilter<Item>("").test(item(null, "x")));
        assertThrows(NullPointerException.class, () -> new NameFilter<Item>("1").test(null));
    }

    @Test
    public void loadSplitsTheSavedNamesIntoNumberedItems() {
        Context app = RuntimeEnvironment.getApplication();
        List<Item> kept = new ArrayList<>(Collections.singletonList(item(0, "Kept")));
        PageCache.setItems(new MutableLiveData<>(kept));
        PageCache.setNames(new MutableLiveData<>(new ArrayList<>(Collections.singletonList("Kept"))));
        // Nothing is saved under KEY_NAMES in this test yet, and load keeps the very list object
        // already in the cache.
        PageCache.instance.load(app);
        assertSame(kept, PageCache.getItems().getValue());

        // commit writes synchronously, so the next load sees the names; the saved string is
        // colon-separated, and a label may contain spaces.
        app.getSharedPreferences("NAMES_IN_LIST", 0).edit().putString("KEY_NAMES", "C:A:B b").commit();
        PageCache.instance.load(app);
        List<String> got = new ArrayList<>();
        for (Item i : PageCache.getItems().getValue()) got.add(i.number + " " + i.label);
        // Items are numbered from 0 in saved order (C is 0, A is 1, "B b" is 2), and the names
        // keep the same order.
        assertEquals(Arrays.asList("0 C", "1 A", "2 B b"), got);
        assertEquals(Arrays.asList("C", "A", "B b"), PageCache.getNames().getValue());
    }
}
