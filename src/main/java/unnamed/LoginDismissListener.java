/*
 * Clears LoginManager's isLoading flag whenever the progress dialog closes, so canStartLogin
 * accepts the next request.
 */
package unnamed;

import android.content.DialogInterface;

class LoginDismissListener implements DialogInterface.OnDismissListener {
	final LoginManager manager;

	LoginDismissListener(LoginManager manager) {
		this.manager = manager;
	}

	public void onDismiss(DialogInterface dialogInterface) {
		manager.isLoading = false;
	}
}
