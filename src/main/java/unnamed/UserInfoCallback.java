/*
 * Handles the result of a user-info request. It hides loading, then passes the user and action id
 * to the login manager when the request succeeded and a user exists.
 */
package unnamed;

import com.zenravio.snacks.data.bean.User;

class UserInfoCallback implements ResultCallback {
    final LoginManager presenter;
    private int actionId;
    private int failMsgRes;

    public UserInfoCallback(LoginManager loginManager, int actionId, int failMsgRes) {
        this.presenter = loginManager;
        this.actionId = actionId;
        this.failMsgRes = failMsgRes;
    }

    @Override
    public void onResult(boolean success, String message) {
        presenter.hideLoading();
        User user = presenter.loginService.getUser();
        // Otherwise shows the server message if there is one, or else the failure message resource
        // given to the constructor.
        if (success && user != null)
            presenter.onLoginSuccess(user, actionId);
        else
            if (message != null)
                DialogUtils.showToast(presenter.context, message);
            else
                DialogUtils.showToastResource(presenter.context, failMsgRes);
    }
}
