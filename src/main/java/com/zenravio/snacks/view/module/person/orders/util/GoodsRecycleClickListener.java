/*
 * Turns a tap on any goods image into the order list callback: it reports the order's row position
 * through onOrderRemoved, the same callback the detail area uses.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import com.zenravio.snacks.view.module.person.orders.item.OrdersAdapter;

final class GoodsRecycleClickListener implements OnOrdersItemClickListener {

    final OrdersAdapter.OrdersOptListener listener;
    final int position;

    GoodsRecycleClickListener(OrdersAdapter.OrdersOptListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onItemClick() {
        if (listener != null) {
            listener.onOrderRemoved(position);
        }
    }
}
