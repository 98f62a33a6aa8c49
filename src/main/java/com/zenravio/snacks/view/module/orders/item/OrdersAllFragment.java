/*
 * Supplies the base order-list fragment with the loader and row-action listener for the list of
 * all orders, and adds the operations those actions call back into. The base class builds its
 * parts through createLoader and createAdapter. The accessors expose its list view and adapter,
 * showOrderDetail starts payment for one row, and showOrderDialog opens the logistics screen for
 * an order id.
 */
package com.zenravio.snacks.view.module.orders.item;

import android.os.Bundle;
import android.widget.ListView;

import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.data.bean.PayParams;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.OrdersBaseFragment;
import com.zenravio.snacks.view.module.orders.logistics.LogisticsFragment;

import unnamed.ActivityNavigator;
import unnamed.AllOrdersList;
import unnamed.OrderItemActionListener;
import unnamed.OrderListController;
import unnamed.OrdersAllActions;
import unnamed.OrdersItemAdapter;
import unnamed.OrdersPayTask;
import unnamed.PresenterView;

/**
 * Order list for the "all" tab. Its row actions go through OrdersAllActions, which picks the
 * action by the order's state.
 */
public class OrdersAllFragment extends OrdersBaseFragment {

    @Override
    public OrderListController createLoader(PresenterView loadingView) {
        return new AllOrdersList(loadingView);
    }

    @Override
    public OrderItemActionListener createAdapter() {
        return new OrdersAllActions(this);
    }

    public ListView getListView() {
        return listView;
    }

    public OrdersItemAdapter getAdapter() {
        return adapter;
    }

    public void removeOrder(int position) {
        openDetail(position);
    }

    /** Pays the unpaid order at position. */
    public void showOrderDetail(int position) {
        // The row is looked up in the data set that the loader's primary key selects, so position
        // must index that same list.
        ItemOrder order = getLoader().getData(getLoader().getPrimaryKey()).get(position);
        PayParams payParams = new PayParams();
        payParams.setOrderSn(order.id);
        // The order's id is passed as the order serial number, and the task receives both the
        // params and the whole order.
        new OrdersPayTask(this, getActivity(), payParams, order).payByParams();
    }

    /** Opens the logistics of the order. */
    public void showOrderDialog(String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orders_id", orderId);
        ActivityNavigator.startFragmentActivityNewTask(getActivity(), BaseSwitchActivity.class, LogisticsFragment.class, bundle);
    }
}
