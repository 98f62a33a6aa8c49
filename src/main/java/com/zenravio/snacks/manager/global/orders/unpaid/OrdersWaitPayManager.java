/*
 * Provides the orders waiting for payment to the shared paging logic in AbsOrdersManager.
 * loadOrders passes the page number and access flag to the wait-pay request and does not use
 * isFirst. createDataType gives the base class WAIT_PAY_ORDERS as the data type for this list.
 */
package com.zenravio.snacks.manager.global.orders.unpaid;

import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.manager.global.orders.AbsOrdersManager;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.OrdersDataType;

/**
 * 待支付 列表管理
 */
public class OrdersWaitPayManager extends AbsOrdersManager {

    public OrdersWaitPayManager(ILoadingView fragment) {
        super(fragment);
    }

    @Override
    protected void loadOrders(int accessFlag, String pageNumber, boolean isFirst, DaoListener listener) {
        SnacksDao.getWaitPayOrders(pageNumber, accessFlag, listener);
    }

    @Override
    protected BaseDataType createDataType() {
        return OrdersDataType.WAIT_PAY_ORDERS;
    }

}
