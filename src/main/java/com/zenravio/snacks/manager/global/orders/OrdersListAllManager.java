/*
 * Pages through the full order list and caches it under ALL_ORDERS. Each page is fetched with the
 * page number and the last cached order id that the base class supplies.
 */
package com.zenravio.snacks.manager.global.orders;

import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;

public class OrdersListAllManager extends AbsOrdersManager {

    public OrdersListAllManager(ILoadingView view) {
        super(view);
    }

    @Override
    public void loadOrders(int page, String id, boolean refresh, DaoListener daoListener) {
        SnacksDao.loadAllOrders(id, page, daoListener);
    }

    @Override
    public BaseDataType createDataType() {
        return BaseDataType.OrdersDataType.ALL_ORDERS;
    }

}
