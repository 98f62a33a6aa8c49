/*
 * Covers password login on LoginFragment hosted by BaseSwitchActivity, and provides static steps
 * that the register and third-party tests import. open builds the host with the fragment class as
 * an extra; type and tap act on views by id; toast, untilToast and untilFinished read or wait for
 * visible results; requests counts entries in the test API's request log by service name.
 * enterSmsCode chains phone entry, enterCaptcha and the code button, then waits until both the
 * stored code and the countdown exist. Each test starts logged out and ends by closing its
 * screens.
 */
package com.zenravio.snacks.view.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.OrdersListTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;

import unnamed.AppUtil;
import unnamed.DeviceUtil;
import unnamed.PrefUtil;
import unnamed.UserManager;

/** Log in with phone and password, and the form's checks; steps shared by the account tests. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void logOut() {
		// Clears the session and stored ids so each test starts logged out, whatever an earlier
		// test left behind.
		UserManager.getInstance().logout(AppUtil.appContext);
	}

	/** Leaves the screens the test opened, as the user does: a code's countdown stops with its screen. */
	@After
	public void leave() {
		OrdersListTest.closeScreens();
	}

	@Test
	public void logInWithPhoneAndPassword() throws Exception {
		BaseSwitchActivity activity = logIn();
		assertEquals(activity.getString(R.string.login_success), toast());
		// The result code 291 and the success extra are what the caller of the login screen
		// receives.
		assertEquals(291, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("result_key_is_success", false));
		// The uid and wskey kept in preferences must match the server's record of the seed user.
		Store.User user = TestSnacks.api.store().userByPhone("13800000001");
		assertTrue(UserManager.getInstance().isLogin());
		assertEquals(user.uid, PrefUtil.getUserId(activity));
		assertEquals(user.wskey, PrefUtil.getWsKey(activity));
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		BaseSwitchActivity activity = open(LoginFragment.class);
		type(activity, R.id.login_phone_edit, "13800000001");
		type(activity, R.id.login_pwd_edit, "654321");
		tap(activity, R.id.login_btn);
		// The toast text is the server's reply, so the test waits for the request to finish rather
		// than idling once.
		untilToast("手机号或密码错误");
		// A refused login leaves the screen open and nobody logged in.
		assertFalse(activity.isFinishing());
		assertFalse(UserManager.getInstance().isLogin());
	}

	@Test
	public void invalidPhoneIsCaughtBeforeAnyRequest() throws Exception {
		BaseSwitchActivity activity = open(LoginFragment.class);
		type(activity, R.id.login_phone_edit, "12345");
		type(activity, R.id.login_pwd_edit, "123456");
		tap(activity, R.id.login_btn);
		// Only the main looper is idled; the zero count of mobiCommit below shows the form check
		// stopped the request.
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.login_edit_err_phone_or_pwd_rule), toast());
		assertEquals(0, requests("mobiCommit"));
	}

	@Test
	public void offlineLoginOnlyTellsTheUser() throws Exception {
		BaseSwitchActivity activity = open(LoginFragment.class);
		// Clearing the active network makes the app see no connection.
		shadowOf(AppUtil.appContext.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
		type(activity, R.id.login_phone_edit, "13800000001");
		type(activity, R.id.login_pwd_edit, "123456");
		tap(activity, R.id.login_btn);
		// Asserted straight after the tap with no wait, so the offline toast appears during the
		// click itself and no request follows.
		assertEquals(activity.getString(R.string.not_network), toast());
		assertEquals(0, requests("mobiCommit"));
	}

	// Steps on the account screens, shared by the account and share tests.


	/** Logs the seed user in on the login screen; returns that screen, closed. */
	public static BaseSwitchActivity logIn() throws Exception {
		BaseSwitchActivity activity = open(LoginFragment.class);
		type(activity, R.id.login_phone_edit, "13800000001");
		type(activity, R.id.login_pwd_edit, "123456");
		// Filling both fields enables the button; checking it here separates a disabled button
		// from a failed login.
		assertTrue(activity.findViewById(R.id.login_btn).isEnabled());
		tap(activity, R.id.login_btn);
		// Success shows as the screen finishing once the server has answered.
		untilFinished(activity);
		return activity;
	}

	public static BaseSwitchActivity open(Class<?> fragment) {
		// The fragment class travels as a Serializable extra named fragment, which the host reads
		// to choose its content.
		return open(new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class).putExtra("fragment", fragment));
	}

	public static BaseSwitchActivity open(Intent intent) {
		return OrdersListTest.open(BaseSwitchActivity.class, intent);
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown; otherwise reads the text from the toast_text
		// view of the toast's custom layout.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	public static void untilToast(final String text) throws Exception {
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				// Calling equals on the expected text keeps a null toast from throwing while the
				// poll waits.
				return text.equals(toast());
			}
		});
	}

	public static void untilFinished(final Activity activity) throws Exception {
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}

	public static int requests(String srv) {
		// Counts exact matches of the service name in the request log; zero means the request was
		// never sent.
		return Collections.frequency(TestSnacks.api.requests(), srv);
	}

	/** Waits for the captcha the screen asked for and types it in. */
	public static void enterCaptcha(final Activity activity) throws Exception {
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				// Both must hold: a captcha stored for this device and the refresh control
				// enabled.
				return captcha() != null && activity.findViewById(R.id.login_img_code_refresh).isEnabled();
			}
		});
		type(activity, R.id.login_img_code_edit, captcha());
	}

	/** Asks for the SMS code of phone and types it in. */
	public static void enterSmsCode(Activity activity, final String phone) throws Exception {
		// The phone goes in before the captcha so the code request below carries it.
		type(activity, R.id.login_phone_edit, phone);
		enterCaptcha(activity);
		tap(activity, R.id.login_code_btn);
		final View codeButton = activity.findViewById(R.id.login_code_btn);
		// The code is stored before the app has the answer; the countdown shows once it has.
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return TestSnacks.api.store().smsCode(phone) != null && codeButton.isSelected();
			}
		});
		// Types the code the server stored for this phone, so the submit that follows passes the
		// code check.
		type(activity, R.id.login_code_edit, TestSnacks.api.store().smsCode(phone));
	}

	/** The captcha the stand-in issued to this device (the app sends a missing id as "null"). */
	static String captcha() {
		// String.valueOf turns a null IMEI into a string key rather than throwing.
		return TestSnacks.api.store().captcha(String.valueOf(DeviceUtil.getImei(AppUtil.appContext)));
	}
}
