/*
 * Loader for AuthDevice data that keeps its base class's address option and builds each request
 * with a response callback bound to this loader.
 */
package unnamed;

import com.zenravio.snacks.data.bean.AuthDevice;

class AuthDeviceLoader extends BaseAuthDeviceLoader {

    final AuthDeviceProvider outer;
    AuthDeviceLoader(AuthDeviceProvider provider, AddressOption addressOption){
        super(addressOption);
        this.outer = provider;
    }
    @Override
    protected CachedRequest<AuthDevice> createRequest(String url, boolean forceRefresh) {
        AuthDeviceFetchResponseCallback callback1 = new AuthDeviceFetchResponseCallback(this);
        // A new callback and request are made on each call, so requests share no callback state.
        return new CachedRequest<AuthDevice>(url, callback1);
    }
}
