/*
 * Loads a paged order list and keeps it in the shared DataPool under one data type that the
 * subclass picks. Presenter load calls go through an AbsListHelper, whose loadData works out the
 * page and the id of the last cached order and passes both to the subclass's loadOrders. Reading,
 * removing and clearing all use the same DataPool entry keyed by getDataType().
 */
package com.zenravio.snacks.manager.global.orders;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.ItemOrder;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.DataPool;

import java.util.List;

/**
 * 订单基础类，封装了订单加载逻辑，继承该类实现loadOrders()和createDataType()方法即可
 */
public abstract class AbsOrdersManager extends AbsLoadingPresenter {

    public abstract BaseDataType createDataType();

    /**
     * This runs during construction, before any subclass constructor body or field initializer, so
     * createDataType must not depend on subclass state. It must also come before listHelper, which
     * takes this value.
     */
    private BaseDataType dataType = createDataType();

    public AbsOrdersManager(ILoadingView view) {
        super(view);
    }

    private AbsListHelper listHelper = new AbsListHelper(dataType) {

        @Override
        public void loadData(final boolean cancel, Object t, final DaoListener listener) {
            int page = getCurrentPage();
            List<ItemOrder> list = (List<ItemOrder>) getData();
            // Page 1 always starts from id "0". Later pages continue from the last cached order:
            // page 2 with a list ending in id "88" passes "88". An empty or missing list falls
            // back to "0".
            String lastId = page == 1 ? "0" : (list == null || list.isEmpty()) ? "0" : list.get(list.size() - 1).id;//获取列表最后一个的id，用于分页加载
            loadOrders(page, lastId, cancel, listener);
        }

    };

    @Override
    public Object getDataByType(BaseDataType type) {
        return getOrders(type);
    }

    public void removeOrder(int position) {
        // This removes from the pooled list itself, so every reader of this data type sees the
        // change.
        getOrders(getDataType()).remove(position);

    }

    /**
     * 实现订单加载方法
     *
     * @param page 页号
     * @param id   用于分页加载，表示从id之后加载页号为page的数据
     */
    public abstract void loadOrders(int page, String id, boolean cancel, DaoListener daoListener);

    @Override
    public void load(LoadType type, ILoadingListener listener) {
        // LOAD_FIRST and REFRESH both restart from the first page. Any other LoadType does
        // nothing.
        switch (type) {
            case LOAD_FIRST:
                listHelper.reload(false, listHelper.createHelperListener(listener));
                break;
            case REFRESH:
                listHelper.reload(false, listHelper.createHelperListener(listener));
                break;
            case LOAD_MORE:
                listHelper.loadMore(false, listHelper.createHelperListener(listener));
                break;

        }
    }

    //返回订单列表
    public List<ItemOrder> getOrders(BaseDataType type) {
        return (List<ItemOrder>) DataPool.getInstance().get(getDataType());
    }

    @Override
    public boolean hasMoreData() {
        return listHelper.hasMore();
    }

    @Override
    public BaseDataType getDataType() {
        return dataType;
    }

    @Override
    public BaseDataType getLoadingDataType() {
        return dataType;
    }

    public void clearData() {
        DataPool.getInstance().remove(getDataType());
    }
}
