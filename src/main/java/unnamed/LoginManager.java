/*
 * Sends login-related requests to UserManager for one Activity context and drives the code-request
 * countdown. Each request method first passes canStartLogin, which refuses while a request is
 * loading or the network is down and otherwise shows the progress dialog. Results return through
 * callback objects that read its package-private fields and call saveUser or onLoginSuccess. The
 * context must be an Activity, because it is cast to set a result and to finish it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.User;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Login control manager
 */
public class LoginManager {
	Context context;
	UserManager loginService;
	/**
	 * Set by showLoading and cleared only by LoginDismissListener, so hideLoading alone does not
	 * reset it.
	 */
	boolean isLoading = false;

	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Reset to 60 by requestCode before the countdown task is scheduled. The manager itself is
	 * handed to CountdownTask.
	 */
	int countdown;

	public LoginManager(Context context) {
		this.context = context;
		this.loginService = UserManager.getInstance();
	}

	void saveUser(User user) {
		PrefUtil.saveUser(context, user);
		PrefUtil.saveUidAndWsKey(context, user.getUid(), user.getWSKey());
	}

	/**
	 * The result is set before finish() so that it is delivered to the activity that started this
	 * one.
	 */
	void onLoginSuccess(User user, int successMsgId) {
		saveUser(user);
		DialogUtils.showToastResource(context, successMsgId);
		setResultSuccess();
		((Activity) context).finish();
	}
	
	/**
	 * The loading dialog shown by canStartLogin is hidden again by ThirdPartyLoginCallback when
	 * authorization returns.
	 */
	private void loginWithPlatform(SharePlatform platform) {
		if(canStartLogin()) {
			ShareManager.getHandler(platform, (Activity) context)
			.authorize(new ThirdPartyLoginCallback(this, platform));
		}
	}
	
	private void sendCode(String phone, String imgCode, CountdownListener callback) {
		loginService.requestImgCode(phone, imgCode, new GetCodeCallback(this, callback, phone));
	}
	
	/**
	 * A cancelled Timer cannot be reused, so a fresh one is created. Scheduling the task is left
	 * to requestCode.
	 */
	private void startCountdown(CountdownListener callback) {
		cancelTimers();
		
		timer = new Timer();
		timerTask = new CountdownTask(this, callback);
	}

	/**
	 * @return check status for login, if matched, start loading
	 */
	private boolean canStartLogin() {
		boolean canLogin = false;
		// A second request while one is loading is ignored without any message.
		if (isLoading) {
			// 正在登陆
		} else if (!AppContext.isNetworkAvailable()) {
			// 网络不可用
			DialogUtils.showToast(context, context.getResources()
					.getString(R.string.not_network));
		} else {
			showLoading();
			canLogin = true;
		}

		return canLogin;
	}

	final void showLoading() {
		DialogUtils.showProgressById(context, R.string.login_loading, new LoginDismissListener(this));
		isLoading = true;
	}

	final void hideLoading() {
		DialogUtils.dismissProgressDialog();
	}

	private void setResultSuccess() {
		Intent intent = new Intent();
		// The caller of this activity reads this boolean extra along with the result code.
		intent.putExtra("result_key_is_success", true);
		((Activity) context).setResult(291, intent);
	}

	/**
	 * login with QQ account
	 */
	public void loginQQ() {
		loginWithPlatform(SharePlatform.QQ);
	}
	
	/**
	 * login with phone number and password
	 */
	public void login(String phone, String password) {
		if(canStartLogin()) {
			// login
			loginService.loginWithPassword(phone, password,
					new UserInfoCallback(this, R.string.login_success, R.string.login_fail));
		}
	}
	
	public void register(String phone, String validCode, String password) {
		if(canStartLogin()) {
			loginService.loginBySms(phone, validCode, password,
						new UserInfoCallback(this, R.string.register_success, R.string.register_fail));
		} 
	}

	public void requestCode(String phone, String imgCode, CountdownListener callback) {
		// The counter is reset before the timer starts, so the first tick sees the full 60.
		countdown = 60;
		
		startCountdown(callback);
		// A delay of 0 and a period of 1000 run the first tick at once and then one tick every
		// second.
		timer.schedule(timerTask, 0, 1000);

		// The countdown starts before the request is sent, so the button counts down while the
		// request is pending.
		sendCode(phone, imgCode, callback);
	}

	public void requestCodeForReset(CountdownListener callback) {
		sendCode(null, null, callback);
	}
	
	/**
	 * login with weixin account
	 */
	public void loginWeixin() {
		loginWithPlatform(SharePlatform.WEIXIN);
	}
	
	/**
	 * change password
	 */
	public void changePassword(String phone, String code, String password) {
		if (canStartLogin()) {
			loginService.bindPhone(phone, code, password,
					new UserInfoCallback(this, R.string.change_pwd_success, R.string.change_pwd_fail));

		} 
	}

	/**
	 * login with sina account
	 */
	public void loginSina() {
		loginWithPlatform(SharePlatform.SINA);
	}

	/**
	 * Bind account
	 */
	public void bindAccount(String phone, String code, String password) {
		if (canStartLogin()) {
			loginService.resetPassword(phone, code, password,
					new UserInfoCallback(this, R.string.bind_success, R.string.bind_fail));
		}
	}
	
	/**
	 * Fields are nulled after cancelling, so a second call does nothing.
	 */
	public void cancelTimers() {
		if(null != timer) {
			timer.cancel();
			timer = null;
		}
		
		if(null != timerTask) {
			timerTask.cancel();
			timerTask = null;
		}
	}
}
