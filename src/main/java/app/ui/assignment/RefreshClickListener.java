/*
 * Stateless click handler that reshuffles the cached items through PageCache.shuffleItems. The
 * static initializer creates the single shared INSTANCE.
 */
package app.ui.assignment;

import android.view.View;

import app.cache.pages.PageCache;

public final class RefreshClickListener
   implements View.OnClickListener {
   public static final RefreshClickListener INSTANCE;

   @Override
   public final void onClick(View it) {
      PageCache pageCache = PageCache.instance;
      PageCache.shuffleItems();
   }

   static {
      RefreshClickListener listener = new RefreshClickListener();
      INSTANCE = listener;
   }
}
