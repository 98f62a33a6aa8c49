/*
 * Handles the result of a code request. Success only notifies the countdown listener. Failure
 * stops the timers, reports failure and shows a toast.
 */
package unnamed;

import android.text.TextUtils;

import com.zenravio.snacks.R;

class GetCodeCallback implements ResultCallback {
    final LoginManager presenter;
    final CountdownListener listener;
    final String imageCode;

    GetCodeCallback(LoginManager loginManager, CountdownListener countdownListener, String imageCode) {
        this.presenter = loginManager;
        this.listener = countdownListener;
        this.imageCode = imageCode;
    }

    @Override
    public void onResult(boolean success, String message) {
        if (success)
            listener.onSuccess();
        else {
            presenter.cancelTimers();
            listener.onFailure();
            // A server message is shown first. Without one, a non-empty image code selects the
            // get-code failure text, and an empty one selects the image-code failure text.
            if (message != null)
                DialogUtils.showToast(presenter.context, message);
            else if (!TextUtils.isEmpty(imageCode))
                DialogUtils.showToastResource(presenter.context, R.string.login_get_code_fail);
            else
                DialogUtils.showToastResource(presenter.context, R.string.login_get_img_code_fail);
        }
    }
}
