/*
 * Tests the SMS-code screens for registration and password reset, reusing LoginTest's steps to
 * open a fragment, pass the image captcha and fill in the code. Each test starts logged out and
 * closes its screens afterwards so no countdown keeps running into the next test. Checks go to the
 * UI, through toasts, button state and the activity finishing, and to the test API's store of
 * users, codes and request counts.
 */
package com.zenravio.snacks.view.module.login;

import static com.zenravio.snacks.view.module.login.LoginTest.enterCaptcha;
import static com.zenravio.snacks.view.module.login.LoginTest.enterSmsCode;
import static com.zenravio.snacks.view.module.login.LoginTest.open;
import static com.zenravio.snacks.view.module.login.LoginTest.requests;
import static com.zenravio.snacks.view.module.login.LoginTest.tap;
import static com.zenravio.snacks.view.module.login.LoginTest.toast;
import static com.zenravio.snacks.view.module.login.LoginTest.type;
import static com.zenravio.snacks.view.module.login.LoginTest.untilFinished;
import static com.zenravio.snacks.view.module.login.LoginTest.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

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
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import unnamed.AppUtil;
import unnamed.LoginManager;
import unnamed.UserManager;

/** Register and reset the password with an SMS code after the image captcha. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

	/** Leaves the screens the test opened, as the user does: a code's countdown stops with its screen. */
	@After
	public void leave() {
		OrdersListTest.closeScreens();
	}

	@Before
	public void logOut() {
		UserManager.getInstance().logout(AppUtil.appContext);
	}

	@Test
	public void registerWithSmsCode() throws Exception {
		BaseSwitchActivity activity = open(RegisterFragment.class);
		// Leaves the code button selected and counting down, which the next two assertions check.
		enterSmsCode(activity, "13900000009");
		Button codeButton = (Button) activity.findViewById(R.id.login_code_btn);
		assertTrue(codeButton.isSelected());
		// The label is a running number followed by the wait text.
		assertTrue(codeButton.getText().toString().endsWith(activity.getString(R.string.login_wait_get_code)));
		type(activity, R.id.login_pwd_edit, "abc123");
		tap(activity, R.id.login_btn);
		untilFinished(activity);
		assertEquals(activity.getString(R.string.register_success), toast());
		// Registration ends with the same result code as a login and leaves the new user logged
		// in.
		assertEquals(291, shadowOf(activity).getResultCode());
		Store.User user = TestSnacks.api.store().userByPhone("13900000009");
		// The server keeps the password exactly as typed.
		assertEquals("abc123", user.password);
		assertEquals(user.uid, UserManager.getInstance().getUser().getUid());
	}

	@Test
	public void wrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
		BaseSwitchActivity activity = open(RegisterFragment.class);
		enterSmsCode(activity, "13900000008");
		// Picks a six-digit code that is sure to differ from the stored one: 222222 if the stored
		// code is 111111, otherwise 111111.
		type(activity, R.id.login_code_edit, TestSnacks.api.store().smsCode("13900000008").equals("111111") ? "222222" : "111111");
		type(activity, R.id.login_pwd_edit, "abc123");
		tap(activity, R.id.login_btn);
		untilToast("短信验证码错误");
		assertFalse(activity.isFinishing());
		// A refused code creates no account on the server.
		assertNull(TestSnacks.api.store().userByPhone("13900000008"));
	}

	@Test
	public void emptyPhoneIsCaughtBeforeTheCodeRequest() throws Exception {
		BaseSwitchActivity activity = open(RegisterFragment.class);
		// The captcha is entered but the phone is left empty, so the phone check must refuse the
		// tap.
		enterCaptcha(activity);
		tap(activity, R.id.login_code_btn);
		ShadowLooper.idleMainLooper();
		assertEquals(activity.getString(R.string.login_edit_err_phone_null), toast());
		assertEquals(1, requests("getCode"));
	}

	@Test
	public void codeButtonCountsDownAndComesBack() throws Exception {
		BaseSwitchActivity activity = open(RegisterFragment.class);
		enterSmsCode(activity, "13900000007");
		final Button codeButton = (Button) activity.findViewById(R.id.login_code_btn);
		assertTrue(codeButton.getText().toString().matches("\\d+" + activity.getString(R.string.login_wait_get_code)));
		// countdown is a private field of LoginManager, so reflection makes it writable.
		Field countdown = LoginManager.class.getDeclaredField("countdown");
		countdown.setAccessible(true);
		// Setting it to 2 on the fragment's presenter makes the button come back within about two
		// ticks instead of the full wait.
		countdown.setInt(((RegisterFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).presenter, 2);
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return !codeButton.isSelected();
			}
		});
		// When the countdown ends the label returns to get_code and the button can be tapped
		// again.
		assertEquals(activity.getString(R.string.get_code), codeButton.getText().toString());
		assertTrue(codeButton.isEnabled());
	}

	@Test
	public void resetForgottenPassword() throws Exception {
		BaseSwitchActivity activity = open(ForgetPwdFragment.class);
		enterSmsCode(activity, "13800000001");
		type(activity, R.id.login_pwd_edit, "newpwd1");
		// Reset is submitted with the header's right button, not with the login button.
		tap(activity, R.id.head_right);
		untilFinished(activity);
		assertEquals(activity.getString(R.string.change_pwd_success), toast());
		// The account still exists after the reset, now with the new password.
		assertNotNull(TestSnacks.api.store().userByPhone("13800000001"));
		assertEquals("newpwd1", TestSnacks.api.store().userByPhone("13800000001").password);
	}
}
