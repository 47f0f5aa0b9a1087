/*
 * Stand-in for the swipe list library's SwipeListView, which no registry serves: a ListView whose
 * rows' front views slide with a horizontal drag to show the back view beneath them.
 */
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.ta.findlocation.R;

public class SwipeListView extends ListView {

    private static final int SWIPE_MODE_NONE = 0, SWIPE_MODE_BOTH = 1, SWIPE_MODE_RIGHT = 2, SWIPE_MODE_LEFT = 3;

    private final int frontId, backId, touchSlop;
    private BaseSwipeListViewListener listener = new BaseSwipeListViewListener();
    private int swipeMode = SWIPE_MODE_BOTH;
    private long animationTime;
    private boolean longPressed, swiping;
    private float downX, downY, startX;
    private int downPosition;
    private View downRow;

    /** Reads the rows' front and back view ids from the swipeFrontView and swipeBackView attributes. */
    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
        // A missing attribute silently leaves the id 0 in this stub, unlike the library, which
        // falls back to its default front and back view ids and throws if those are missing too.
        frontId = a.getResourceId(R.styleable.SwipeListView_swipeFrontView, 0);
        backId = a.getResourceId(R.styleable.SwipeListView_swipeBackView, 0);
        a.recycle();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        animationTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        // A row view that scrolls away is reused closed.
        setRecyclerListener(view -> view.findViewById(frontId).setTranslationX(0));
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.listener = listener;
    }

    /** 0 none, 1 both sides, 2 right only, 3 left only. */
    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    /** A long press opens the row, to the right where only that side may open, else to the left. */
    public void setSwipeOpenOnLongPress(boolean open) {
        setOnItemLongClickListener(!open ? null : (parent, row, position, id) -> {
            longPressed = true;
            int mode = modeOf(position);
            if (mode != SWIPE_MODE_NONE) {
                open(position, row.findViewById(frontId), mode == SWIPE_MODE_RIGHT);
            }
            return true;
        });
    }

    /** Slides every open row shut over the animation time. */
    public void closeOpenedItems() {
        for (int i = 0; i < getChildCount(); i++) {
            View front = getChildAt(i).findViewById(frontId);
            if (front != null && front.getTranslationX() != 0) {
                slide(front, 0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = longPressed = false;
                downPosition = pointToPosition((int) downX, (int) downY);
                downRow = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
                startX = downRow == null ? 0 : downRow.findViewById(frontId).getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (downRow == null) {
                    break;
                }
                float dx = ev.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    View front = downRow.findViewById(frontId);
                    int mode = modeOf(downPosition);
                    float width = front.getWidth();
                    boolean right = mode == SWIPE_MODE_BOTH || mode == SWIPE_MODE_RIGHT;
                    boolean left = mode == SWIPE_MODE_BOTH || mode == SWIPE_MODE_LEFT;
                    float x = Math.max(left ? -width : 0, Math.min(right ? width : 0, startX + dx));
                    front.setTranslationX(x);
                    listener.onMove(downPosition, x);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    View front = downRow.findViewById(frontId);
                    float x = front.getTranslationX();
                    // Only the distance decides here, with more than half the width opening the
                    // row and anything less closing it. This stub ignores fling speed, which the
                    // library's touch listener also uses to open a row.
                    if (Math.abs(x) > front.getWidth() / 2f) {
                        open(downPosition, front, x > 0);
                    } else {
                        slide(front, 0);
                    }
                    return true;
                }
                boolean handled = super.onTouchEvent(ev);
                if (downRow != null && !longPressed && Math.abs(ev.getX() - downX) <= touchSlop
                        && Math.abs(ev.getY() - downY) <= touchSlop) {
                    float x = ev.getX() - downRow.getLeft();
                    if (hits(downRow.findViewById(frontId), x)) {
                        listener.onClickFrontView(downPosition);
                    } else if (hits(downRow.findViewById(backId), x)) {
                        listener.onClickBackView(downPosition);
                    }
                }
                return handled;
        }
        return super.onTouchEvent(ev);
    }

    private int modeOf(int position) {
        int mode = listener.onChangeSwipeMode(position);
        return mode < 0 ? swipeMode : mode;
    }

    private static boolean hits(View view, float x) {
        if (view == null) {
            return false;
        }
        float left = view.getLeft() + view.getTranslationX();
        return x >= left && x < left + view.getWidth();
    }

    private void open(int position, View front, boolean toRight) {
        slide(front, toRight ? front.getWidth() : -front.getWidth());
        listener.onOpened(position, toRight);
    }

    private void slide(View front, float x) {
        front.animate().translationX(x).setDuration(animationTime);
    }
}
