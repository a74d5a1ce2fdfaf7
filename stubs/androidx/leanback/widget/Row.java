// Stands in for Leanback's Row: a row with its header.
package androidx.leanback.widget;

public class Row {
    public HeaderItem a;

    public Row(HeaderItem header) {
        a = header;
    }
}
