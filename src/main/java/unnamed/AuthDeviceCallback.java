/*
 * When the load action succeeds, copies the auth device cached under AppStep.AUTHDEVICE into
 * AppContext. A missing cache entry leaves AppContext as it was, and a failure does nothing.
 */
package unnamed;

import com.zenravio.snacks.data.bean.AuthDevice;

/**
 * Load authDevice callback
 */
class AuthDeviceCallback implements ActionCallback {
	final AuthDeviceProvider owner;

	AuthDeviceCallback(AuthDeviceProvider this$) {
		owner = this$;
	}

	public void onSuccess() {
		final AuthDevice authDevice = (AuthDevice) CacheManager.getInstance()
				.get(AppStep.AUTHDEVICE);
		if (authDevice != null) {
			AppContext.put(AppContext.authDeviceKey, authDevice);
		}		
	}

	public void onFailure(String string) {
	}
}
