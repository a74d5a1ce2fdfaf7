/*
 * Opens the TV search screen when the attached view is clicked, starting it from the held browse
 * fragment.
 */
package app.radio.core;

import android.content.Intent;
import android.view.View;

import org.peltanor.radio.TVSearchActivity;
import org.peltanor.radio.TvBrowseFragment;

public class BrowseSearchClickListener implements View.OnClickListener {

   public final TvBrowseFragment fragment;

   public BrowseSearchClickListener(TvBrowseFragment context) {
      fragment = context;
   }

   @Override
   public void onClick(View v) {

      // The fragment's activity is the Intent's context, so the fragment must be attached when the
      // click arrives.
      Intent intent = new Intent(fragment.getActivity(), TVSearchActivity.class);
      fragment.startActivity(intent);
   }
}
