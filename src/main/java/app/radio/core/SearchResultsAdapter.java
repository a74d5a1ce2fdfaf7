package app.radio.core;

import d.n.s.b1;
import d.n.s.r0;

import java.util.List;

import org.peltanor.radio.TVSearchFragment;

/**
 * Adapter over a fixed list of search results.
 */
public class SearchResultsAdapter extends r0 {
   public final List items;

   public SearchResultsAdapter(TVSearchFragment fragment, b1 presenter, List items) {
      super(presenter);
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
