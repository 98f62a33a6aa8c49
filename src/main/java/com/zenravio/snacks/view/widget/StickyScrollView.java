/*
 * Scroll container that draws a pinned copy of a tagged descendant at the top edge once its real
 * position scrolls past. On each layout change it collects the descendants of the first child
 * whose tag text contains "sticky". On every scroll and layout it picks the one that passed the
 * top most recently and computes an offset that lets the next one push it up. dispatchDraw then
 * paints it over the content. Touches that start on the copy are shifted, and a short tap on it
 * reports which half was hit.
 */
package com.zenravio.snacks.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import unnamed.OnSceneChangeListener;
import unnamed.StickyRedrawRunnable;
import unnamed.StickyRefreshRunnable;

public class StickyScrollView extends ScrollView {

    private Scroller         scroller;
    /**
     * Set by dispatchTouchEvent in view coordinates on down; onTouchEvent then overwrites downY
     * with the raw screen Y.
     */
    private int              downY, downX;
    private int              touchSlop;

    /**
     * Zero or negative shift of the pinned copy, which lets the next sticky view push it up.
     */
    private int              stickyOffset;
    /**
     * Top of the pinned view relative to the scroll position; dispatchTouchEvent adds it to the
     * tap Y.
     */
    private int              stickyRelativeTop;
    private boolean          touchingSticky;
    /**
     * When true, the next onTouchEvent first feeds ScrollView a synthetic down; it starts true and
     * is set again after each up or cancel.
     */
    private boolean          interceptTouch = true;
    private OnSceneChangeListener sceneChangeListener;
    private List<View>       stickyViews;
    private View             stickyView;
    private Runnable         stickyUpdater  = new StickyRedrawRunnable(this);

