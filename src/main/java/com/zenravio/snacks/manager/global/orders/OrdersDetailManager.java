/*
 * Holds one order's detail as a process-wide singleton that is configured through static fields.
 * Callers set the view and the order id, and getInstance builds the presenter with that view on
 * first use. A LOAD_FIRST load fetches the detail for orderId through the helper and caches it in
 * DataPool under ORDERS_DETAIL, where getOrdersDetail and getCartItems read it. reset clears that
 * cache entry and every static field, so the next getInstance starts fresh.
 */
package com.zenravio.snacks.manager.global.orders;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.CartItem4Type;
import com.zenravio.snacks.model.bean.OrdersDetail;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.DataPool;

import java.util.ArrayList;

public class OrdersDetailManager extends AbsLoadingPresenter {

    public static OrdersDetailManager instance;

    public static void setView(ILoadingView v) {
        view = v;
    }

    public static String orderId;

    public static void setOrderId(String orderId) {
        OrdersDetailManager.orderId = orderId;
    }

    public static ILoadingView view;

    private OrdersDetailManager(ILoadingView v) {
        super(view);
    }

    /**
     * The view is captured only when the instance is first built, so setView must be called before
     * the first getInstance after a reset.
     */
    public static OrdersDetailManager getInstance() {
        if (instance == null) {
            instance = new OrdersDetailManager(view);
        }
        return instance;
    }

    private AbsBeanHelper helper = new AbsBeanHelper(getDataType()) {

        @Override
        public void loadData(boolean refresh, Object t, DaoListener listener) {
            // orderId is read when the request runs, not when the helper is created, so setOrderId
            // can be called any time before load.
            SnacksDao.loadOrdersDetail(orderId, listener);
        }
    };

    @Override
    public Object getDataByType(BaseDataType type) {
        return getOrdersDetail(type);
    }

    @Override
    public void load(LoadType type, ILoadingListener listener) {
        switch (type) {
            case LOAD_FIRST:
                helper.request(false, helper.createHelperListener(listener));
                break;
        }
    }

    public OrdersDetail getOrdersDetail(BaseDataType type) {
        return (OrdersDetail) DataPool.getInstance().get(getDataType());
    }


    @Override
    public boolean hasMoreData() {
        return false;
    }

    @Override
    public BaseDataType getDataType() {
        return BaseDataType.OrdersDetailDataType.ORDERS_DETAIL;
    }

    @Override
    public BaseDataType getLoadingDataType() {
        return BaseDataType.OrdersDetailDataType.ORDERS_DETAIL;
    }

    //清楚全局静态变量
    public void reset() {
        DataPool.getInstance().remove(getDataType());
        instance = null;
        view = null;
        orderId = null;
    }


    private ArrayList<CartItem4Type> cartItems;

    public ArrayList<CartItem4Type> getCartItems() {
        OrdersDetail details = getOrdersDetail(getDataType());
        // Returns null rather than an empty list when no detail is cached or the detail has no
        // items.
        if (details == null || details.items == null) {
            return null;
        }
        // Builds a new converted list on every call and replaces the cached field.
        cartItems = CartItem4Type.convert(details.items);
        return cartItems;
    }

}
