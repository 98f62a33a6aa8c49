/*
 * Drives the login screens' account actions: password login, sign-up, password reset, phone
 * binding, third-party sign-in through QQ, Weixin or Sina, and verification-code requests with a
 * one-second countdown. Each account action first passes canLogin, which shows a loading dialog
 * and sets the shared loading flag so a second tap is ignored until the dialog is dismissed.
 * Server results then come back through UserManager result listeners that hide the dialog. On
 * success the user is saved to preferences and the hosting Activity is finished with result 291.
 * The context must be an Activity, since results, finishing and UI-thread posts all cast it to
 * one.
 */
package com.zenravio.snacks.view.module.person.login;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.RedPointManager;
import com.zenravio.snacks.manager.global.UserManager;
import com.zenravio.snacks.model.bean.User;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.util.SPHelper;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.RemindControlTransparent;
import com.zenravio.social.ResultListener;
import com.zenravio.social.base.Platform;
import com.zenravio.social.manager.SocialComponent;
import com.zenravio.social.model.PlatformInfo;

import java.util.Timer;
import java.util.TimerTask;

public class LoginGroup {

    /**
     * Callbacks for a code request: the countdown callbacks run on the UI thread, while onCodeSent
     * and onCodeFailed come from the UserManager result.
     */
    public interface GetCodeListener {
        void onCountdownTick(int ticks);

        void onCountdownEnd();

        void onCodeSent();

        void onCodeFailed();
    }

    /**
     * Shared result handler for password login, sign-up, reset and bind; the two resource ids pick
     * the toast for each outcome.
     */
    static class MResultListener implements UserManager.ResultListener {
        final LoginGroup loginGroup;
        private int successResId;
        private int failResId;

        public MResultListener(LoginGroup loginGroup, int successResId, int failResId) {
            this.loginGroup = loginGroup;
            this.successResId = successResId;
            this.failResId = failResId;
        }

        @Override
        public void onResult(boolean success, String failMsg) {
            // Success needs both the success flag and a non-null current user; otherwise a server
            // message is shown if one was given, else the failResId text.
            loginGroup.hideLoading();
            User user = loginGroup.userManager.getUser();
            if (success && user != null) {
                loginGroup.onLoginSuccess(user, successResId);
            } else {
                if (failMsg != null) {
                    RemindControl.showToastMessage(loginGroup.context, failMsg);
                } else {
                    RemindControl.showToast(loginGroup.context, failResId);
                }
            }
        }
    }

    UserManager userManager;
    /**
     * True while the loading dialog is up; set in showLoading and cleared only by the dialog's
     * dismiss listener, so it blocks overlapping requests.
     */
    boolean loading = false;
    Context context;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Seconds left in the countdown; decremented on the Timer thread and copied into a snapshot
     * for the UI thread.
     */
    int countdown;

    public LoginGroup(Context context) {
        this.context = context;
        this.userManager = UserManager.getInstance();
    }

    private void saveUser(User user) {
        // 保存用户信息
        SPHelper.saveUser(user);
        // Both the full user and the uid/token pair are stored.
        SPHelper.saveLoginInfo(user.getUid(), user.getToken());
    }

    private void onLoginSuccess(User user, int successResId) {
        //保存用户信息
        saveUser(user);
        RemindControl.showToast(context, successResId);
        RedPointManager.getInstance().refresh();
        // The caller receives result code 291 with result_key_is_success set to true, then this
        // Activity closes.
        Intent intent = new Intent();
        intent.putExtra("result_key_is_success", true);
        ((Activity) context).setResult(291, intent);
        ((Activity) context).finish();
    }

    private void loginWithPlatform(final Platform platform) {
        // Returns at once if a request is already loading or the network is down; otherwise the
        // loading dialog is now showing.
        if (!canLogin()) return;
        SocialComponent.create(platform, (Activity) context).authorize(new ResultListener() {
            @Override
            public void onResult(boolean success, String failMsg) {
                // The dialog is hidden while the platform authorizes and shown again for the
                // server registration step.
                hideLoading();
                if (!success) {
                    RemindControl.showToastMessage(context, failMsg);
                    MyLogUtil.log("RemindControl.showSimpleToast(context, failMsg);=============4" + failMsg);
                    return;
                }

                showLoading();
                // 获取平台的信息
                PlatformInfo info = SocialComponent.create(platform, (Activity) context).getPlatformInfo();

                // Server code for the platform: QQ is 1, Weixin 2, Sina 3; any other platform
                // stays 0.
                int thirdType = 0;
                if (platform == Platform.QQ) {
                    thirdType = 1;
                } else if (platform == Platform.WEIXIN) {
                    thirdType = 2;
                } else if (platform == Platform.SINA) {
                    thirdType = 3;
                }
                // 第三方登录
                String token = info.getToken();
                String uid = info.getUid();
                String expiresIn = info.getExpiresIn();
                String nick = info.getNick();
                userManager.register(thirdType, nick, token, uid, expiresIn, new UserManager.ResultListener() {
                    @Override
                    public void onResult(boolean success, String failMsg) {
                        hideLoading();
                        User user = userManager.getUser();
                        if (user == null) {
                            RemindControl.showToast(context, R.string.get_user_info_fail);
                            return;
                        }

                        if (success) {
                            // A first third-party login saves the user but does not finish the
                            // Activity; it opens the bind-mobile page with request code 292
                            // instead.
                            if (user.isFirstLogin()) {// 如果第一次登陆
                                RemindControl.showToast(context, R.string.login_thirdpart_hint);
                                saveUser(user);
                                //跳转到绑定手机
                                LaunchUtil.startFragmentForResult(292, context, BaseSwitchActivity.class, BindMobiFragment.class, null);
                                return;
                            }
                            // Returning users take the normal success path with the login_success
                            // toast.
                            onLoginSuccess(user, R.string.login_success);

                        } else {
                            RemindControl.showToastMessage(context, failMsg);
                            MyLogUtil.log("RemindControl.showSimpleToast(context, failMsg);=============1" + failMsg);
                        }
                    }
                });
            }
        });
    }

