/*
 * Holds the AuthDeviceListLoader that owns this callback for a Response wrapping an AuthDevice.
 */
package unnamed;

import com.zenravio.snacks.data.bean.AuthDevice;
import com.zenravio.snacks.data.bean.Response;

class AuthDeviceResponseCallback extends ResponseCallback<Response<AuthDevice>> {
   
    final AuthDeviceListLoader owner;

    AuthDeviceResponseCallback(AuthDeviceListLoader owner) {
        this.owner = owner;
    }
}
