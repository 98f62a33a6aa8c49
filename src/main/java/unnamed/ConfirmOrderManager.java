/*
 * Presenter for order confirmation. load sends the cart item ids and the address id to the server,
 * and the resulting OrdersDetail is read back from CacheManager under CONFIRM_ORDERS.
 * getCartItemGroups turns that detail into grouped CartItemRow rows, and buildPayParams packs the
 * address, item ids and per-row notes into a PayParams. Only LOAD_FIRST sends a request, and
 * hasMore is always false.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Note;
import com.zenravio.snacks.data.bean.OrdersDetail;
import com.zenravio.snacks.data.bean.PayParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：订单确认
 */
public class ConfirmOrderManager extends DataPresenter {

    /**
     * Sent as -1 unless setAddressId is called before load.
     */
    private int addressId = -1;
    private List<Integer> cartItemIds;
    private BaseAuthDeviceLoader confirmLoader;
    private BaseAuthDeviceLoader signInfoLoader;
    private ArrayList<CartItemRow> cartItemGroups;

    /**
     * 拼装PayParams
     */
    public static PayParams buildPayParams(OrdersDetail ordersDetail, ArrayList<CartItemRow> cartItemRows) {
        PayParams payParams = new PayParams();
        // ordersDetail.address must be non-null.
        payParams.setAddId(ordersDetail.address.id);

        ArrayList<Note> notes = new ArrayList<>();
        Note note;
        List<Integer> ids = new ArrayList<>();
        // Each row adds one id and one Note, and the Note carries the row's supplier id and label.
        // Example: rows for items 5 and 7, both from supplier 3, give ids [5, 7] and two notes
        // with id 3.
        for (CartItemRow cartItemRow : cartItemRows) {
            ids.add(new Integer(cartItemRow.item.id));
            note = new Note();
            note.id = cartItemRow.supplier.id;
            note.note = cartItemRow.label;
            notes.add(note);
        }
        payParams.setNotes(notes);
        payParams.setIds(ids);
        return payParams;
    }

    public ConfirmOrderManager(List<Integer> cartItemIds, PresenterView dataSource) {
        super(dataSource);
        this.cartItemIds = cartItemIds;
        confirmLoader = new ConfirmOrderLoader(this, ExpressCacheKey.CONFIRM_ORDERS);
        signInfoLoader = new SignInfoLoader(this);

    }

    public OrdersDetail getOrdersDetail(AddressOption cacheKey) {
        // The argument is not read. The detail always comes from the CONFIRM_ORDERS entry and is
        // null when nothing is cached.
        return (OrdersDetail) CacheManager.getInstance().get(getPrimaryKey());
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    @Override
    public void load(LoadType loadType, ListCallback callback) {
        String url = null;
        switch (loadType) {
            case LOAD_FIRST:
                url = ApiUrlBuilder.buildCommitCart2OrderUrl(addressId, cartItemIds);
                // Any load type other than LOAD_FIRST sends no request and never reaches the
                // callback.
                confirmLoader.load(true, url, false, confirmLoader.wrapCallback(callback));
        }
    }


    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public Object getData(AddressOption cacheKey) {
        return getOrdersDetail(cacheKey);

    }

    @Override
    public CacheKey getPrimaryKey() {
        return ExpressCacheKey.CONFIRM_ORDERS;
    }

    @Override
    public CacheKey getListKey() {
        return null;
    }

    public void clearCache() {
        // After this call getOrdersDetail returns null until the next successful load.
        CacheManager.getInstance().remove(getPrimaryKey());
    }

    public ArrayList<CartItemRow> getCartItemGroups() {
        OrdersDetail ordersDetail = getOrdersDetail(this.getPrimaryKey());
        // Returns null, not an empty list, when no detail is cached or the detail has no supplier
        // groups.
        if (ordersDetail != null && ordersDetail.cartSuppliers != null) {
            cartItemGroups = CartItemRow.buildRows(ordersDetail.cartSuppliers);
            return cartItemGroups;
        }
        return null;
    }

}
