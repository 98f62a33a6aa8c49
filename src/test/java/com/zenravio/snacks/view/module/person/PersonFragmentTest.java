package com.zenravio.snacks.view.module.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.collect.CollectFragment;
import com.zenravio.snacks.view.module.login.LoginFragment;
import com.zenravio.snacks.view.module.orders.OrdersActivity;
import com.zenravio.snacks.view.module.orders.OrdersThemeFragment;
import com.zenravio.snacks.view.module.person.setting.FeedbackFragment;
import com.zenravio.snacks.view.module.person.setting.SettingFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import unnamed.ContactResultListener;
import unnamed.PersonCursorListener;
import unnamed.ServiceContactManager;
import unnamed.UserManager;

@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

	@Before
	public void setUp() throws Exception {
		// Clears any login from an earlier test and resets the click guard, so each test starts
		// logged out.
		Me.reset();
		// Resets the fragment's last-load time to zero at the start of each test.
		PersonFragment.setLastLoadTime(0);
	}

	@Test
	public void mePageShowsTheAccountTheBadgesAndOpensItsEntries() throws Exception {
		Me.login();
		Store store = TestSnacks.api.store();
		// Puts two units in the cart of user "1", the user Me.login signs in, so the cart button's
		// badge reads 2.
		store.cartAdd(store.user("1"), 3, 2, 0);
		final BaseSwitchActivity activity = Me.open(PersonFragment.class);
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				// The badge is the last text under the button, so the joined text ends with "|2|".
				return Me.texts(activity.findViewById(R.id.btn_shopping_car)).endsWith("|2|");
			}
		});
		assertEquals("小吃货", ((TextView) activity.findViewById(R.id.account_name)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.account_login_board).getVisibility());
		assertTrue(Me.texts(activity.findViewById(R.id.person_btn_wait_pay)).endsWith("|1|"));
		assertTrue(TestSnacks.api.requests().contains("redPoint"));

		activity.findViewById(R.id.person_item_collect).performClick();
		assertEquals(CollectFragment.class, Me.next().getSerializableExtra("fragment"));
		// Resets the navigator guard between taps so each entry's navigation goes through.
		Me.allowClick();
		activity.findViewById(R.id.person_item_feedback).performClick();
		assertEquals(FeedbackFragment.class, Me.next().getSerializableExtra("fragment"));
		Me.allowClick();
		activity.findViewById(R.id.person_item_setting).performClick();
		assertEquals(SettingFragment.class, Me.next().getSerializableExtra("fragment"));
		Me.allowClick();
		activity.findViewById(R.id.person_btn_wait_send).performClick();
		Intent orders = Me.next();
		assertEquals(OrdersThemeFragment.class, orders.getSerializableExtra("fragment"));
		// The greedy pattern strips everything up to the last dot, leaving the bare class name.
		assertEquals("OrdersWaitSendFragment", orders.getStringExtra("orders_class").replaceAll(".*\\.", ""));
		activity.findViewById(R.id.person_item_mall_order).performClick();
		assertEquals(OrdersActivity.class.getName(), Me.next().getComponent().getClassName());
		activity.findViewById(R.id.person_item_shopping_car).performClick();
		assertEquals("Taobao orders", Me.next().getStringExtra("title"));
	}

	@Test
	public void loggedOutTheBoardOffersLoginAndCollectAsksForLogin() throws Exception {
		BaseSwitchActivity activity = Me.open(PersonFragment.class);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.account_logout_board).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.account_login_board).getVisibility());
		activity.findViewById(R.id.person_item_collect).performClick();
		assertEquals(LoginFragment.class, Me.next().getSerializableExtra("fragment"));
	}

	@Test
	public void pickedAvatarIsUploadedAndNicknameSaved() throws Exception {
		Me.login();
		final BaseSwitchActivity activity = Me.open(PersonFragment.class);
		File png = new File(activity.getCacheDir(), "me.png");
		FileOutputStream out = new FileOutputStream(png);
		// Writes a real 8×8 PNG into the cache so the upload has a decodable file.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		PersonFragment fragment = (PersonFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		MatrixCursor picked = cursorOf(png.getPath());
		// Feeds the listener a one-row cursor, as a completed image picker query would.
		new PersonCursorListener(fragment).onLoadComplete(null, picked);
		picked.close();
		// Upload is asynchronous; the toast marks the point where the avatar has been saved.
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				return "Avatar updated".equals(Me.toast());
			}
		});
		assertTrue(TestSnacks.api.store().user("1").avatar.contains("avatar1-up"));
		assertTrue(((ImageView) activity.findViewById(R.id.account_avatar)).getDrawable() != null);

		MatrixCursor gif = cursorOf("/sdcard/funny.gif");
		// No file is created at this path, so the rejection is based on the path ending in .gif.
		new PersonCursorListener(fragment).onLoadComplete(null, gif);
		gif.close();
		assertEquals("GIF images are not supported", Me.toast());

		BaseSwitchActivity nick = Me.open(ModifyNickFragment.class);
		((EditText) nick.findViewById(R.id.nickname_change_edit)).setText("  零食控 ");
		nick.findViewById(R.id.head_right).performClick();
		assertEquals("零食控", UserManager.getInstance().getUser().getNickname());
		assertEquals("Nickname updated", Me.toast());
		assertTrue(nick.isFinishing());
	}

	@Test
	public void serviceEntryShowsTheContactAndCallsIt() throws Exception {
		// A one-element array lets the anonymous listener record the result.
		final boolean[] fetched = new boolean[1];
		ServiceContactManager.getInstance().requestContact(new ContactResultListener() {
			public void onResult(boolean success, String error) {
				fetched[0] = success;
			}
		});
		// The contact is fetched first, so the service dialog can show the number as soon as it
		// opens.
		Me.until(new Callable<Boolean>() {
			public Boolean call() {
				return fetched[0];
			}
		});
		BaseSwitchActivity activity = Me.open(PersonFragment.class);
		activity.findViewById(R.id.person_item_service).performClick();
		assertTrue(Me.texts(Me.dialog().getWindow().getDecorView()).contains("400-800-1234"));
		// Opening the dialog starts nothing; the call intent appears only after confirm.
		assertNull(Me.next());
		Me.dialog().findViewById(R.id.dialog_remind_confirm).performClick();
		Intent call = Me.next();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-1234", call.getDataString());
	}

	private static MatrixCursor cursorOf(String path) {
		// A single "_data" column, the column the listener reads the picked file path from.
		MatrixCursor cursor = new MatrixCursor(new String[] {"_data"});
		cursor.addRow(new Object[] {path});
		return cursor;
	}
}
