package com.zenravio.snacks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenravio.snacks.api.Store;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import unnamed.PrefUtil;
import unnamed.UserManager;

/** Test steps of the cart, checkout and address screens: the seed user logged in, waits, taps, texts. */
public class Shop {

	public static Store store;
	public static Store.User user;

	/** Logs the seed user in as a finished login leaves it. */
	public static void login() {
		store = TestSnacks.api.store();
		user = store.userByPhone("13800000001");
		user.wskey = "k7";
		PrefUtil.saveUidAndWsKey(RuntimeEnvironment.getApplication(), user.uid, user.wskey);
		UserManager.getInstance().getUser().uid = user.uid;
		UserManager.getInstance().getUser().wskey = user.wskey;
	}

	public static void logout() {
		UserManager.getInstance().clearUser();
	}

	/** Runs the main looper, its clock going on, until condition holds. */
	public static void until(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
	}

	/** ActivityNavigator takes one navigation per 1100 ms. */
	public static void pause() throws InterruptedException {
		Thread.sleep(1100);
	}

	public static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	public static void confirmDialog() {
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_remind_confirm).performClick();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static int requests(String srv) {
		return Collections.frequency(TestSnacks.api.requests(), srv);
	}
}
