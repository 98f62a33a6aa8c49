/*
 * Tests logout from the settings screen. After logging in, it sets a platform value and a cart
 * badge count, confirms the exit dialog, and checks that the screen closes and that the login,
 * saved user id and badge are cleared. A log line under the platform's tag shows that the platform
 * was signed out. Login, screen opening and taps reuse the LoginTest helpers.
 */
package com.zenravio.snacks.view.module.person.setting;

import static com.zenravio.snacks.view.module.login.LoginTest.logIn;
import static com.zenravio.snacks.view.module.login.LoginTest.open;
import static com.zenravio.snacks.view.module.login.LoginTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.OrdersListTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppUtil;
import unnamed.PrefUtil;
import unnamed.RedPointManager;
import unnamed.UserManager;

/** Log out from settings, signing out of the platform the user came from. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	/** Leaves the screens the test opened, as the user does: a code's countdown stops with its screen. */
	@After
	public void leave() {
		// Runs after every test, including failed ones.
		OrdersListTest.closeScreens();
	}

	@Test
	public void logoutClearsUserAndBadgesAndSignsOutOfQq() throws Exception {
		logIn();
		// A saved id other than "0" shows the login reached the prefs; after logout, "0" is
		// expected.
		assertFalse("0".equals(PrefUtil.getUserId(AppUtil.appContext)));
		// The platform value chosen here determines which sign-out log line the final assertion
		// finds.
		UserManager.getInstance().getUser().setPlatform(1);
		// Sets a non-zero badge count so the reset to zero is visible.
		RedPointManager.getInstance().getInfo().cartNum = 2;

		BaseSwitchActivity activity = open(SettingFragment.class);
		tap(activity, R.id.setting_exit_btn);
		// Runs posted work on the main looper so the exit dialog is showing before the test reads
		// it.
		ShadowLooper.idleMainLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The logout action is on the button with the cancel id, and its label is the exit-confirm
		// string.
		TextView logout = (TextView) dialog.findViewById(R.id.dialog_remind_cancle);
		assertEquals(activity.getString(R.string.dialog_exit_confirm), logout.getText().toString());
		logout.performClick();
		// Lets the logout's posted work finish before checking its effects.
		ShadowLooper.idleMainLooper();

		assertTrue(activity.isFinishing());
		assertFalse(UserManager.getInstance().isLogin());
		assertEquals("0", PrefUtil.getUserId(activity));
		assertEquals(0, RedPointManager.getInstance().getInfo().cartNum);
		assertTrue(ShadowLog.getLogsForTag("QQ").toString().contains("logout"));
	}
}
