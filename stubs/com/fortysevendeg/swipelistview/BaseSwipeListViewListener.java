/*
 * Stand-in for the swipe list library's listener, which no registry serves: written for this
 * app's SwipeListView stand-in. Every callback does nothing by default.
 */
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {

    public void onClickFrontView(int position) {
    }

    public void onClickBackView(int position) {
    }

    public void onMove(int position, float x) {
    }

    /** Returns the swipe mode for that row; -1, the default, keeps the list's own mode. */
    public int onChangeSwipeMode(int position) {
        return -1;
    }

    public void onOpened(int position, boolean toRight) {
    }
}
