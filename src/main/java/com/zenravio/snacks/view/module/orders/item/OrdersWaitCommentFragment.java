/*
 * Supplies the base order-list fragment with the loader and row-action listener for orders
 * awaiting a comment. The two static helpers give a caller that holds only this fragment its
 * loader and a way to run openDetail for a row.
 */
package com.zenravio.snacks.view.module.orders.item;

import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;

import unnamed.OrderItemActionListener;
import unnamed.OrderListController;
import unnamed.PresenterView;
import unnamed.WaitCommentItemListener;
import unnamed.WaitCommentOrdersList;

/**
 * Order list for the "wait comment" tab. Its row actions go through WaitCommentItemListener.
 */
public class OrdersWaitCommentFragment extends OrdersBaseFragment {

    @Override
    public OrderListController createLoader(PresenterView loadingView) {
        return new WaitCommentOrdersList(loadingView);
    }

    @Override
    public OrderItemActionListener createAdapter() {
        return new WaitCommentItemListener(this);
    }

    public static OrderListController getOrdersLoader(OrdersWaitCommentFragment fragment) {
        return fragment.getLoader();
    }

    public static void invokeOpenDetail(OrdersWaitCommentFragment fragment, int position) {
        fragment.openDetail(position);
    }
}
