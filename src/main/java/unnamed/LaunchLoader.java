/*
 * Loader for launch screen data, bound to its LaunchScreenManager. Each createRequest call builds
 * a CachedRequest with a new LaunchCallback and passes the clear-on-success flag through.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Launch;
import com.zenravio.snacks.data.bean.Response;

class LaunchLoader extends BaseAuthDeviceLoader {

    final LaunchScreenManager owner;

    LaunchLoader(LaunchScreenManager owner, AddressOption cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest<Launch> createRequest(String url, boolean clearOnSuccess) {
        ResponseCallback<Response<Launch>> responseCallback = new LaunchCallback(this);
        return new CachedRequest<>(url, responseCallback, clearOnSuccess);
    }
}
