/*
 * Static helpers for the Me-tab tests: log in through the real login flow, reset login and the
 * navigator click guard between tests, host a fragment in BaseSwitchActivity through its
 * "fragment" extra, and read started intents, toasts, dialogs and the visible text of views.
 * Waiting is delegated to Wait.until, so every helper that loads data runs on the same
 * looper-driven wait.
 */
package com.zenravio.snacks.view.module.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.snacks.R;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.view.base.BaseFragment;
import com.zenravio.snacks.view.base.BaseSwitchActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import unnamed.ActivityNavigator;
import unnamed.LoginManager;
import unnamed.UserManager;

/** Test helpers for the Me tab's screens: log in the seed user, host a fragment, read the screen. */
public class Me {

	public static final String PHONE = "13800000001";

	public static void login() throws Exception {
		// LoginManager needs an activity, so a bare one is built just to host the login.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		new LoginManager(host).login(PHONE, "123456");
		// Login finishes asynchronously; the wait ends once the user manager reports a logged-in
		// user.
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return UserManager.getInstance().isLogin();
			}
		});
	}

	/** Drops a login left by an earlier test and the shared click guard. */
	public static void reset() throws Exception {
		UserManager.getInstance().logout(RuntimeEnvironment.getApplication());
		allowClick();
	}

	public static void allowClick() throws Exception {
		// Sets the navigator's static last-click time back to zero so the next click counts as far
		// outside its time window; without this, a second navigation in the same test can be
		// dropped.
		Field last = ActivityNavigator.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0);
	}

	public static BaseSwitchActivity open(Class<? extends BaseFragment> fragment) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class);
		// BaseSwitchActivity picks the fragment to show from this class extra.
		intent.putExtra("fragment", fragment);
		return Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
	}

	public static Intent next() {
		// Reads from the application's shadow, so it sees starts made by any activity, and each
		// call consumes the intent it returns.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The visible texts under view, joined by "|". */
	public static String texts(View view) {
		// A view that is not visible contributes nothing, and neither do its children.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView) {
			// Each visible text is followed by '|', so a button labelled with a name and a badge
			// of 2 reads "name|2|", which tests match with endsWith.
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static void until(Callable<Boolean> condition) throws Exception {
		Wait.until(condition);
	}
}
