// Stands in for AndroidX DrawerLayout: the child without layout_gravity is the content; a child
// with layout_gravity start/end is a drawer that slides in over the content from that side.
package androidx.drawerlayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    final ArrayList<View> openDrawers = new ArrayList<>();
    ValueAnimator animator;
    boolean closingTouch;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // gravity: Gravity.START, LEFT, END or RIGHT.
    public void openDrawer(int gravity) {
        // With no drawer on that side, this and closeDrawer throw NullPointerException from slide,
        // while the library's DrawerLayout throws IllegalArgumentException.
        slide(findDrawer(gravity), true);
    }

    public void closeDrawer(int gravity) {
        slide(findDrawer(gravity), false);
    }

    public boolean isDrawerOpen(int gravity) {
        return openDrawers.contains(findDrawer(gravity));
    }

    View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && side(child) == side) {
                return child;
            }
        }
        return null;
    }

    boolean isDrawer(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY;
    }

    int side(View drawer) {
        int gravity = ((LayoutParams) drawer.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    // The drawer's translation when fully closed: its width off its side of the screen.
    float closedOffset(View drawer) {
        return side(drawer) == Gravity.LEFT ? -drawer.getWidth() : drawer.getWidth();
    }

    // 0 closed .. 1 open.
    float openFraction(View drawer) {
        return drawer.getWidth() == 0 ? 0 : 1 - Math.abs(drawer.getTranslationX()) / drawer.getWidth();
    }

    void slide(final View drawer, boolean open) {
        openDrawers.remove(drawer);
        if (open) {
            openDrawers.add(drawer);
            // Laid out again, the drawer shows its content as it is now.
            drawer.requestLayout();
        }
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(openFraction(drawer), open ? 1 : 0).setDuration(250);
        animator.addUpdateListener(animation -> {
            drawer.setTranslationX(closedOffset(drawer) * (1 - (Float) animation.getAnimatedValue()));
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (animator == null || !animator.isRunning()) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isDrawer(child)) {
                    child.setTranslationX(openDrawers.contains(child) ? 0 : closedOffset(child));
                }
            }
        }
    }

    // Dims the content under an open drawer.
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        if (!isDrawer(child)) {
            float fraction = 0;
            for (int i = 0; i < getChildCount(); i++) {
                if (isDrawer(getChildAt(i))) {
                    fraction = Math.max(fraction, openFraction(getChildAt(i)));
                }
            }
            if (fraction > 0) {
                canvas.drawColor((int) (0x99 * fraction) << 24);
            }
        }
        return more;
    }

    // A touch on the content beside an open drawer closes the drawers.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // This stub closes drawers as soon as a finger goes down beside them and offers no
        // dragging; the library's DrawerLayout also lets a drawer be swiped open or shut from its
        // edge.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closingTouch = false;
            for (View drawer : new ArrayList<>(openDrawers)) {
                float x = event.getX() - drawer.getTranslationX();
                if (x < drawer.getLeft() || x >= drawer.getRight()) {
                    closingTouch = true;
                    slide(drawer, false);
                }
            }
        }
        return closingTouch || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return closingTouch || super.onTouchEvent(event);
    }
}
