/*
 * Removes one item from the page cache when its delete control is clicked. The stored name,
 * counter and context are passed unchanged to PageCache.removeItem.
 */
package app.ui.assignment;

import android.content.Context;
import android.view.View;

import app.cache.pages.PageCache;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener  implements View.OnClickListener {

    public final String name;
    public final String counter;
    public final Context context;

    /**
     * The parameter order is name, then counter, then context.
     */
    public DeleteClickListener(String name, String counter, Context context) {
        this.name = name;
        this.counter = counter;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {

        PageCache pageCache = PageCache.instance;
        String itemName = this.name;
        String itemCounter = this.counter;
        Context itemContext = this.context;
        // A null context throws here instead of reaching removeItem, so nothing is removed.
        if(itemContext == null) {
            Intrinsics.throwNpe();
            throw (RuntimeException)null;
        } else {
            PageCache.removeItem(itemName, itemCounter, itemContext);
        }
    }
}
