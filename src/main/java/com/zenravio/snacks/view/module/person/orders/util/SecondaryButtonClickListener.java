/*
 * Reports a secondary button click through onOrderActionWithButton, passing the row position and
 * the button so the receiver can act on that view. The button is read from the holder at click
 * time.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.view.View;

import com.zenravio.snacks.view.module.person.orders.item.OrdersAdapter;

final class SecondaryButtonClickListener implements View.OnClickListener {

    final OrdersAdapter.OrdersOptListener listener;
    final int position;
    final OrdersBase base;

    SecondaryButtonClickListener(OrdersAdapter.OrdersOptListener listener, int position, OrdersBase base) {
        this.listener = listener;
        this.position = position;
        this.base = base;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onOrderActionWithButton(position, base.secondaryButton);
        }
    }
}
