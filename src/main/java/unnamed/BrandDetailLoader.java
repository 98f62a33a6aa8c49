/*
 * Loader for the brand detail page, bound to its BrandDetailController. Each createRequest call
 * builds a CachedRequest with a new BrandDetailCallback and passes the clear-on-success flag
 * through unchanged.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.group.BrandDetail;

class BrandDetailLoader extends BaseAuthDeviceLoader {
    final BrandDetailController owner;

    BrandDetailLoader(BrandDetailController owner, AddressOption pageKey) {
        super(pageKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<BrandDetail> createRequest(String url, boolean clearOnSucceed) {
        ResponseCallback<Response<BrandDetail>> responseCallback = new BrandDetailCallback(this);
        return new CachedRequest<>(url, responseCallback, clearOnSucceed);
    }

}
