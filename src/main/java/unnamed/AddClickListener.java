/*
 * Tap handler for a cart row's add button. It forwards the row position to the adapter's listener
 * as a single quantity step.
 */
package unnamed;

import android.view.View;

class AddClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartItemRow item;
    final int position;

    AddClickListener(CartAdapter adapter, CartItemRow item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rows in state 1 ignore the tap, and so does every row while no listener is set.
        if (item.item.state != 1) {
            if (adapter.listener != null)
                adapter.listener.addGoods(position);
        }
    }
}
