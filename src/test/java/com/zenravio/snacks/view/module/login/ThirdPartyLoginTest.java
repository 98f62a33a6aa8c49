/*
 * Tests QQ, WeChat and Weibo sign-in from the login screen. Each sign-in here yields a server user
 * that still needs a phone, so the login screen starts the bind screen for a result.
 * untilBindScreen waits for that start and checks its request code and fragment. Robolectric only
 * records the start, so a test opens the recorded intent itself and feeds the bind screen's result
 * back with receiveResult. Each test begins logged out after a pause and closes its screens at the
 * end.
 */
package com.zenravio.snacks.view.module.login;

import static com.zenravio.snacks.view.module.login.LoginTest.enterSmsCode;
import static com.zenravio.snacks.view.module.login.LoginTest.open;
import static com.zenravio.snacks.view.module.login.LoginTest.tap;
import static com.zenravio.snacks.view.module.login.LoginTest.toast;
import static com.zenravio.snacks.view.module.login.LoginTest.type;
import static com.zenravio.snacks.view.module.login.LoginTest.untilFinished;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.wxapi.WXEntryActivity;
import com.zenravio.snacks.view.module.orders.OrdersListTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import unnamed.AppUtil;
import unnamed.PrefUtil;
import unnamed.UserManager;

/** Sign in with QQ, WeChat or Weibo, and bind a phone when the server asks for it. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

	/** Leaves the screens the test opened, as the user does: a code's countdown stops with its screen. */
	@After
	public void leave() {
		OrdersListTest.closeScreens();
	}

	@Before
	public void logOut() throws Exception {
		UserManager.getInstance().logout(AppUtil.appContext);
		// Sleeps 1.1 s so this test's first screen open cannot fall within 1.1 s of the previous
		// test's last one, the window in which a new page open is ignored.
		Thread.sleep(1100);
	}

	@Test
	public void qqUserBindsAPhoneAndIsLoggedIn() throws Exception {
		final BaseSwitchActivity login = open(LoginFragment.class);
		tap(login, R.id.login_qq);
		ShadowActivity.IntentForResult bind = untilBindScreen(login);
		// The login_no_bind toast tells the user a phone must be bound.
		assertEquals(login.getString(R.string.login_no_bind), toast());
		// The user is already logged in with the QQ account; its server record holds an openid and
		// a nickname built from that openid.
		Store.User user = TestSnacks.api.store().user(UserManager.getInstance().getUser().getUid());
		assertTrue(user.openid.startsWith("openid-"));
		assertEquals("QQ " + user.openid, user.nickname);

		// Builds the bind screen from the recorded intent, as the system would have.
		BaseSwitchActivity bindScreen = open(bind.intent);
		enterSmsCode(bindScreen, "13900000021");
		type(bindScreen, R.id.login_pwd_edit, "abc123");
		tap(bindScreen, R.id.login_btn);
		untilFinished(bindScreen);
		assertEquals(bindScreen.getString(R.string.bind_success), toast());
		// user is the same store record read before binding, so these checks see the server's
		// update to it.
		assertEquals("13900000021", user.mobiNum);
		assertFalse(user.needBind);

		// Handing the bind screen's result back makes the login screen finish with result code
		// 291.
		shadowOf(login).receiveResult(bind.intent, shadowOf(bindScreen).getResultCode(), shadowOf(bindScreen).getResultIntent());
		assertTrue(login.isFinishing());
		assertEquals(291, shadowOf(login).getResultCode());
	}

	@Test
	public void leavingTheBindScreenUnboundLogsTheUserOut() throws Exception {
		BaseSwitchActivity login = open(LoginFragment.class);
		tap(login, R.id.login_qq);
		ShadowActivity.IntentForResult bind = untilBindScreen(login);
		assertTrue(UserManager.getInstance().isLogin());
		// A cancelled result with no data is what the login screen gets when the user backs out of
		// binding.
		shadowOf(login).receiveResult(bind.intent, android.app.Activity.RESULT_CANCELED, null);
		untilFinished(login);
		assertFalse(UserManager.getInstance().isLogin());
		// After that logout the stored user id reads "0".
		assertEquals("0", PrefUtil.getUserId(login));
	}

	@Test
	public void weChatAnswersThroughWXEntryActivity() throws Exception {
		final BaseSwitchActivity login = open(LoginFragment.class);
		tap(login, R.id.login_weixin);
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(login).peekNextStartedActivityForResult() != null;
			}
		});
		// WeChat replies by starting WXEntryActivity; building it from the recorded intent
		// delivers the reply, and it finishes at once.
		Intent answer = shadowOf(login).getNextStartedActivityForResult().intent;
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
		assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
		untilBindScreen(login);
		Store.User user = TestSnacks.api.store().user(UserManager.getInstance().getUser().getUid());
		assertTrue(user.openid.startsWith("wx_wxcode-YOUR_WX_APP_ID-"));
		// The nickname comes from the server's WeChat profile, not from the openid as with QQ.
		assertEquals(TestSnacks.api.store().wechat.nickname, user.nickname);
	}

	@Test
	public void weiboSignInReachesTheServer() throws Exception {
		final BaseSwitchActivity login = open(LoginFragment.class);
		tap(login, R.id.login_weibo);
		untilBindScreen(login);
		Store.User user = TestSnacks.api.store().user(UserManager.getInstance().getUser().getUid());
		// The test expects platform value 3 for a Weibo sign-in.
		assertEquals(3, user.platform);
		assertTrue(user.openid.startsWith("50000000"));
	}

	private static ShadowActivity.IntentForResult untilBindScreen(final BaseSwitchActivity login) throws Exception {
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the recorded start in place, so getNextStartedActivityForResult can
				// take it once the wait ends.
				return shadowOf(login).peekNextStartedActivityForResult() != null;
			}
		});
		ShadowActivity.IntentForResult bind = shadowOf(login).getNextStartedActivityForResult();
		// The login screen asks for the bind result under request code 292, which its result
		// handling matches.
		assertEquals(292, bind.requestCode);
		assertEquals(BindMobiFragment.class, bind.intent.getSerializableExtra("fragment"));
		return bind;
	}
}
