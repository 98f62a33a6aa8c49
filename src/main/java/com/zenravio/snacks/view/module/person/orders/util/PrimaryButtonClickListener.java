/*
 * Routes a primary button click by the order's status, which is read at click time through the
 * kept order reference.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.view.View;

import com.zenravio.snacks.model.bean.ItemOrder;
import com.zenravio.snacks.view.module.person.orders.item.OrdersAdapter;

final class PrimaryButtonClickListener implements View.OnClickListener {

    final OrdersAdapter.OrdersOptListener listener;
    final ItemOrder order;
    final int position;

    PrimaryButtonClickListener(OrdersAdapter.OrdersOptListener listener, ItemOrder order, int position) {
        this.listener = listener;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (order.status) {
                // Status 2 labels this button as logistics, so it first requests logistics. Every
                // status still gets onOrderAction, e.g. status 2 fires both callbacks and status 3
                // fires only onOrderAction.
                case 2:
                    listener.onLogisticsRequested(position);
                    break;
                default:
                    break;
            }
            listener.onOrderAction(position);
        }
    }
}