    final void showLoading() {
        RemindControlTransparent.showDialogByResId(context, R.string.login, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loading = false;
            }
        });
        // Set after the dialog is requested, so canLogin rejects new requests until onDismiss
        // clears it.
        loading = true;
    }

    final void hideLoading() {
        RemindControlTransparent.dismissDialog();
    }

    public void loginWithQq() {
        loginWithPlatform(Platform.QQ);
    }

    public void requestCode(final GetCodeListener listener) {
        // Passes no number, so a failure without a server message shows code_request_fail; no
        // countdown runs here.
        sendCode(null, null, listener);
    }

    public void login(String account, String password) {
        if (!canLogin()) {
            return;
        }
        userManager.login(account, password, new MResultListener(this, R.string.login_success, R.string.login_fail));
    }

    public void requestCodeWithCountdown(String account, String password, final GetCodeListener listener) {
        // startCountdown must run before schedule because it creates the timer and task. With a 0
        // delay and a 1000 ms period, the first run gives 59, so the listener sees 59 down to 0,
        // and the run that reaches -1, about 60 seconds after the start, ends the countdown. The
        // code request is sent at the same time.
        countdown = 60;
        startCountdown(listener);
        timer.schedule(timerTask, 0, 1000);
        sendCode(account, password, listener);
    }

    public void signUp(String mobNum, String password, String verifyCode) {
        if (!canLogin()) {
            return;
        }
        userManager.signUp(mobNum, password, verifyCode, new MResultListener(this, R.string.register_success, R.string.register_fail));
    }

    public void loginWithWeixin() {
        loginWithPlatform(Platform.WEIXIN);
    }

    public void resetPassword(String mobNum, String password, String verifyCode) {
        if (!canLogin()) {
            return;
        }
        userManager.resetPassword(mobNum, password, verifyCode, new MResultListener(this, R.string.reset_success, R.string.reset_fail));
    }

    public void loginWithSina() {
        loginWithPlatform(Platform.SINA);
    }

    public void thirdPartyBind(String mobNum, String password, String verifyCode) {
        if (!canLogin()) {
            return;
        }
        userManager.thirdPartyBind(mobNum, password, verifyCode, new MResultListener(this, R.string.bind_success, R.string.bind_fail));
    }

    /**
     * Returns true only when nothing is loading and the network is available, and in that case
     * leaves the loading dialog showing, so callers do not call showLoading themselves.
     */
    protected boolean canLogin() {
        if (!loading) {
            if (!AppContext.isNetworkAvailable()) {
                RemindControl.showToastMessage(context, context.getResources().getString(R.string.network_unable));
                return false;
            } else {
                showLoading();
                return true;
            }
        }
        return false;
    }

    private void startCountdown(final GetCodeListener listener) {
        // Any earlier timer is stopped first so two countdowns never decrement the same field.
        cancelCountdown();
        timer = new Timer();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The value is captured before posting because countdown keeps changing while the
                // Runnable waits for the UI thread.
                final int current = --countdown;
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (current >= 0) {
                            listener.onCountdownTick(current);
                        } else if (current == -1) {
                            cancelCountdown();
                            listener.onCountdownEnd();
                        }
                    }
                });
            }
        };
    }

    private void sendCode(final String mobNum, String email, final GetCodeListener listener) {
        // The code request goes through userManager.autoLogin with both arguments; only a failure
        // stops the countdown.
        userManager.autoLogin(mobNum, email, new UserManager.ResultListener() {
            @Override
            public void onResult(boolean success, String failMsg) {
                if (success) {
                    listener.onCodeSent();
                } else {
                    cancelCountdown();
                    listener.onCodeFailed();
                    if (failMsg != null) {
                        RemindControl.showToastMessage(context, failMsg);
                    } else {
                        // Without a server message the toast depends on the number: code_send_fail
                        // when one was given, code_request_fail when it is null or empty.
                        if (!(TextUtils.isEmpty(mobNum))) {
                            RemindControl.showToast(context, R.string.code_send_fail);
                        } else {
                            RemindControl.showToast(context, R.string.code_request_fail);
                        }
                    }

                }
            }
        });
    }

    /**
     * The null checks let this run more than once, or before any countdown has started; clearing
     * the fields makes startCountdown build new ones.
     */
    public void cancelCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
