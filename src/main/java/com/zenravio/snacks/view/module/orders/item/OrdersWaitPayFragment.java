/*
 * Supplies the base order-list fragment with the loader and row-action listener for orders
 * awaiting payment. The static helpers give a caller that holds only this fragment its loader, its
 * list view and adapter, and a way to run openDetail for a row.
 */
package com.zenravio.snacks.view.module.orders.item;

import android.widget.ListView;

import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;

import unnamed.OrderItemActionListener;
import unnamed.OrderListController;
import unnamed.OrdersItemAdapter;
import unnamed.PresenterView;
import unnamed.WaitPayItemListener;
import unnamed.WaitPayOrdersList;

/**
 * Order list for the "wait pay" tab. Its row actions go through WaitPayItemListener.
 */
public class OrdersWaitPayFragment extends OrdersBaseFragment {

    @Override
    public OrderListController createLoader(PresenterView loadingView) {
        return new WaitPayOrdersList(loadingView);
    }

    @Override
    public OrderItemActionListener createAdapter() {
        return new WaitPayItemListener(this);
    }

    public static OrderListController getOrdersLoader(OrdersWaitPayFragment fragment) {
        return fragment.getLoader();
    }

    public static void invokeOpenDetail(OrdersWaitPayFragment fragment, int position) {
        fragment.openDetail(position);
    }

    public static ListView getListView(OrdersWaitPayFragment fragment) {
        return fragment.listView;
    }

    public static OrdersItemAdapter getAdapter(OrdersWaitPayFragment fragment) {
        return fragment.adapter;
    }
}
