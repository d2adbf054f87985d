/*
 * Base CoordinatorLayout behavior that reacts to vertical nested scrolling and leaves the actual
 * movement of the child to subclasses. On each nested pre-scroll it adds up the scroll distance
 * and sets a direction flag to 1 or -1 when the sign of dy changes. It then passes that flag to
 * scrollChildTo. On a fling it passes the sign of the vertical velocity to flingChild. The
 * overridden insets, pre-fling and state-saving methods only delegate to the base class.
 */
package unnamed;

import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.view.View;

abstract class ScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /**
     * Running total of unconsumed vertical scroll, reset to 0 when the sign of dyUnconsumed flips.
     */
    private int scrollOffset = 0;
    /**
     * Running total of pre-scroll dy since the last change of sign.
     */
    private int preScrollOffset = 0;
    private int scrollDirection = 0;
    /**
     * Shared by pre-scroll and fling. It is 1 after positive movement and -1 after negative
     * movement, and starts at 0.
     */
    private int flingDirection = 0;

    abstract void scrollChildTo(V v, int i);

    abstract boolean flingChild(V v, int i);

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout parent, V child, WindowInsetsCompat insets) {
        return super.onApplyWindowInsets(parent, child, insets);
    }

    // Only nested scrolls on the vertical axis are handled.
    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyUnconsumed > 0 && this.scrollOffset < 0) {
            this.scrollOffset = 0;
            this.scrollDirection = 1;
        } else if (dyUnconsumed < 0 && this.scrollOffset > 0) {
            this.scrollOffset = 0;
            this.scrollDirection = -1;
        }
        this.scrollOffset += dyUnconsumed;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // The offset starts at 0, so the first scroll in either direction leaves the flag
        // unchanged. For example, dy -5 gives an offset of -5 and a flag of 0. A following dy of 4
        // finds the offset below 0, so the offset resets to 0, the flag becomes 1 and the offset
        // ends at 4.
        if (dy > 0 && this.preScrollOffset < 0) {
            this.preScrollOffset = 0;
            this.flingDirection = 1;
        } else if (dy < 0 && this.preScrollOffset > 0) {
            this.preScrollOffset = 0;
            this.flingDirection = -1;
        }
        this.preScrollOffset += dy;
        // Called on every pre-scroll, even when the flag has not changed. The subclass gets 0
        // until the first change of sign.
        scrollChildTo(child, this.flingDirection);
    }

    @Override
    public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        // A velocity of exactly zero counts as -1.
        this.flingDirection = velocityY > 0.0f ? 1 : -1;
        // The subclass's result is returned as whether the fling was consumed.
        return flingChild(child, this.flingDirection);
    }

    @Override
    public final Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return super.onSaveInstanceState(parent, child);
    }
}
