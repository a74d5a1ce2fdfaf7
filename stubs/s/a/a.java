// Stands in for the Timber logger under its shrunk name; timber.log.Timber holds the members.
package s.a;

import timber.log.Timber;

public class a extends Timber {

    // Timber.Tree under its shrunk name.
    public abstract static class b extends Timber.Tree {
    }
}
