/*
 * Loader for the service contact, bound to its ServiceContactManager. Each createRequest call
 * builds a CachedRequest with a new ContactResponseHandler and passes the cache flag through
 * unchanged.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.ServiceContact;

class ContactLoader extends BaseAuthDeviceLoader {

    final ServiceContactManager owner;
    ContactLoader(ServiceContactManager owner, AddressOption cacheKey) {
        super(cacheKey);
        this.owner=owner;
    }


    @Override
    protected CachedRequest<ServiceContact> createRequest(String url, boolean cache) {
        ResponseCallback<Response<ServiceContact>> callback = new ContactResponseHandler(this);
        return new CachedRequest<>(url, callback, cache);
    }
}
