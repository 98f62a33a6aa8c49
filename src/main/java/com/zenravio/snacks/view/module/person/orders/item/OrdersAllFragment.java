package com.zenravio.snacks.view.module.person.orders.item;

import android.widget.Button;

import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.manager.global.orders.AbsOrdersManager;
import com.zenravio.snacks.manager.global.orders.OrdersListAllManager;
import com.zenravio.snacks.model.bean.ItemOrder;
import com.zenravio.snacks.view.module.person.orders.OrdersBaseFragment;

import java.util.List;

public class OrdersAllFragment extends OrdersBaseFragment {
    OrdersListAllManager listAllManager;

    @Override
    public AbsOrdersManager createManager(ILoadingView loadingView) {
        listAllManager = new OrdersListAllManager(loadingView);
        return listAllManager;
    }

    @Override
    public OrdersAdapter.OrdersOptListener createOptListener() {
        return new OrdersAdapter.OrdersOptListener() {

            @Override
            public void onOrderAction(final int position) {
    		OrderBtnHandleHelp.handleTrackOrder(position, listAllManager, getActivity(), adapter);
            }

            @Override
            public void onOrderActionWithButton(int position,Button clickTag) {
            	OrderBtnHandleHelp.handleOrderClick(position, listAllManager, getActivity(), adapter,clickTag);
            }

			@Override
            public void onOrderRemoved(final int position) {
               removeOrder(position);
            }

			@Override
			public void onLogisticsRequested(final int position) {
				 List<ItemOrder> data = listAllManager.getOrders(listAllManager.getDataType());
		            ItemOrder orderInfor = data.get(position);
		            int orderType = orderInfor.type;
		            String orderId = orderInfor.orderId;
			    	switch (orderType) {
			        case 2:
			        	OrderBtnHandleHelp.openLogistics(getActivity(), orderId);
			        	break;
			        }
			}

        };
    }

}
