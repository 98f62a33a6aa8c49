/*
 * Each onRopeClick flips the shown flag, slides the view down from above its top or up out of
 * sight over 300 ms, sets the matching visibility and tells the listener the new state.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/** A panel that drops down over the screen and rolls back up on each pull of its rope. */
public class CurtainView extends FrameLayout {

    public interface ICurTainShowListener {
        void isShow(boolean show);
    }

    /**
     * Starts as shown, so the first rope click hides the panel.
     */
    private boolean shown = true;
    private ICurTainShowListener listener;

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ICurTainShowListener listener) {
        this.listener = listener;
    }

    public void onRopeClick() {
        shown = !shown;
        // Offsets use the current height: showing slides from -height to 0, hiding from 0 to
        // -height.
        TranslateAnimation animation = shown ? new TranslateAnimation(0, 0, -getHeight(), 0) : new TranslateAnimation(0, 0, 0, -getHeight());
        animation.setDuration(300);
        startAnimation(animation);
        setVisibility(shown ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.isShow(shown);
        }
    }
}
