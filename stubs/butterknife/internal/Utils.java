// Stands in for the ButterKnife runtime's view lookups used by the generated _ViewBinding classes.
package butterknife.internal;

import android.view.View;

public final class Utils {

    private Utils() {
    }

    // The view with the id, or an IllegalStateException naming the field it was meant for.
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    // As findRequiredView, cast to the field's type; a view of another type also throws.
    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type.", e);
        }
    }
}
