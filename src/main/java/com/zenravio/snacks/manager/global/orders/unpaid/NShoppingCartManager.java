/*
 * Loads the shopping cart in two steps: first the items still for sale, grouped by supplier, then
 * the items that are no longer available. Two list helpers each wrap one SnacksDao request and
 * store its result under their own cart data type. startLoading shows the loading view, starts the
 * second request only after the first has finished, and fills the view only when both are done.
 * getCartItems flattens the suppliers into CartItem4Type rows, and getUnavailableItems returns the
 * second helper's list.
 */
package com.zenravio.snacks.manager.global.orders.unpaid;

import com.zenravio.snacks.manager.AbsListHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.model.bean.CartItem4Type;
import com.zenravio.snacks.model.bean.CartSuppliers;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.ShoppingCartDataType;
import com.zenravio.snacks.model.dao.cache.DataPool;

import java.util.ArrayList;
import java.util.List;

public class NShoppingCartManager extends AbsLoadingPresenter {

    private AbsListHelper shoppingCartHelper;
    /**
     * Its list is read through getUnavailableItems; the view is not filled with it directly.
     */
    AbsListHelper unavailableHelper;
    /**
     * Holds the listener of the load chain now running; the chain sets it back to null when it
     * ends.
     */
    ILoadingListener loadListener;
    ILoadingView view;

    public NShoppingCartManager(ILoadingView view) {
        super(view);
        this.view = view;
        shoppingCartHelper = new AbsListHelper(ShoppingCartDataType.SHOPPING_CART) {
            @Override
            public void requestData(boolean isRefresh, Object t, DaoListener listener) {
                SnacksDao.getShoppingCart(listener);
            }
        };
        unavailableHelper = new AbsListHelper(ShoppingCartDataType.SHOPING_CART_NO_AVAILABLE) {
            @Override
            public void requestData(boolean isRefresh, Object t, DaoListener listener) {
                SnacksDao.getUnavailableCartItems(listener);
            }
        };
    }

    @Override
    public Object getData(BaseDataType dataType) {
        // The passed type is ignored; the result always comes from the shopping-cart helper.
        return getSuppliers(dataType);
    }

    @Override
    public void loadData(LoadType type, ILoadingListener listener) {
        // Only the available-items request runs here. Unavailable items are loaded only by
        // startLoading's listener, so calling loadData directly leaves that list untouched.
        switch (type) {
            case LOAD_FIRST:
                shoppingCartHelper.load(false, shoppingCartHelper.createListener(listener));
                break;
            default:
                break;
        }
    }

    public List<CartSuppliers> getSuppliers(BaseDataType dataType) {
        return (List<CartSuppliers>) shoppingCartHelper.getList();
    }

    @Override
    public void startLoading() {
        // If a load is already running, or no view is set, the call does nothing, so a second
        // chain is never started on top of the first.
        if (!isLoading() && view != null) {
            view.showLoadingView();
            //先加载购物车可售商品，再加载失效商品
            loadListener = new ILoadingListener() {
                private void loadUnavailable() {
                    unavailableHelper.load(false, unavailableHelper.createListener(new ILoadingListener() {
                        @Override
                        public void onFail(String msg) {
                            if (view != null) {
                                view.showToast(msg);
                                view.showFailView(msg);
                                // If the second step fails, the page shows the failure and the
                                // available items from the first step are never given to the view.
                                if (loadListener != null) {
                                    loadListener = null;
                                }
                            }
                        }

                        @Override
                        public void onSuccess() {
                            if (view != null) {
                                view.hideLoadingView();
                                // The view gets data only here, after both requests have
                                // succeeded; it receives the supplier list, and the unavailable
                                // list must be fetched separately through getUnavailableItems.
                                view.fillData(getSuppliers(getDataType()));
                                if (loadListener != null) {
                                    loadListener = null;
                                }
                            }
                        }
                    }));
                }

                @Override
                public void onFail(String msg) {
                    // "NO DATA" is not treated as a failure: a cart with nothing for sale still
                    // goes on to load its unavailable items. Any other message ends the chain and
                    // shows the failure.
                    if (msg.equals("NO DATA")) {
                        loadUnavailable();
                    } else {
                        if (view != null) {
                            view.showToast(msg);
                            view.showFailView(msg);
                            loadListener = null;
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    // Success of the first step always moves on to the unavailable-items request,
                    // so both lists are in place before the view is filled.
                    loadUnavailable();
                }
            };
            loadData(LoadType.LOAD_FIRST, loadListener);
        }
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public BaseDataType getDataType() {
        return ShoppingCartDataType.SHOPPING_CART;
    }

    @Override
    public BaseDataType getCacheDataType() {
        return ShoppingCartDataType.SHOPPING_CART;
    }

    public ArrayList<CartItem4Type> getCartItems() {
        ArrayList<CartItem4Type> list = null;
        List<CartSuppliers> suppliers = getSuppliers(getDataType());
        // Each call builds a new list from the current suppliers, so changes made to a returned
        // list are not seen by the next call.
        list = CartItem4Type.buildList(suppliers);
        return list;
    }

    public ArrayList<CartItem> getUnavailableItems() {
        return (ArrayList<CartItem>) unavailableHelper.getList();
    }

    public void clearCache() {
        // Only the SHOPPING_CART entry is removed; nothing here removes the
        // SHOPING_CART_NO_AVAILABLE type.
        DataPool.getInstance().remove(getDataType());
    }

}
