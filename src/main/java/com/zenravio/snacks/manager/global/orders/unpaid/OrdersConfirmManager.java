/*
 * Builds the order confirmation for a set of cart entries and turns it into payment parameters.
 * The confirm helper sends the address id, the cart ids joined by Util.listToString, and the
 * coupon id. It reads these fields when the request runs, so setAddressId and setCouponId must be
 * called before a load or refresh for their values to be sent. The returned OrdersDetail is read
 * from the data pool under CONFIRM_ORDERS, and getCartItems flattens its suppliers into rows.
 * buildPayParams is static: it works from a detail and those rows and uses no state of this
 * manager.
 */
package com.zenravio.snacks.manager.global.orders.unpaid;

import com.zenravio.snacks.manager.AbsBeanHelper;
import com.zenravio.snacks.manager.AbsLoadingPresenter;
import com.zenravio.snacks.manager.AbsLoadingPresenter.LoadType;
import com.zenravio.snacks.manager.ILoadingListener;
import com.zenravio.snacks.manager.ILoadingView;
import com.zenravio.snacks.model.bean.CartItem4Type;
import com.zenravio.snacks.model.bean.Note;
import com.zenravio.snacks.model.bean.OrdersDetail;
import com.zenravio.snacks.model.bean.PayParams;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.model.dao.cache.BaseDataType;
import com.zenravio.snacks.model.dao.cache.BaseDataType.OrdersDataType;
import com.zenravio.snacks.model.dao.cache.DataPool;
import com.zenravio.snacks.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OrdersConfirmManager extends AbsLoadingPresenter {
    /**
     * Starts at -1 and is sent as "-1" until setAddressId changes it; couponId starts at 0 and is
     * sent as "0".
     */
    long addressId = -1;
    long couponId;
    private List<Integer> cartIds;
    private AbsBeanHelper confirmHelper;
    private ArrayList<CartItem4Type> cartItems;

    public OrdersConfirmManager(final List<Integer> cartIds, ILoadingView view) {
        super(view);
        this.cartIds = cartIds;
        confirmHelper = new AbsBeanHelper(getDataType()) {
            @Override
            public void requestData(boolean isRefresh, Object t, DaoListener listener) {
                // For example, addressId 12 and couponId 0 are sent as "12" and "0", and the cart
                // ids as their Util.listToString form.
                SnacksDao.confirmOrders(String.valueOf(addressId), Util.listToString(cartIds), String.valueOf(couponId), listener);
            }
        };
    }

    /**
     * Makes one Note and one cart id per row, in row order. For rows A1 and A2 from supplier 5 and
     * B1 from supplier 7, the result has cart ids [A1, A2, B1] and three notes with supplier ids
     * 5, 5 and 7. Each note carries its own row's remark.
     */
    public static PayParams buildPayParams(OrdersDetail orders, ArrayList<CartItem4Type> cartItems) {
        PayParams params = new PayParams();
        params.setAddressId(orders.address.id);
        ArrayList<Note> notes = new ArrayList<Note>();
        List<Integer> cartIds = new ArrayList<Integer>();
        for (CartItem4Type item4Type : cartItems) {
            cartIds.add(new Integer(item4Type.cartItem.id));
            Note note = new Note();
            note.supplierId = item4Type.supplier.supplierId;
            note.remark = item4Type.remark;
            notes.add(note);
        }
        params.setNotes(notes);
        params.setCartIds(cartIds);
        return params;
    }

    @Override
    public Object getData(BaseDataType dataType) {
        return getOrdersDetail(dataType);
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    @Override
    public void loadData(LoadType type, ILoadingListener listener) {
        // Any other load type is ignored; canLoadMore is always false.
        if (type == LoadType.LOAD_FIRST) {
            confirmHelper.load(false, confirmHelper.createListener(listener));
        }
    }

    public OrdersDetail getOrdersDetail(BaseDataType dataType) {
        // The passed type is ignored; the detail is always read under CONFIRM_ORDERS.
        OrdersDetail detail = (OrdersDetail) DataPool.getInstance().get(getDataType());
        return detail;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    @Override
    public boolean canLoadMore() {
        return false;
    }

    @Override
    public BaseDataType getDataType() {
        return OrdersDataType.CONFIRM_ORDERS;
    }

    @Override
    public BaseDataType getCacheDataType() {
        return null;
    }

    public void clearCache() {
        DataPool.getInstance().remove(getDataType());
    }

    public ArrayList<CartItem4Type> getCartItems() {
        ArrayList<CartItem4Type> list = null;
        OrdersDetail ordersDetail = getOrdersDetail(getDataType());
        // If there is no detail or no suppliers, the method returns null and the cartItems field
        // keeps the list from the last successful build.
        if (ordersDetail != null && ordersDetail.suppliers != null) {
            cartItems = CartItem4Type.buildList(ordersDetail.suppliers);
            list = cartItems;
        }
        return list;
    }

    public void refresh() {
        // Reloads through the same helper, whose request reads addressId and couponId when it
        // runs.
        confirmHelper.reload();
    }
}
