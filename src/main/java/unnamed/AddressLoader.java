/*
 * A loader whose request type depends on the cache key it was built with. The list key parses the
 * answer as an array of addresses; any other key parses it as a single address.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Address;
import com.zenravio.snacks.data.bean.EntityArray;
import com.zenravio.snacks.data.bean.Response;

/**
 * Loads the address list (key ADDRESS_LIST) or one saved address (key ADDRESS) into the cache.
 */
class AddressLoader extends BaseAuthDeviceLoader {

    /**
     * Kept as well as passed to super, because createRequest picks the response type from it.
     */
    private final AddressType type;

    AddressLoader(AddressType type) {
        super(type);
        this.type = type;
    }

    @Override
    protected CachedRequest createRequest(String url, boolean useCache) {
        if (type == AddressType.ADDRESS_LIST) {
            return new CachedRequest<EntityArray<Address>>(url, new ListResponse(), useCache);
        }
        return new CachedRequest<Address>(url, new AddressResponse(), useCache);
    }

    static class ListResponse extends ResponseCallback<Response<EntityArray<Address>>> {
    }

    static class AddressResponse extends ResponseCallback<Response<Address>> {
    }
}
