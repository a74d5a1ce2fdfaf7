// Stands in for AndroidX ViewPager: lays the adapter's pages side by side, one page wide, keeps
// the current page and its neighbours, and moves on a horizontal swipe or setCurrentItem.
package androidx.viewpager.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.Iterator;

/**
 * Unlike AndroidX ViewPager, this stub always keeps one page on each side, with no
 * setOffscreenPageLimit. It never calls the adapter's startUpdate, setPrimaryItem or finishUpdate.
 * On a data change it destroys and rebuilds every page instead of asking getItemPosition.
 */
public class ViewPager extends ViewGroup {

    // Page change listener; every method is optional.
    public interface i_2 {
        default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        default void onPageSelected(int position) {
        }

        // 0 idle, 1 dragging, 2 settling.
        default void onPageScrollStateChanged(int state) {
        }
    }

    static class Page {
        final int position;
        final Object object;

        Page(int position, Object object) {
            this.position = position;
            this.object = object;
        }
    }

    final ArrayList<Page> pages = new ArrayList<>();
    final ArrayList<i_2> listeners = new ArrayList<>();
    final int touchSlop;
    PagerAdapter adapter;
    int current;
    int scrollState;
    ValueAnimator settle;
    float downX;
    float downY;
    float lastX;
    boolean dragging;

    final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            for (Page page : pages) {
                adapter.destroyItem(ViewPager.this, page.position, page.object);
            }
            pages.clear();
            current = Math.max(0, Math.min(current, adapter.getCount() - 1));
            populate();
            scrollTo(current * getWidth(), 0);
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            for (Page page : pages) {
                this.adapter.destroyItem(this, page.position, page.object);
            }
            pages.clear();
        }
        this.adapter = adapter;
        current = 0;
        adapter.registerDataSetObserver(observer);
        populate();
        scrollTo(0, 0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        // With no adapter set this throws, where ViewPager ignores the call.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        boolean changed = item != current;
        current = item;
        populate();
        int x = item * getWidth();
        if (smoothScroll && getWidth() > 0 && getScrollX() != x) {
            settleTo(x);
        } else {
            if (settle != null) {
                settle.cancel();
            }
            scrollTo(x, 0);
            setScrollState(0);
        }
        if (changed) {
            for (i_2 listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    public void addOnPageChangeListener(i_2 listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(i_2 listener) {
        listeners.remove(listener);
    }

    // Keeps the pages at current - 1 .. current + 1 and destroys the others.
    void populate() {
        int count = adapter.getCount();
        for (Iterator<Page> it = pages.iterator(); it.hasNext(); ) {
            Page page = it.next();
            if (page.position < current - 1 || page.position > current + 1 || page.position >= count) {
                adapter.destroyItem(this, page.position, page.object);
                it.remove();
            }
        }
        for (int position = Math.max(0, current - 1); position <= Math.min(count - 1, current + 1); position++) {
            if (pageAt(position) == null) {
                pages.add(new Page(position, adapter.instantiateItem(this, position)));
            }
        }
    }

    Page pageAt(int position) {
        for (Page page : pages) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }

    Page pageOf(View child) {
        for (Page page : pages) {
            if (adapter.isViewFromObject(child, page.object)) {
                return page;
            }
        }
        return null;
    }

    void settleTo(int x) {
        if (settle != null) {
            settle.cancel();
        }
        // Settles in a fixed 250 ms, while ViewPager scales the settle time with distance and
        // velocity.
        settle = ValueAnimator.ofInt(getScrollX(), x).setDuration(250);
        settle.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setScrollState(0);
            }
        });
        setScrollState(2);
        settle.start();
    }

    void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            for (i_2 listener : new ArrayList<>(listeners)) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int width = getWidth();
        if (width > 0) {
            for (i_2 listener : new ArrayList<>(listeners)) {
                listener.onPageScrolled(l / width, (l % width) / (float) width, l % width);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Page page = pageOf(child);
            if (page != null) {
                int left = page.position * width + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
        if (!dragging && (settle == null || !settle.isRunning())) {
            scrollTo(current * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    startDrag(event.getX());
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    startDrag(x);
                }
                if (dragging) {
                    int scrollX = getScrollX() + (int) (lastX - x);
                    scrollTo(Math.max(0, Math.min(scrollX, (adapter.getCount() - 1) * getWidth())), 0);
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A swipe moves one page the way it went.
                if (dragging) {
                    dragging = false;
                    int offset = getScrollX() - current * getWidth();
                    boolean swiped = event.getActionMasked() == MotionEvent.ACTION_UP;
                    // A release with any nonzero drag offset moves one page that way, however
                    // short the drag was, while ViewPager picks the target page from fling
                    // velocity and how far the page was moved.
                    setCurrentItem(swiped ? current + Integer.signum(offset) : current, true);
                }
                break;
        }
        return true;
    }

    void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (settle != null) {
            settle.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(1);
    }
}
