/*
 * Auth-device loader whose requests are CachedRequest objects reporting to an
 * AuthDeviceResponseCallback bound to this loader, with the url and forceNetwork passed through
 * unchanged.
 */
package unnamed;

import com.zenravio.snacks.data.bean.AuthDevice;

final class AuthDeviceListLoader extends BaseAuthDeviceLoader {

	AuthDeviceListLoader(AddressOption callback) {
		super(callback);
	}

	@Override
	protected CachedRequest<AuthDevice> createRequest(String url, boolean forceNetwork) {
		final AuthDeviceResponseCallback callbackListener = new AuthDeviceResponseCallback(this);
		return new CachedRequest<AuthDevice>(url, callbackListener, forceNetwork);
	}

}
