/*
 * Touch handler for a row's add button that drives the held-button repeat in
 * CartActionHandler.addTouch. Every touch event except release calls into the listener, so while
 * the finger stays down the quantity keeps being stepped.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

class AddTouchListener implements View.OnTouchListener {
    final CartAdapter adapter;
    final int position;
    final CartItemHolder holder;

    AddTouchListener(CartAdapter adapter, int position, CartItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (adapter.listener != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Release ends the press, and -1 makes the next touch start a new 200 ms repeat
                // window.
                adapter.lastAddTime = -1;
                LogUtils.debug("TA", "event : ");
            } else {
                LogUtils.debug("TA", "event : " + event.getAction());
                adapter.listener.addTouch(position, holder);
            }
        }
        // Returning false leaves the event to the view, so the click listener set by the adapter
        // still fires on release.
        return false;
    }
}
