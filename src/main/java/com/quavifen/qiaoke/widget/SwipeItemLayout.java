/*
 * Swipe-to-reveal works by scrolling the row's own content: the trailing children sit past the
 * right edge, and a scrollX between 0 and getMenuWidth() shows that much of them. The nested touch
 * listener holds the state shared by all rows of one list, the row under the current gesture and
 * the last row opened. It moves a row only through dragBy, open and close. A finger drag moves the
 * row at once, while open and close animate with an OverScroller that computeScroll steps frame by
 * frame. A row that is detached from its window is reset to closed.
 */
package com.quavifen.qiaoke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that can be swiped left to reveal its trailing children (e.g. a delete button).
 * The first child is the row content and fills the width; the other children are laid out to
 * its right, as high as the content. The swipe gestures are handled by
 * {@link OnSwipeItemTouchListener}, added to the RecyclerView that holds the rows.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Drives the open and close animations; each direct drag or new animation stops it first, so
     * two sources never move the scroll at once.
     */
    private final OverScroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new OverScroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // With no children there is no content row to size from, so the base class's default
        // measuring is used.
        if (count == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        // The content child is measured against the full specs, and its size plus its margins and
        // this view's padding sets the row's size; the menu children never make the row wider or
        // taller.
        measureChildWithMargins(main, widthMeasureSpec, 0, heightMeasureSpec, 0);
        MarginLayoutParams mlp = (MarginLayoutParams) main.getLayoutParams();
        int width = resolveSize(main.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // Example: a row 120 px high with 10 px top and bottom padding gives menuHeight 100, and a
        // menu child with 5 px top and bottom margins is then measured at exactly 90 px.
        int menuHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // The AT_MOST bound of the row width means a wrap_content menu button takes its own
            // width, and a match_parent one gets up to a row's width less its margins.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(
                    Math.max(0, menuHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) return;
        View main = getChildAt(0);
        MarginLayoutParams mlp = (MarginLayoutParams) main.getLayoutParams();
        // The content is always placed at the left padding whatever the scroll is; opening changes
        // scrollX, not the children's positions.
        int left = getPaddingLeft() + mlp.leftMargin;
        int top = getPaddingTop() + mlp.topMargin;
        main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        // Menu children follow one after another from the content's right edge plus margins, so
        // when closed they start just outside the visible width.
        int x = main.getRight() + mlp.rightMargin;
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            x += lp.leftMargin;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + lp.rightMargin;
        }
        // If the menu became narrower than the current scroll, the scroll is pulled back to the
        // new menu width.
        int range = getMenuWidth();
        if (getScrollX() > range) scrollTo(range, 0);
    }

    /** Total width of the trailing children, i.e. how far the row can be swiped open. */
    int getMenuWidth() {
        // Uses measured widths, so the result is only valid after a measure pass; GONE children
        // add nothing. Example: two 80 px buttons with 4 px margins on each side give 176.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        return width;
    }

    boolean isOpen() {
        // Any partial scroll counts as open, including the middle of a drag or of an animation.
        return getScrollX() > 0;
    }

    /** Whether the point, in this view's coordinates (without scroll), is on the revealed menu. */
    boolean isOnMenu(float x) {
        // Adding scrollX maps the touch back to content coordinates. Example: with the content's
        // right edge at 1080 and scrollX 176, a touch at x 950 maps to 1126, which is on the menu.
        return getChildCount() > 1 && x + getScrollX() >= getChildAt(0).getRight();
    }

    void dragBy(int dx) {
        // A drag stops any running animation, then clamps the new offset to the range 0 to the
        // menu width; a positive dx moves the content further left, opening the row.
        mScroller.forceFinished(true);
        int x = Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    void open() {
        smoothScrollTo(getMenuWidth());
    }

    void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        mScroller.forceFinished(true);
        // Example: closing from scrollX 176 starts at 176 with a distance of -176 over 250 ms.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // Asks for another frame so that computeScroll runs and begins stepping the scroller.
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Called while drawing; while the scroller is still running, each frame jumps to its
        // current x and asks for one more frame, and the loop stops when the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mScroller.forceFinished(true);
        // A detached row comes back closed when it is attached again, instead of still showing its
        // menu at the old offset.
        scrollTo(0, 0);
    }

    /**
     * onMeasure, onLayout and getMenuWidth cast every child's params to MarginLayoutParams, so
     * these four overrides make sure each child added to this view carries them.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Drives the swipe of the {@link SwipeItemLayout} rows of a RecyclerView: a horizontal drag
     * opens or closes the row under the finger; a touch anywhere else while a row is open (other
     * than on that row's menu) closes it and is consumed. Only one row is open at a time.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * How far in pixels the finger must move horizontally before a gesture counts as a swipe.
         */
        private final int mTouchSlop;
        /**
         * A release faster than this, in px per second, is decided by its direction alone.
         */
        private final int mMinFling;
        /**
         * The last row opened by a release; it is kept across gestures so that the next down
         * elsewhere can close it.
         */
        private SwipeItemLayout mOpenItem;
        /**
         * The row under the current gesture, or null when the down landed on something else; reset
         * clears it at the end of each gesture.
         */
        private SwipeItemLayout mTouchItem;
        private VelocityTracker mVelocity;
        private float mDownX;
        private float mDownY;
        private float mLastX;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration vc = ViewConfiguration.get(context);
            mTouchSlop = vc.getScaledTouchSlop();
            mMinFling = vc.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Velocity is tracked here too, because the down and the early moves arrive only
            // through intercept, before the listener takes the gesture.
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A down while a row is open closes that row unless it lands on the row's
                    // revealed menu. Returning true takes the whole gesture, so the touched row
                    // never sees it as a click.
                    if (mOpenItem != null && mOpenItem.isOpen()) {
                        // getX is in RecyclerView coordinates, so the row's left is subtracted to
                        // get the row-relative x that isOnMenu expects.
                        boolean onOpenMenu = mTouchItem == mOpenItem
                                && mOpenItem.isOnMenu(e.getX() - mOpenItem.getLeft());
                        if (!onOpenMenu) {
                            mOpenItem.close();
                            mOpenItem = null;
                            return true;
                        }
                    }
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Rows whose menu children are all gone, or that have no menu children, are
                    // never dragged.
                    if (mTouchItem == null || mTouchItem.getMenuWidth() == 0) return false;
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    // Only a mostly horizontal move past the slop starts a drag. With a 16 px
                    // slop, dx 20 and dy 8 starts one, while dx 20 and dy 25 is left to the list's
                    // vertical scrolling.
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mDragging = true;
                        // Restarting from the current point keeps the distance already travelled
                        // inside the slop from being applied as a sudden jump.
                        mLastX = e.getX();
                        // Keeps the list's ancestors from intercepting the rest of this gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A gesture that never became a drag ends here and releases its velocity
                    // tracker.
                    reset();
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (mDragging && mTouchItem != null) {
                        // A finger moving left gives a positive difference, which scrolls the row
                        // further open.
                        mTouchItem.dragBy((int) (mLastX - e.getX()));
                        mLastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging && mTouchItem != null) {
                        // Velocity is in px per second; a negative x means a leftward fling.
                        mVelocity.computeCurrentVelocity(1000);
                        float vx = mVelocity.getXVelocity();
                        boolean open;
                        if (vx < -mMinFling) {
                            open = true;
                        } else if (vx > mMinFling) {
                            open = false;
                        } else {
                            // For a slow release, position decides. With a 176 px menu, scrollX
                            // 100 opens the row since 100 > 88, and scrollX 80 closes it.
                            open = mTouchItem.getScrollX() > mTouchItem.getMenuWidth() / 2;
                        }
                        // A cancel always closes the row, even after a fast leftward swipe, and
                        // mOpenItem stops pointing at this row if it did.
                        if (open && e.getActionMasked() == MotionEvent.ACTION_UP) {
                            mTouchItem.open();
                            mOpenItem = mTouchItem;
                        } else {
                            mTouchItem.close();
                            if (mOpenItem == mTouchItem) mOpenItem = null;
                        }
                    }
                    reset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void trackVelocity(MotionEvent e) {
            // The tracker is obtained lazily because reset recycles it after every gesture, and it
            // is cleared on each down so that one gesture's speed does not carry into the next.
            if (mVelocity == null) mVelocity = VelocityTracker.obtain();
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) mVelocity.clear();
            mVelocity.addMovement(e);
        }

        private void reset() {
            mDragging = false;
            mTouchItem = null;
            // The tracker is recycled and the field nulled so the recycled object is never touched
            // again.
            if (mVelocity != null) {
                mVelocity.recycle();
                mVelocity = null;
            }
        }
    }
}
