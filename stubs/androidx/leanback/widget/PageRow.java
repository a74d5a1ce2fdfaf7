// Stands in for Leanback's PageRow: a row shown as a whole page (a fragment) in the browse screen.
package androidx.leanback.widget;

public class PageRow extends Row {
    public PageRow(HeaderItem header) {
        super(header);
    }
}
