/*
 * attachToActivity moves the window's root view inside this one and must run before any touch,
 * since it sets activity and content. A drag starting to the right is intercepted, moves the
 * content with the finger, and on release finishes the activity past one third of the width or
 * snaps back.
 */
package com.zenravio.snacks.view.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Swipe-to-close frame: attachToActivity moves the window's content into it, and a drag to the
 * right past a third of the width finishes the activity.
 */
public class SlidingFinishView extends RelativeLayout {

    private Activity activity;
    private View content;
    private final int touchSlop;
    private float downX;
    private float downY;

    public SlidingFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the window's root view; it is reparented under this view,
        // which then takes its place in the decor.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used so moving the content does not shift the reference
            // point.
            downX = ev.getRawX();
            downY = ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = ev.getRawX() - downX;
            // Intercepts only a rightward move beyond touch slop that is more horizontal than
            // vertical, e.g. slop 16: dx 40, dy 10 intercepts; dx 40, dy 50 does not.
            return dx > touchSlop && Math.abs(ev.getRawY() - downY) < dx;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Clamped at 0 so a leftward drag never moves the content left.
        float dx = Math.max(0, ev.getRawX() - downX);
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            content.setTranslationX(dx);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Integer third of the width, e.g. 1080 gives 360, so 361 px finishes; a cancel is
            // judged the same way as a release.
            if (dx > getWidth() / 3) {
                activity.finish();
                // Zero animations so the closing activity vanishes from where it was dragged.
                activity.overridePendingTransition(0, 0);
            } else {
                content.setTranslationX(0);
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
