/*
 * Sends a click on the order detail area to onOrderRemoved with the row position captured at bind
 * time; a null listener makes the click do nothing.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.view.View;

import com.zenravio.snacks.view.module.person.orders.item.OrdersAdapter;

final class RemoveClickListener implements View.OnClickListener {

    final OrdersAdapter.OrdersOptListener listener;
    final int position;

    RemoveClickListener(OrdersAdapter.OrdersOptListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onOrderRemoved(position);
        }
    }
}
