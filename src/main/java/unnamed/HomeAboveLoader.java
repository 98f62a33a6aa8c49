/*
 * Loader for the home page head section, bound to its HomePageController. Each createRequest call
 * builds a CachedRequest with a new HomeAboveCallback and passes the clear-on-success flag
 * through.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.group.HomePageHead;

class HomeAboveLoader extends BaseAuthDeviceLoader {
    final HomePageController owner;

    HomeAboveLoader(HomePageController owner, AddressOption cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<HomePageHead> createRequest(String url, boolean clearOnSuccess) {
        ResponseCallback<Response<HomePageHead>> responseCallback = new HomeAboveCallback(this);
        return new CachedRequest<>(url, responseCallback, clearOnSuccess);
    }
}