    public StickyScrollView(Context context) {
        super(context);
        init(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    // Accessors used by the view's runnables
    public static View getStickyView(StickyScrollView view) {
        return view.stickyView;
    }

    public static int getStickyOffset(StickyScrollView view) {
        return view.stickyOffset;
    }

    public static List<View> getStickyViews(StickyScrollView view) {
        return view.stickyViews;
    }

    private void init(Context context) {
        stickyViews = new LinkedList<View>();
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Depth-first walk that appends matches in layout order; a tagged ViewGroup is added and its
     * children are searched too, so nested tagged views both appear.
     */
    private void collectStickyViews(ViewGroup parent) {

        for (int i = 0, size = parent.getChildCount(); i < size; i++) {
            View target = parent.getChildAt(i);
            if (getTagText(target).contains("sticky")) {
                stickyViews.add(target);
            }
            if (target instanceof ViewGroup)
                collectStickyViews((ViewGroup) target);
        }
    }

    private String getTagText(View view) {
        return String.valueOf(view.getTag());
    }

    /**
     * Sums getTop from the view up through each ancestor below the scroll content; a view at 20
     * inside a group at 300 under the content yields 320.
     */
    private int getTopInContent(View view) {
        int top = view.getTop();
        View content = getChildAt(0);
        for (ViewParent parent = view.getParent(); parent != content && parent instanceof View; parent = parent.getParent()) {
            top += ((View) parent).getTop();
        }
        return top;
    }

    /**
     * Posts a refresh of the sticky state
     */
    public void scheduleUpdate() {
        postDelayed(new StickyRefreshRunnable(this), 0);
    }

    public void release() {
        removeCallbacks(stickyUpdater);
        stickyUpdater = null;
    }

    /**
     * Advances the scroller one step per frame and redraws until it finishes, then lets ScrollView
     * run its own scrolling.
     */
    @Override
    public void computeScroll() {

        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Update the sticky view
     */
    private void updateSticky() {
        View closestTopView = null;
        View closestBottomView = null;
        for (View stickyView : stickyViews) {
            // After the loop, this field is set for the pinned view, and dispatchTouchEvent
            // reads it.
            stickyRelativeTop = getTopInContent(stickyView) - getScrollY();
            if (stickyRelativeTop <= 0) {
                if (closestTopView == null || stickyRelativeTop > (getTopInContent(closestTopView) - getScrollY())) {
                    closestTopView = stickyView;
                }
            } else {
                if (closestBottomView == null || stickyRelativeTop < (getTopInContent(closestBottomView) - getScrollY())) {
                    closestBottomView = stickyView;
                }
            }
        }
        if (closestTopView != null) {
            // With the next view 80 px below the top and a pinned view 50 px tall, the offset is
            // 0. At 30 px below, it is -20.
            stickyOffset = closestBottomView == null ? 0 : Math.min(0, getTopInContent(closestBottomView) - getScrollY() - closestTopView.getHeight());
            stickyView = closestTopView;
            // Uses getTop, which is relative to the direct parent, so it equals the
            // content-relative value only for direct children of the content.
            stickyRelativeTop = closestTopView.getTop() - getScrollY();
            post(stickyUpdater);
        } else {
            stickyView = null;
            removeCallbacks(stickyUpdater);
        }
    }

    /**
     * Drawn after the children so it covers them; translating by scrollY puts it at the visible
     * top edge, moved up by a negative offset.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (stickyView != null) {
            canvas.save();
            canvas.translate(0, getScrollY() + stickyOffset);
            canvas.clipRect(0, stickyOffset, stickyView.getWidth(), stickyView.getHeight());
            stickyView.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * For a gesture that began on the copy, shifts each event by scrollY plus offset minus the
     * real view's top; dispatchTouchEvent applies the opposite shift to move events.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (touchingSticky) {
            ev.offsetLocation(0, getScrollY() + stickyOffset - stickyView.getTop());
        }
        // A real down clears interceptTouch, so the synthetic down is only sent when a gesture
        // reaches here without its own down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = (int) ev.getRawY();
            interceptTouch = false;
        }

        if (interceptTouch) {
            MotionEvent eventDown = MotionEvent.obtain(ev);
            eventDown.setAction(MotionEvent.ACTION_DOWN);
            super.onTouchEvent(eventDown);
            interceptTouch = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            getScrollY();
            interceptTouch = true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int x, y;
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                downX = (int) ev.getX();
                touchingSticky = true;
                if (touchingSticky) {
                    touchingSticky = stickyView != null;
                    if (touchingSticky) {
                        // Hits when x lies within the real view's left and right and y is no lower
                        // than height plus offset: with height 50 and offset -20, y 25 hits and y
                        // 40 misses.
                        touchingSticky = ev.getY() <= (stickyView.getHeight() + stickyOffset) && ev.getX() >= stickyView.getLeft() && ev.getX() <= stickyView.getRight();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchingSticky) {
                    ev.offsetLocation(0, (getScrollY() + stickyOffset - stickyView.getTop()) * -1);
                }
                break;
            default:

                x = (int) ev.getX();
                y = (int) ev.getY();
                int px = getScrollX() + x;
                final int py = y + getScrollY() + stickyRelativeTop;
                Rect rect = new Rect();
                // On release, if the finger moved less than the touch slop horizontally
                // and the sticky view was hit, report which half of it was tapped
                if (Math.abs(x - downX) < touchSlop) {
                    if (stickyView != null && sceneChangeListener != null) {
                        stickyView.getHitRect(rect);
                        if (rect.contains(px, py)) {
                            // With a hit rect from 0 to 400, x 250 reports 1 and x 150 reports 0.
                            if (x > (rect.left + rect.right) / 2) { // 点击在右边
                                sceneChangeListener.onSceneChange(1);
                            } else {
                                sceneChangeListener.onSceneChange(0);
                            }
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {

        super.fling(velocityY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    /**
     * The first child must be a ViewGroup. Sticky views are recollected only when the bounds
     * change, so views retagged without a size change are missed until then; the pin is
     * recalculated on every layout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            stickyViews.clear();
            collectStickyViews((ViewGroup) getChildAt(0));
        }
        updateSticky();
    }

    /**
     * Sets the listener told which half of the sticky view was tapped.
     *
     * @param listener
     */
    public void setOnScenceChange(OnSceneChangeListener listener) {
        this.sceneChangeListener = listener;
    }

}
