/*
 * Orders Item objects by their number field.
 */
package app.cache.pages;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        Comparable<Integer> comparable = ((Item) t).number;
        Integer num = ((Item) t2).number;
        // Identical references, including two nulls, compare equal; a null number sorts before any
        // non-null number.
        return comparable == num ? 0 : comparable == null ? -1 : num == null ? 1 : comparable.compareTo(num);
    }
}
