package unnamed;

import com.zenravio.snacks.data.bean.Address;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's delivery addresses: loads the list, and adds, updates, deletes and sets the default
 * (type 1) through the backend's address calls, keeping the cached list in step. The screens
 * opened from a list reach the manager of the list shown last through getInstance.
 */
public class AddressManager extends DataPresenter {

    private static AddressManager instance;
    private final BaseAuthDeviceLoader listLoader = new AddressLoader(AddressType.ADDRESS_LIST);
    private final BaseAuthDeviceLoader addressLoader = new AddressLoader(AddressType.ADDRESS);

    public AddressManager(PresenterView view) {
        super(view);
        instance = this;
    }

    public static AddressManager getInstance(AddressListener listener) {
        if (instance == null) {
            instance = new AddressManager(listener);
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public List<Address> getAddresses() {
        return (List<Address>) CacheManager.getInstance().get(AddressType.ADDRESS_LIST);
    }

    public Address getAddress(int position) {
        return getAddresses().get(position);
    }

    @Override
    public void load(LoadType loadType, ListCallback callback) {
        listLoader.load(true, ApiUrlBuilder.build("addressList").toString(), false, listLoader.wrapCallback(callback));
    }

    /** The list has no pull-to-refresh, so a retry loads it again from the start. */
    @Override
    public void refresh() {
        loadFirst();
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public AddressOption getPrimaryKey() {
        return AddressType.ADDRESS_LIST;
    }

    @Override
    public AddressOption getListKey() {
        return AddressType.ADDRESS_LIST;
    }

    /** On success the address has the id and type the backend gave it and ends the list. */
    public void updateAddress(Address address, ListCallback callback) {
        addressLoader.load(true, saveUrl(address), false, new AddressSaveCallback(this, address, callback));
    }

    public void deleteAddress(int position, ListCallback callback) {
        String url = ApiUrlBuilder.build("addressDelete").append("&id=").append(getAddress(position).id).toString();
        addressLoader.load(url, new AddressDeleteCallback(this, position, callback));
    }

    public void setDefaultAddress(int id, ListCallback callback) {
        String url = ApiUrlBuilder.build("addressDefault").append("&id=").append(id).toString();
        addressLoader.load(url, addressLoader.wrapCallback(callback));
    }

    public void updateDefaultAddress(Address address, int position) {
        update(address, position);
    }

    /** Puts address at position of the list (at its end for position -1); a default clears the others. */
    public void update(Address address, int position) {
        List<Address> addresses = getAddresses();
        if (addresses == null) {
            addresses = new ArrayList<Address>();
            CacheManager.getInstance().put(AddressType.ADDRESS_LIST, addresses);
        }
        if (position < 0) {
            addresses.add(address);
        } else {
            addresses.set(position, address);
        }
        for (Address other : addresses) {
            if (address.type == 1 && other != address) {
                other.type = 0;
            }
        }
    }

    void remove(int position) {
        getAddresses().remove(position);
    }

    private static String saveUrl(Address a) {
        return ApiUrlBuilder.build("addressSave").append("&id=").append(a.id).append("&name=").append(encode(a.name))
                .append("&phone=").append(encode(a.phone)).append("&province=").append(encode(a.province))
                .append("&city=").append(encode(a.city)).append("&proper=").append(encode(a.proper))
                .append("&street=").append(encode(a.street)).append("&type=").append(a.type).toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
