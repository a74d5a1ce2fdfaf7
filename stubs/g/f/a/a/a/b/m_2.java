// Stands in for the drag-and-drop library's drag manager: a long press on an item of its grid
// followed by a move drags the item; dropping it over another position moves it there.
package g.f.a.a.a.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class m_2 {

    // Told when a drag ends, with the position the item came from and the one it went to.
    public interface f_2 {
        void onItemDragFinished(int fromPosition, int toPosition);
    }

    // How the dragged item looks: b its scale, c its rotation in degrees, d its alpha.
    public static class DragLook {
        public float b = 1f;
        public float c;
        public float d = 1f;
    }

    // Runs the long-press timeout and the scrolling at the grid's edges.
    public static class e_2 extends Handler {
        static final int LONG_PRESS = 1;
        static final int SCROLL = 2;
        final m_2 manager;

        public e_2(m_2 manager) {
            super(Looper.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == LONG_PRESS) {
                manager.startDrag();
            } else {
                manager.autoScroll();
            }
        }
    }

    // A long press starts a drag.
    public boolean m;
    // A move of i pixels starts a drag without waiting for the long press.
    public boolean n;
    public f_2 U;
    public final DragLook w = new DragLook();
    // The wrapper adapter the grid shows.
    public g_2 x;
    public RecyclerView a_4;
    // The edge glow decoration.
    public b f;
    public e_2 T;
    // Screen density, touch slop (a move past it gives up a pending long press), drag-on-move distance.
    public float g_3;
    public int h;
    public int i;

    RecyclerView.z dragged;
    int fromPosition;
    int toPosition;
    k_2 range;
    float downX;
    float downY;
    float lastX;
    float lastY;
    int downScrollY;
    boolean dragging;

    public RecyclerView.OnItemTouchListener d_4 = new RecyclerView.OnItemTouchListener() {
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            return onTouch(event);
        }

        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            onTouch(event);
        }
    };

    // Keeps the dragged item under the finger while the grid scrolls.
    public RecyclerView.OnScrollListener e = new RecyclerView.OnScrollListener() {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dragging) {
                follow();
            }
        }
    };

    // Returns true for the touches that belong to a drag.
    boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancel();
                if ((m || n) && x != null && a_4.getAdapter() == x) {
                    View child = a_4.findChildViewUnder(event.getX(), event.getY());
                    RecyclerView.z holder = child == null ? null : a_4.M(child);
                    if (holder != null && ((d_2) x.wrapped).p(holder, (int) event.getX(), (int) event.getY(), holder.h())) {
                        dragged = holder;
                        downX = lastX = event.getX();
                        downY = lastY = event.getY();
                        downScrollY = a_4.getScrollY();
                        if (m) {
                            T.sendEmptyMessageDelayed(e_2.LONG_PRESS, ViewConfiguration.getLongPressTimeout());
                        }
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastX = event.getX();
                    lastY = event.getY();
                    follow();
                    if (edgeDirection() != 0 && !T.hasMessages(e_2.SCROLL)) {
                        T.sendEmptyMessage(e_2.SCROLL);
                    }
                    return true;
                }
                if (dragged != null) {
                    float distance = Math.max(Math.abs(event.getX() - downX), Math.abs(event.getY() - downY));
                    if (n && distance > i) {
                        startDrag();
                        return true;
                    }
                    if (distance > h) {
                        cancel();
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    finishDrag(event.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                cancel();
                return false;
        }
        return false;
    }

    void cancel() {
        if (!dragging) {
            T.removeMessages(e_2.LONG_PRESS);
            dragged = null;
        }
    }

    void startDrag() {
        if (dragged == null || dragging) {
            return;
        }
        dragging = true;
        fromPosition = toPosition = dragged.h();
        View view = dragged.itemView;
        view.setScaleX(w.b);
        view.setScaleY(w.b);
        view.setRotation(w.c);
        view.setAlpha(w.d);
        view.setTranslationZ(8 * g_3);
        d_2 adapter = (d_2) x.wrapped;
        range = adapter.o(dragged, fromPosition);
        adapter.r(fromPosition);
    }

    // Moves the dragged item with the finger and finds the position under it.
    void follow() {
        View view = dragged.itemView;
        view.setTranslationX(lastX - downX);
        view.setTranslationY(lastY - downY + a_4.getScrollY() - downScrollY);
        View child = a_4.findChildViewUnder(lastX, lastY);
        if (child != null) {
            int position = a_4.M(child).h();
            if (range != null) {
                position = Math.max(range.a, Math.min(range.b, position));
            }
            toPosition = position;
        }
    }

    // -1 or 1 while the finger is near the grid's top or bottom edge, else 0.
    int edgeDirection() {
        float edge = 48 * g_3;
        if (lastY < edge) {
            return -1;
        }
        return lastY > a_4.getHeight() - edge ? 1 : 0;
    }

    void autoScroll() {
        int direction = dragging ? edgeDirection() : 0;
        if (direction == 0) {
            return;
        }
        if (a_4.canScrollVertically(direction)) {
            a_4.scrollBy(0, (int) (direction * 8 * g_3));
        } else if (f != null) {
            f.pull(direction > 0, 0.02f);
        }
        T.sendEmptyMessageDelayed(e_2.SCROLL, 16);
    }

    void finishDrag(boolean drop) {
        T.removeCallbacksAndMessages(null);
        dragging = false;
        View view = dragged.itemView;
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setRotation(0f);
        view.setAlpha(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        view.setTranslationZ(0f);
        dragged = null;
        if (f != null) {
            f.release();
        }
        int from = fromPosition;
        int to = drop ? toPosition : fromPosition;
        d_2 adapter = (d_2) x.wrapped;
        if (to != from) {
            adapter.k(from, to);
        }
        adapter.i(from, to, to != from);
        if (U != null) {
            U.onItemDragFinished(from, to);
        }
    }
}
