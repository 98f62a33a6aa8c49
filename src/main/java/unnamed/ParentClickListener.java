/*
 * Click handler for the whole order row; it calls onItemRemove with the row position, as image
 * clicks do, and does nothing when the callback is null.
 */
package unnamed;

import android.view.View;

final class ParentClickListener implements View.OnClickListener {

    final OrderItemActionListener callback;

    final int position;

    ParentClickListener(OrderItemActionListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != callback) {
            callback.onItemRemove(position);
        }
    }
}
