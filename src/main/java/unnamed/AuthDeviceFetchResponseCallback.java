/*
 * Response callback for a Response wrapping an AuthDevice that only stores the AuthDeviceLoader it
 * was created for.
 */
package unnamed;

import com.zenravio.snacks.data.bean.AuthDevice;
import com.zenravio.snacks.data.bean.Response;

class AuthDeviceFetchResponseCallback extends ResponseCallback<Response<AuthDevice>> {

	final AuthDeviceLoader owner;

	AuthDeviceFetchResponseCallback(AuthDeviceLoader authDeviceloader) {
		super();
		owner = authDeviceloader;
	}
}
