/*
 * Click handler for an order row's extra button; it reports onSecondaryAction with the row
 * position, or does nothing when the callback is null.
 */
package unnamed;

import android.view.View;

final class OptExtraClickListener implements View.OnClickListener {

    final OrderItemActionListener callback;

    final int position;

    OptExtraClickListener(OrderItemActionListener callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != callback) {
            callback.onSecondaryAction(position);
        }
    }
}
