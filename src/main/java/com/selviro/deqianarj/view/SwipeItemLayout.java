package com.selviro.deqianarj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Playlist row that slides open: the first child is the row content and fills the row, further
 * children are a menu laid out to the right of it. Opening scrolls the row left by the menu's
 * width. Dragging is driven by OnSwipeItemTouchListener on the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {
    private final Scroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first child must exist; its height sets the row height.
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        for (int i = 1; i < getChildCount(); i++) {
            // Menu children are forced to the content's height so they fill the row.
            measureChild(getChildAt(i), widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content always takes the full row width, so the menu starts just past the right
            // edge and shows only when the row is scrolled.
            int width = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + width, b - t);
            left += width;
        }
    }

    /** Total width of the menu children, which is how far the row scrolls when open. */
    private int getMenuWidth() {
        // Uses laid-out widths, so this is 0 until the row has been laid out.
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    private void smoothScrollTo(int x) {
        // Starts from the current position, so an interrupted slide continues from where it is;
        // computeScroll then moves it one step per frame.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A recycled row comes back closed.
        mScroller.abortAnimation();
        scrollTo(0, 0);
    }

    /**
     * Closes the open row when another row is touched, and turns horizontal drags on a row into
     * sliding it; taps, long presses and vertical scrolls are left to the rows and the list.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int mTouchSlop;
        private SwipeItemLayout mOpenItem;
        private SwipeItemLayout mTouchedItem;
        private float mDownX;
        private float mDownY;
        private float mLastX;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = mLastX = e.getX();
                    mDownY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A touch on another row, or on no row, slides the open row shut; touching the
                    // open row itself leaves it open.
                    if (mOpenItem != null && mOpenItem != mTouchedItem) {
                        mOpenItem.smoothScrollTo(0);
                        mOpenItem = null;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(e.getX() - mDownX);
                    // A drag is taken over only once it passes the touch slop and is more
                    // horizontal than vertical; other moves stay with the rows and the list.
                    if (mTouchedItem != null && dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY)) {
                        // Sliding starts from here, so the row does not jump by the slop distance.
                        mLastX = e.getX();
                        // Keeps a parent from taking the gesture away once the row is sliding.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            // Only called after interception, which needs a touched row, so item is set.
            SwipeItemLayout item = mTouchedItem;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left opens the row, clamped to 0..menu width. Menu 200 px,
                    // scroll 120 and a 30 px move left give 150.
                    int x = item.getScrollX() + (int) (mLastX - e.getX());
                    item.scrollTo(Math.max(0, Math.min(x, item.getMenuWidth())), 0);
                    mLastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Past half the menu width the row snaps open, otherwise it snaps shut.
                    boolean open = item.getScrollX() > item.getMenuWidth() / 2;
                    item.smoothScrollTo(open ? item.getMenuWidth() : 0);
                    // Only one row is remembered as open.
                    mOpenItem = open ? item : null;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // Rows never ask the list to stop intercepting, so there is nothing to keep track of.
        }
    }
}
