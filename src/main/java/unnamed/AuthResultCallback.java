/*
 * Handles the server's answer to a third-party login once the loading dialog is closed. The user
 * held by the manager's login service decides the outcome. No user gives a failed-authorization
 * toast. A success whose user needs binding saves that user and opens the binding screen, a plain
 * success completes login, and a failure shows the server's message.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.User;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.login.BindMobiFragment;

class AuthResultCallback implements ResultCallback {
	final ThirdPartyLoginCallback outer;

	AuthResultCallback(ThirdPartyLoginCallback this$) {
		outer = this$;
	}

	public void onResult(boolean success, String msg) {
		outer.manager.hideLoading();
		User user = outer.manager.loginService.getUser();
		// The user is checked before the success flag, so a null user gives the failure toast even
		// when success is true.
		if (user == null) {
			DialogUtils.showToastResource(outer.manager.context, R.string.login_author_fail);
		} else if (success) {
			if (user.isNeedBind()) {
				DialogUtils.showToastResource(outer.manager.context, R.string.login_no_bind);
				outer.manager.saveUser(user);
				ActivityNavigator.startFragmentActivityForResult(292, outer.manager.context, BaseSwitchActivity.class, BindMobiFragment.class, null);
				// Returning here skips onLoginSuccess, so the activity is not finished and no
				// success result is set.
				return;
			}
			outer.manager.onLoginSuccess(user, R.string.login_success);
		} else {
			DialogUtils.showToast(outer.manager.context, msg);
		}
	}
}
