/*
 * On success, logs the user out through UserManager, clears the login fragment's session and
 * finishes its activity. A failed result does nothing.
 */
package unnamed;

import com.zenravio.snacks.view.module.login.LoginFragment;

public class LoginResultListener implements ShareCallback {
	
	final LoginFragment fragment;

	public LoginResultListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(boolean isSuccess, String msg) {
		if (isSuccess) {
			UserManager.getInstance().logout(fragment.getActivity());
			LoginFragment.clearSession(fragment);
			fragment.getActivity().finish();
		}
	}
}
