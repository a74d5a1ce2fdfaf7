// Stands in for Leanback's StaggeredGrid: which items are laid out and the row (lane) of each.
package androidx.leanback.widget;

public class StaggeredGrid {
    /** First and last laid-out item, -1 when none. */
    public int f = -1;
    public int lastVisible = -1;
    public int numRows = 1;

    /** Location of an item: its row a. */
    public static class Location {
        public final int a;

        public Location(int row) {
            a = row;
        }
    }

    /** Location of the item at index, null when it is not laid out. */
    public Location k(int index) {
        if (f < 0 || index < f || index > lastVisible) {
            return null;
        }
        return new Location(index % numRows);
    }
}
