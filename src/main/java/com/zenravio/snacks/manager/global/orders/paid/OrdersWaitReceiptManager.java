/*
 * Provides the orders waiting to be received to the shared paging logic in AbsOrdersManager.
 * loadOrders passes the page number and access flag to the wait-receipt request and does not use
 * isFirst. createDataType gives the base class WAIT_RECEIPT_ORDERS as the data type for this list.
 */
package com.zenravio.snacks.manager.global.orders.paid;

import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.manager.global.orders.AbsOrdersManager;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.OrdersDataType;

/**
 * 代收货 列表管理
 */
public class OrdersWaitReceiptManager extends AbsOrdersManager {

    public OrdersWaitReceiptManager(ILoadingView fragment) {
        super(fragment);
    }

    @Override
    protected void loadOrders(int accessFlag, String pageNumber, boolean isFirst, DaoListener listener) {
        SnacksDao.getWaitReceiptOrders(pageNumber, accessFlag, listener);
    }

    @Override
    protected BaseDataType createDataType() {
        return OrdersDataType.WAIT_RECEIPT_ORDERS;
    }

}
