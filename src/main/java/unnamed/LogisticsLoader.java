/*
 * Loader for express details, bound to its LogisticsDetailController. createRequest ignores its
 * clearOnSuccess argument and always passes false.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Response;
import com.zenravio.snacks.data.bean.group.ExpressDetail;

class LogisticsLoader extends BaseAuthDeviceLoader {

    final LogisticsDetailController owner;

    LogisticsLoader(LogisticsDetailController owner, AddressOption cacheKey) {
        super(cacheKey);
        this.owner = owner;
    }

    @Override
    protected CachedRequest createRequest(String url, boolean clearOnSuccess) {
        ResponseCallback<Response<ExpressDetail>> responseCallback = new LogisticsCallback(this);
        return new CachedRequest<>(url, responseCallback, false);
    }
}
