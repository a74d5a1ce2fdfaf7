// Stands in for helper methods that the shrinker merged into one class (checks, messages,
// analytics, recycler view helpers).
package g.e.b.b.j.a;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MessageLevel;
import timber.log.Timber;

public class t42 {

    // Null check of a provided value: throws a NullPointerException with the message.
    public static void p(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    // Shows the text as a Toast; duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1).
    public static void i0(Context context, MessageLevel level, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    // Logs an analytics event (category and action) through the logger.
    public static void Y(Context context, String category, String action) {
        Timber.i("Analytics event: %s - %s", category, action);
    }

    // The orientation of the recycler's layout: 1 (vertical) for its grid, -1 without a manager.
    public static int N(RecyclerView recyclerView) {
        return recyclerView.getLayoutManager() == null ? -1 : 1;
    }

    // The RecyclerView that holds the view, found by walking up its parents; null if none.
    public static RecyclerView O(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        return (RecyclerView) parent;
    }
}
