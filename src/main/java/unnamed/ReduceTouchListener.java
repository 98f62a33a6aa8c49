/*
 * Touch handler for a row's reduce button that drives the held-button repeat in
 * CartActionHandler.reduceTouch. Every touch event except release calls into it. Release resets
 * lastReduceTime to -1 so the next press starts fresh. It returns false so the view's normal click
 * handling still runs.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class ReduceTouchListener implements View.OnTouchListener {
    final CartAdapter adapter;
    final int position;
    final CartItemHolder holder;

    ReduceTouchListener(CartAdapter adapter, int position, CartItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (adapter.listener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                adapter.lastReduceTime = -1;
            } else {
                LogUtils.debug("TA", "event : " + event.getAction());
                adapter.listener.reduceTouch(position, holder);
            }
        }
        return false;
    }
}
