/*
 * Implements a vertical picker as a LinearLayout that rebuilds its child rows from an
 * AbstractWheelTextAdapter whenever the current item, the adapter or the visible count changes.
 * Touch handling turns vertical drag distance into whole-row steps and a tap into a jump to the
 * tapped row. Both paths go through setCurrentItem, which checks the index, redraws, then notifies
 * each registered OnWheelChangedListener with the old and new index.
 */
package com.zenravio.snacks.view.widget.wheelcity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zenravio.snacks.view.widget.wheelcity.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the items around the current one; a drag moves the current item by
 * one per row height, a tap picks the row tapped. Listeners hear every change of the current item.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelTextAdapter viewAdapter;
    /**
     * This is the wanted row count. showItems uses at least three rows and rounds an even count up
     * to the next odd one.
     */
    private int visibleItems = 5;
    /**
     * Index into the adapter. It starts at 0 and is kept when a new adapter is set.
     */
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    /**
     * Y of the last touch point that produced a step, so each move is measured from there rather
     * than from the first touch.
     */
    private float lastY;
    /**
     * Set once a move steps the wheel, so the following ACTION_UP is not also taken as a tap.
     */
    private boolean dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        showItems();
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        viewAdapter = adapter;
        showItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter, or the current one, changes nothing.
     */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showItems();
        // Listeners are called on a copy, so one may add a listener while being notified without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, currentItem);
        }
    }

    /** The rows from current - half to current + half; at least three rows are shown. */
    private void showItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // Example: visibleItems 4 gives half 2 and rows current-2 to current+2, five in all. Rows
        // past either end of the adapter are left out, so fewer show near the ends.
        int half = Math.max(visibleItems, 3) / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i >= 0 && i < viewAdapter.getItemsCount()) {
                View item = viewAdapter.getItem(i, this);
                // The tag keeps the adapter index so a tap can map the row back to its item.
                item.setTag(i);
                item.setAlpha(i == currentItem ? 1f : 0.4f);
                addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Row height comes from the first child. The floor of 1 avoids dividing by zero before
        // layout, when heights are still 0.
        int rowHeight = Math.max(1, getChildCount() == 0 ? 1 : getChildAt(0).getHeight());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward drags give positive steps. Example: with a row height of 50, a 130 px
                // drag gives 2 steps. lastY then moves to the current point, so the remaining 30
                // px are dropped.
                int steps = (int) ((lastY - event.getY()) / rowHeight);
                if (steps != 0) {
                    dragged = true;
                    lastY = event.getY();
                    // The target is clamped to 0 through count-1, so a drag past the end stops at
                    // the last item.
                    setCurrentItem(Math.max(0, Math.min(currentItem + steps, viewAdapter.getItemsCount() - 1)));
                }
                break;
            case MotionEvent.ACTION_UP:
                View tapped = null;
                // A tap picks the child whose top-to-bottom band holds the touch Y. A drag skips
                // this loop entirely.
                for (int i = 0; !dragged && i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                        tapped = child;
                    }
                }
                if (tapped != null) {
                    setCurrentItem((Integer) tapped.getTag());
                }
                break;
        }
        // Returning false when there is no adapter declines ACTION_DOWN, so the rest of that
        // gesture is not delivered here.
        return viewAdapter != null;
    }
}
