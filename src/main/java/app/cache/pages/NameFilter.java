/*
 * Filter over Item objects, built with the string to compare against and used as a
 * java.util.function.Predicate.
 */
package app.cache.pages;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

public final class NameFilter<T> implements Predicate {
    public final String text;

    // Matches items whose number, as text, equals the given text.
    @Override
    public final boolean test(Object obj) {
        Item item = (Item) obj;
        if (item != null) {
            // A null number becomes the text "null", so it matches only that exact string.
            return Intrinsics.areEqual((Object) String.valueOf(item.number), (Object) this.text);
        }
        // A null item is rejected with the Kotlin null-parameter exception, so the throw after it
        // is not reached.
        Intrinsics.checkNotNullParameter(null, "item");
        throw null;
    }

    public NameFilter(String str) {
        this.text = str;
    }
}
