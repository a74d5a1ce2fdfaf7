/*
 * Serves a given list to Leanback through one presenter: a returns the item at a position and e
 * returns the list size.
 */
package app.radio.core;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

import java.util.List;

import org.peltanor.radio.TVSearchFragment;

/**
 * Adapter over a fixed list of search results.
 */
public class SearchResultsAdapter extends ObjectAdapter {
   public final List items;

   public SearchResultsAdapter(TVSearchFragment fragment, Presenter presenter, List items) {
      super(presenter);
      // Only the reference is stored, so later changes to the caller's list show through, with no
      // change notification sent.
      this.items = items;
   }

   @Override
   public Object a(int position) {
      return items.get(position);
   }

   @Override
   public int e() {
      return items.size();
   }
}
