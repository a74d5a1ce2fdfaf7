// Stands in for a number picker library's view: the framework's NumberPicker.
package e.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class a extends NumberPicker {

    public a(Context context) {
        super(context);
    }

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
