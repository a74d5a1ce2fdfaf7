// Stands in for AndroidX RecyclerView: a vertically scrolling ViewGroup holding one view holder
// per adapter item, laid out in its grid manager's columns with each decoration's offsets.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * Unlike AndroidX RecyclerView, this stub creates and binds a view for every adapter item at once,
 * keeps them all as children and never recycles them, lays them out itself in the grid manager's
 * columns rather than through the layout manager, and has no fling.
 */
public class RecyclerView extends ViewGroup {

    // The adapter: creates (D) and binds (B) view holders for its s() items.
    public abstract static class e_2 {
        public final AdapterObservable b_3 = new AdapterObservable();
        // Whether t(position) gives stable ids.
        public boolean c;

        public abstract z D(ViewGroup parent, int viewType);

        public abstract void B(z holder, int position);

        public abstract int s();

        public long t(int position) {
            return -1;
        }

        public void J(boolean hasStableIds) {
            c = hasStableIds;
        }
    }

    public interface AdapterObserver {
        void changed();

        void moved(int fromPosition, int toPosition);
    }

    // The adapter's notifications: b() everything changed, c(from, to) an item moved.
    public static class AdapterObservable {
        public final ArrayList<AdapterObserver> observers = new ArrayList<>();

        public void b() {
            for (AdapterObserver observer : new ArrayList<>(observers)) {
                observer.changed();
            }
        }

        public void c(int fromPosition, int toPosition) {
            for (AdapterObserver observer : new ArrayList<>(observers)) {
                observer.moved(fromPosition, toPosition);
            }
        }
    }

    // A view holder: one item view and its adapter position h().
    public abstract static class z {
        public final View itemView;
        int position = -1;
        long id = -1;

        public z(View itemView) {
            this.itemView = itemView;
        }

        public int h() {
            return position;
        }
    }

    // An item decoration: d gives the offsets around an item, onDrawOver draws over the items.
    public abstract static class l_2 {
        public void d(Rect outRect, View view, RecyclerView parent, w state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDrawOver(Canvas canvas, RecyclerView parent, w state) {
        }
    }

    // An item's layout params; b() is its position.
    public static class n_2 extends ViewGroup.MarginLayoutParams {
        z holder;
        final Rect insets = new Rect();

        public n_2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public n_2(int width, int height) {
            super(width, height);
        }

        public n_2(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int b() {
            return holder.position;
        }
    }

    // The state handed to the decorations.
    public static class w {
    }

    public interface OnItemTouchListener {
        // Sees each touch until it returns true; then the rest of the gesture goes to onTouchEvent.
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent event);
    }

    public interface OnScrollListener {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    public final ArrayList<OnItemTouchListener> q = new ArrayList<>();
    final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    final ArrayList<l_2> decorations = new ArrayList<>();
    final ArrayList<z> holders = new ArrayList<>();
    final w state = new w();
    final int touchSlop;
    e_2 adapter;
    GridLayoutManager layoutManager;
    OnItemTouchListener activeListener;
    int contentHeight;
    int pendingPosition = -1;
    float downY;
    float lastY;
    boolean scrolling;

