/*
 * Completes AddressManager.updateAddress. After the save call succeeds, it copies the id and type
 * from the address the loader cached under ADDRESS into the caller's object, then reports success.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Address;

/**
 * Takes the id and type the backend gave a saved address; a new address joins the list.
 */
class AddressSaveCallback implements ActionCallback {

    private final AddressManager manager;
    private final Address address;
    private final ListCallback callback;

    AddressSaveCallback(AddressManager manager, Address address, ListCallback callback) {
        this.manager = manager;
        this.address = address;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Address saved = (Address) CacheManager.getInstance().get(AddressType.ADDRESS);
        // An id of 0 marks an address that was never saved, so this must be read before the id is
        // overwritten. Only such a new address is appended, through update(-1), which also clears
        // the other defaults when its type is 1.
        boolean added = address.id == 0;
        address.id = saved.id;
        address.type = saved.type;
        if (added) {
            manager.update(address, -1);
        }
        callback.onSuccess();
    }

    @Override
    public void onFailure(String reason) {
        callback.onFailure(reason);
    }
}
