/*
 * One row is tracked per gesture: ACTION_DOWN in onInterceptTouchEvent picks the row under the
 * finger and its menu width, a mostly horizontal move past the touch slop claims the gesture,
 * onTouchEvent then scrolls that row's content, and on release a Scroller settles it while
 * computeScroll replays the animation frame by frame. mOpenItem remembers the row left open so
 * that a later touch on another row, or a drag of the list, can shut it.
 */
package com.pridalia.smart.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to uncover a menu: the row's last child, laid out past the
 * row's right edge. A row released more than half open snaps open, otherwise shut; touching
 * another row (or scrolling the list) shuts the open one.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private final Scroller mScroller;
    /**
     * Row dragged or animated in the current gesture; null when the touch landed between rows.
     */
    private View mSlideItem;
    /**
     * Row left open by the last settle, or null.
     */
    private View mOpenItem;
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mSliding;

    public SlideRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch during the settle animation jumps the previous row straight to the
                // animation's end, so it is not left half open.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    if (mSlideItem != null) {
                        mSlideItem.scrollTo(mScroller.getFinalX(), 0);
                    }
                }
                mDownX = mLastX = x;
                mDownY = y;
                mSliding = false;
                mSlideItem = findChildViewUnder(x, y);
                // Zero when the touched view has fewer than two children, which keeps the gesture
                // from becoming a slide.
                mMenuWidth = menuWidthOf(mSlideItem);
                if (mOpenItem != null && mOpenItem != mSlideItem) {
                    mOpenItem.scrollTo(0, 0);
                    mOpenItem = null;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - mDownX);
                // A slide starts only when the horizontal distance beats both the slop and the
                // vertical distance; with a slop of 8, dx 12 and dy 5 starts one, while dx 12 and
                // dy 20 leaves the list to scroll.
                if (mMenuWidth > 0 && dx > mTouchSlop && dx > Math.abs(y - mDownY)) {
                    mSliding = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Events outside a claimed slide get the list's normal handling.
        if (!mSliding || mSlideItem == null) {
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Scroll grows as the finger moves left: lastX 300 to x 290 adds 10 px, then the
                // value is clamped to 0..menu width.
                int scroll = (int) (mSlideItem.getScrollX() + mLastX - x);
                mSlideItem.scrollTo(Math.max(0, Math.min(mMenuWidth, scroll)), 0);
                mLastX = x;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int from = mSlideItem.getScrollX();
                // Settles to the nearer end: with a 160 px menu, a release at 81 opens fully and
                // one at 80 shuts.
                int to = from > mMenuWidth / 2 ? mMenuWidth : 0;
                mScroller.startScroll(from, 0, to - from, 0, 200);
                // The row counts as open as soon as the settle starts, before the animation ends.
                mOpenItem = to > 0 ? mSlideItem : null;
                mSliding = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        // Each invalidate schedules another draw and so another call here, until the Scroller
        // reports it has finished.
        if (mScroller.computeScrollOffset() && mSlideItem != null) {
            mSlideItem.scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Dragging the list shuts the open row at once, without animation.
        if (state == SCROLL_STATE_DRAGGING && mOpenItem != null) {
            mOpenItem.scrollTo(0, 0);
            mOpenItem = null;
        }
    }

    private static int menuWidthOf(View item) {
        if (item instanceof ViewGroup && ((ViewGroup) item).getChildCount() > 1) {
            ViewGroup group = (ViewGroup) item;
            // How far the row can slide is the menu child's laid-out width, which is 0 before
            // layout.
            return group.getChildAt(group.getChildCount() - 1).getWidth();
        }
        return 0;
    }
}
