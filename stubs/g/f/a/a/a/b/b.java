// Stands in for the drag-and-drop library's edge effect decoration: glows at the grid's two
// edges e and f (0 left, 1 top, 2 right, 3 bottom) when a drag pushes past them.
package g.f.a.a.a.b;

import android.graphics.Canvas;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public abstract class b extends RecyclerView.l_2 {
    public final RecyclerView a;
    // Set once the decoration has been added to the grid.
    public boolean d_4;
    public int e;
    public int f;
    EdgeEffect first;
    EdgeEffect second;

    public b(RecyclerView recyclerView) {
        this.a = recyclerView;
    }

    // The edge of glow 0 (start) or 1 (end).
    public abstract int h(int index);

    // Pulls the glow at the end edge, or at the start edge, by a fraction of the grid's size.
    public void pull(boolean end, float distance) {
        if (end) {
            second = second == null ? new EdgeEffect(a.getContext()) : second;
            second.onPull(distance);
        } else {
            first = first == null ? new EdgeEffect(a.getContext()) : first;
            first.onPull(distance);
        }
        a.invalidate();
    }

    public void release() {
        if (first != null) {
            first.onRelease();
        }
        if (second != null) {
            second.onRelease();
        }
        a.invalidate();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.w state) {
        if (draw(canvas, first, e) | draw(canvas, second, f)) {
            a.postInvalidateOnAnimation();
        }
    }

    boolean draw(Canvas canvas, EdgeEffect effect, int edge) {
        if (effect == null || effect.isFinished()) {
            return false;
        }
        int width = a.getWidth();
        int height = a.getHeight();
        int saved = canvas.save();
        canvas.translate(a.getScrollX(), a.getScrollY());
        if (edge == 0) {
            canvas.rotate(-90);
            canvas.translate(-height, 0);
            effect.setSize(height, width);
        } else if (edge == 2) {
            canvas.rotate(90);
            canvas.translate(0, -width);
            effect.setSize(height, width);
        } else if (edge == 3) {
            canvas.rotate(180);
            canvas.translate(-width, -height);
            effect.setSize(width, height);
        } else {
            effect.setSize(width, height);
        }
        boolean more = effect.draw(canvas);
        canvas.restoreToCount(saved);
        return more;
    }
}
