package com.zenravio.snacks.view.module.person.orders.item;

import android.widget.Button;

import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.manager.global.orders.AbsOrdersManager;
import com.zenravio.snacks.manager.global.orders.paid.OrdersWaitCommentManager;
import com.zenravio.snacks.view.module.person.orders.OrdersBaseFragment;

public class OrdersWaitCommentFragment extends OrdersBaseFragment {
    OrdersWaitCommentManager waitCommentManager;

    @Override
    public AbsOrdersManager createManager(ILoadingView loadingView) {
        waitCommentManager = new OrdersWaitCommentManager(loadingView);
        return waitCommentManager;
    }

    @Override
    public OrdersAdapter.OrdersOptListener createOptListener() {
        return new OrdersAdapter.OrdersOptListener() {

            @Override
            public void onOrderAction(final int position) {
            	OrderBtnHandleHelp.handleTrackOrder(position, waitCommentManager, getActivity(), adapter);
            }

            @Override
            public void onOrderActionWithButton(int position,Button clickTag) {
            	OrderBtnHandleHelp.handleOrderClick(position, waitCommentManager, getActivity(), adapter,clickTag);
            }

			@Override
            public void onOrderRemoved(final int position) {
               removeOrder(position);
            }

			@Override
			public void onLogisticsRequested(final int position) {
				
			}

        };
    }

}