    final AdapterObserver observer = new AdapterObserver() {
        public void changed() {
            update();
        }

        public void moved(int fromPosition, int toPosition) {
            holders.add(toPosition, holders.remove(fromPosition));
            for (int i = 0; i < holders.size(); i++) {
                holders.get(i).position = i;
            }
            requestLayout();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setVerticalScrollBarEnabled(true);
    }

    public void setAdapter(e_2 adapter) {
        if (this.adapter != null) {
            this.adapter.b_3.observers.remove(observer);
        }
        removeAllViews();
        holders.clear();
        scrollTo(0, 0);
        this.adapter = adapter;
        adapter.b_3.observers.add(observer);
        update();
    }

    public e_2 getAdapter() {
        return adapter;
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
        requestLayout();
    }

    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    // Adds an item decoration at index, or at the end for a negative index.
    public void h(l_2 decoration, int index) {
        if (index < 0) {
            decorations.add(decoration);
        } else {
            decorations.add(index, decoration);
        }
        requestLayout();
    }

    // Adds a scroll listener.
    public void i(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    // The item view that holds view (itself or an ancestor below this), or null.
    public View D(View view) {
        ViewParent parent = view.getParent();
        while (parent != null && parent != this && parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        return parent == this ? view : null;
    }

    // The view holder of an item view.
    public z M(View child) {
        return ((n_2) child.getLayoutParams()).holder;
    }

    // The item view whose laid-out bounds hold the point (in this view's coordinates), or null.
    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (z holder : holders) {
            View view = holder.itemView;
            if (x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom()) {
                return view;
            }
        }
        return null;
    }

    // Scrolls so that the item's row is at the top (once laid out).
    public void scrollToPosition(int position) {
        if (position < 0 || position >= holders.size() || !isLaidOut() || isLayoutRequested()) {
            pendingPosition = position;
            return;
        }
        View view = holders.get(position).itemView;
        n_2 params = (n_2) view.getLayoutParams();
        scrollTo(0, view.getTop() - params.insets.top - getPaddingTop());
    }

    // Binds every item again, keeping each item's holder by its stable id (by order without).
    void update() {
        ArrayList<z> previous = new ArrayList<>(holders);
        holders.clear();
        int count = adapter.s();
        for (int position = 0; position < count; position++) {
            long id = adapter.t(position);
            z holder = null;
            for (z old : previous) {
                if (!adapter.c || old.id == id) {
                    holder = old;
                    break;
                }
            }
            if (holder != null) {
                previous.remove(holder);
            } else {
                // Always asks for view type 0, where the real RecyclerView passes the adapter's
                // getItemViewType for the position.
                holder = adapter.D(this, 0);
                addView(holder.itemView);
                ((n_2) holder.itemView.getLayoutParams()).holder = holder;
            }
            holder.position = position;
            holder.id = id;
            adapter.B(holder, position);
            holders.add(holder);
        }
        for (z old : previous) {
            removeView(old.itemView);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        contentHeight = arrange(width, true);
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        arrange(r - l, false);
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            View view = holders.get(pendingPosition).itemView;
            scrollTo(0, view.getTop() - ((n_2) view.getLayoutParams()).insets.top - getPaddingTop());
        } else {
            scrollTo(0, getScrollY());
        }
        pendingPosition = -1;
    }

    // Measures or lays out the items row by row in the manager's columns; returns the content height.
    int arrange(int width, boolean measure) {
        int columns = layoutManager == null ? 1 : layoutManager.spanCount;
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columns;
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            View view = holders.get(i).itemView;
            n_2 params = (n_2) view.getLayoutParams();
            Rect insets = params.insets;
            if (measure) {
                insets.set(0, 0, 0, 0);
                Rect offsets = new Rect();
                for (l_2 decoration : decorations) {
                    decoration.d(offsets, view, this, state);
                    insets.left += offsets.left;
                    insets.top += offsets.top;
                    insets.right += offsets.right;
                    insets.bottom += offsets.bottom;
                }
                int childHeightSpec = params.height >= 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth - insets.left - insets.right),
                        MeasureSpec.EXACTLY), childHeightSpec);
            } else {
                int left = getPaddingLeft() + (i % columns) * cellWidth + insets.left;
                view.layout(left, top + insets.top, left + view.getMeasuredWidth(),
                        top + insets.top + view.getMeasuredHeight());
            }
            rowHeight = Math.max(rowHeight, view.getMeasuredHeight() + insets.top + insets.bottom);
            if (i % columns == columns - 1 || i == holders.size() - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
        return top + getPaddingBottom();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Absolute scrolling works here, clamped to the content height, while the real
        // RecyclerView.scrollTo only logs a warning and does not scroll.
        super.scrollTo(0, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    @Override
    protected int computeVerticalScrollRange() {
        return contentHeight;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (l_2 decoration : decorations) {
            decoration.onDrawOver(canvas, this, state);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activeListener = null;
            scrolling = false;
            downY = lastY = event.getY();
        }
        for (OnItemTouchListener listener : q) {
            if (listener.onInterceptTouchEvent(this, event)) {
                activeListener = listener;
                return true;
            }
        }
        if (action == MotionEvent.ACTION_MOVE && Math.abs(event.getY() - downY) > touchSlop) {
            scrolling = true;
            lastY = event.getY();
        }
        return scrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (activeListener != null) {
            activeListener.onTouchEvent(this, event);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                activeListener = null;
            }
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN) {
            for (OnItemTouchListener listener : q) {
                if (listener.onInterceptTouchEvent(this, event)) {
                    activeListener = listener;
                    return true;
                }
            }
        }
        // The grid follows the finger once it has moved past the touch slop.
        float y = event.getY();
        if (action == MotionEvent.ACTION_MOVE) {
            if (!scrolling && Math.abs(y - downY) > touchSlop) {
                scrolling = true;
                lastY = y;
            }
            if (scrolling) {
                scrollBy(0, (int) (lastY - y));
                lastY = y;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Lifting the finger only stops the drag, while the real RecyclerView flings on with
            // the finger's velocity.
            scrolling = false;
        }
        return true;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof n_2;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new n_2(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new n_2(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new n_2(params);
    }
}
