/*
 * Loads and holds the shipping detail of one order. The constructor builds a bean helper whose
 * request asks SnacksDao for the logistics detail of the stored order id. loadData passes only the
 * first-load request to that helper. The result is then read back under the LOGISTICS_DETAIL type
 * as an ExpressDetail. getCartItems turns the detail's items into a list once and keeps it until
 * clearCache removes both the pooled detail and that list.
 */
package com.zenravio.snacks.manager.global.orders.paid;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.CartItem4Type;
import com.zenravio.snacks.model.bean.group.ExpressDetail;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.OrdersDataType;
import com.zenravio.snacks.model.dao.cache.DataPool;

import java.util.ArrayList;
import java.util.List;

public class LogisticsManager extends AbsLoadingPresenter {

    private ArrayList<CartItem4Type> cartItems;

    private AbsBeanHelper loadHelper;

    String orderId;

    public LogisticsManager(ILoadingView view, String orderId) {
        super(view);
        this.orderId = orderId;
        // The helper reads orderId through LogisticsManager.this when the request runs, so the
        // field's value at that moment is what is sent.
        loadHelper = new AbsBeanHelper(getDataType()) {
            @Override
            public void requestData(boolean isRefresh, Object t, DaoListener listener) {
                SnacksDao.getLogisticsDetail(LogisticsManager.this.orderId, listener);
            }
        };
    }

    @Override
    public void loadData(LoadType type, ILoadingListener listener) {
        // Refresh and load-more requests are ignored, which matches canLoadMore always returning
        // false.
        if (type == LoadType.LOAD_FIRST) {
            loadHelper.load(false, loadHelper.createListener(listener));
        }
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public BaseDataType getDataType() {
        return OrdersDataType.LOGISTICS_DETAIL;
    }

    @Override
    public BaseDataType getCacheDataType() {
        return null;
    }

    public ExpressDetail getExpressDetail() {
        return (ExpressDetail) getData(getDataType());
    }

    public List<CartItem4Type> getCartItems() {
        // The list is built only on the first call after construction or clearCache, and later
        // calls return that same list without looking at the pooled detail again.
        if (cartItems == null) {
            cartItems = new ArrayList<CartItem4Type>();
            ExpressDetail express = getExpressDetail();
            CartItem4Type.fillList(cartItems, express.items);
        }
        return cartItems;
    }

    /**
     * 物流页面退出的时候，去除掉上次缓存
     */
    public void clearCache() {
        DataPool.getInstance().remove(getDataType());
        // Clearing the list as well as the pooled detail lets the next getCartItems rebuild it
        // from a fresh load.
        cartItems = null;
    }

}
