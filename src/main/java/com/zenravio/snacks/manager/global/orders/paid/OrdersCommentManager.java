/*
 * Loads the comments of one order through a single shared instance that is configured by static
 * setters. Callers must call setView and setOrderId before getInstance creates the instance: the
 * constructor hands the static view to the superclass, and the list helper reads the static
 * orderId when its request runs. First loads go through the list helper to the order-comment
 * request, and the results are read from the data pool under ORDERS_COMMENT. clearCache removes
 * the pooled comments and resets both the instance and the order id, so the next getInstance
 * builds a new manager with whatever view is set at that point.
 */
package com.zenravio.snacks.manager.global.orders.paid;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.OrdersDetailDataType;
import com.zenravio.snacks.model.dao.cache.DataPool;

import java.util.List;

/**
 * 订单评论管理
 * <p/>
 * 设置：
 * 1,view，orderId，在创建manager时，一定要设置改值
 */
public class OrdersCommentManager extends AbsLoadingPresenter {

    public static ILoadingView view;
    public static String orderId;

    /**
     * Created lazily by getInstance and set back to null by clearCache.
     */
    public static OrdersCommentManager instance;
    private AbsListHelper listHelper = new AbsListHelper(getDataType()) {
        @Override
        public void requestData(boolean isRefresh, Object t, DaoListener listener) {
            // orderId is the static field, so every request uses the most recent setOrderId value,
            // even one set after the instance exists.
            SnacksDao.getOrdersComment(orderId, listener);
        }
    };

    private OrdersCommentManager(ILoadingView view) {
        // The superclass receives the static view, not the argument, so the view must be set
        // before getInstance first runs; a setView call made later does not reach this presenter's
        // superclass.
        super(OrdersCommentManager.view);
    }

    public static void setView(ILoadingView view) {
        OrdersCommentManager.view = view;
    }

    public static void setOrderId(String id) {
        orderId = id;
    }

    public static OrdersCommentManager getInstance() {
        if (instance == null) {
            instance = new OrdersCommentManager(OrdersCommentManager.view);
        }
        return instance;
    }

    @Override
    public Object getData(BaseDataType dataType) {
        // Both this method and getComments ignore the passed type and always read ORDERS_COMMENT.
        return getComments(dataType);
    }

    @Override
    public void loadData(LoadType type, ILoadingListener listener) {
        // Only the first load sends a request; every other load type falls through and does
        // nothing.
        switch (type) {
            case LOAD_FIRST:
                listHelper.load(false, listHelper.createListener(listener));
                break;
            default:
                break;
        }
    }

    public List<CartItem> getComments(BaseDataType dataType) {
        return (List<CartItem>) DataPool.getInstance().get(getDataType());
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public BaseDataType getDataType() {
        return OrdersDetailDataType.ORDERS_COMMENT;
    }

    @Override
    public BaseDataType getCacheDataType() {
        return OrdersDetailDataType.ORDERS_COMMENT;
    }

    /**
     * 订单评论页面退出的时候，去除掉上次缓存
     */
    public void clearCache() {
        DataPool.getInstance().remove(getDataType());
        // Dropping the instance and the order id means the next page visit starts with a new
        // presenter and must set the order id again.
        instance = null;
        orderId = null;
    }

}
