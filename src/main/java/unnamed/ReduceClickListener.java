/*
 * Tap handler for a row's reduce button. It forwards the position to the adapter's listener except
 * for rows in state 1 or when no listener is set.
 */
package unnamed;

import android.view.View;

class ReduceClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    final CartItemRow item;
    final int position;

    ReduceClickListener(CartAdapter adapter, CartItemRow item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (item.item.state != 1) {
            if (adapter.listener != null)
                adapter.listener.reduceGoods(position);
        }
    }
}
