/*
 * Exercises the address pages through BaseSwitchActivity hosts. login, logout, until, pause,
 * confirmDialog, toast, string, store and user come from CartTest's static members. Each test
 * opens the list, then acts on its rows or on the add and edit pages the list starts with request
 * 293. It checks both the rows the adapter draws and the addresses the test store holds for the
 * user. A child page's reply is handed back by hand through receiveResult with its result code and
 * intent, and the list is checked after that.
 */
package com.zenravio.snacks.view.module.address;

import static com.zenravio.snacks.view.module.orders.shoppingcart.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.widget.wheelcity.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Delivery addresses: list, add with the region wheels, edit, set default, delete. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

	@Before
	public void setUp() {
		// Each test runs with a logged-in user, whose uid later selects that user's stored
		// addresses.
		login();
	}

	@After
	public void tearDown() {
		logout();
	}

	/** The address list as Me opens it, once loaded. */
	static BaseSwitchActivity openList() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class).putExtra("fragment", AddressFragment.class);
		final BaseSwitchActivity page = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
		// Either an adapter or the visible empty view means loading has finished, so an empty list
		// does not time out.
		until(() -> list(page).getAdapter() != null || page.findViewById(R.id.repair_list_empty).getVisibility() == View.VISIBLE);
		return page;
	}

	static ListView list(Activity page) {
		return (ListView) page.findViewById(R.id.address_list);
	}

	static View row(Activity page, int position) {
		// No header offset is added, so position is the adapter index itself.
		return list(page).getAdapter().getView(position, null, list(page));
	}

	/** Opens the screen page started for request 293 with fragment. */
	static BaseSwitchActivity next(Activity page, Class<?> fragment) {
		ShadowActivity.IntentForResult next = shadowOf(page).getNextStartedActivityForResult();
		// Both the add and the edit page are started with request code 293. Any other code or
		// fragment fails here.
		assertEquals(293, next.requestCode);
		assertEquals(fragment, next.intent.getSerializableExtra("fragment"));
		return Robolectric.buildActivity(BaseSwitchActivity.class, next.intent).setup().get();
	}

	static void type(Activity page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	static WheelView wheel(int id) {
		return (WheelView) ShadowDialog.getLatestDialog().findViewById(id);
	}

	@Test
	public void addressesAreListedAndANewOneIsAddedWithTheRegionWheels() throws Exception {
		final BaseSwitchActivity page = openList();
		assertEquals(1, list(page).getAdapter().getCount());
		assertEquals("收件人 : 张三", text(row(page, 0), R.id.address_name));
		assertTrue(row(page, 0).findViewById(R.id.address_select_state).isSelected());

		pause();
		page.findViewById(R.id.head_right).performClick();
		final BaseSwitchActivity add = next(page, AddAddressFragment.class);
		type(add, R.id.add_address_name, "李四");
		type(add, R.id.add_address_phone_edit, "13900000002");
		type(add, R.id.add_address_street_edit, "长安街2号院");
		add.findViewById(R.id.add_address_province_city_address_edit).performClick();
		// Index 2 on the wheelcity_ccity wheel, with the other wheels as the picker opened them,
		// gives the region text checked below.
		wheel(R.id.wheelcity_ccity).setCurrentItem(2);
		confirmDialog();
		// The field joins the picked parts with two tabs, while the list row later shows them with
		// no separator in front of the street.
		assertEquals("北京市\t\t市辖区\t\t西城区", text(add.getWindow().getDecorView(), R.id.add_address_province_city_address_edit));
		add.findViewById(R.id.head_right).performClick();
		until(add::isFinishing);
		// The add page finishes with result 295, and the edit page in the later test with 294.
		assertEquals(295, shadowOf(add).getResultCode());

		List<Store.Address> saved = store.addresses(user.uid);
		assertEquals(2, saved.size());
		// The new address is stored second and is not the default: type 0, where a default has
		// type 1.
		assertEquals("西城区", saved.get(1).proper);
		assertEquals(0, saved.get(1).type);
		// Pops the list's started intent and answers it with the add page's own result, after
		// which the list holds the second row.
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 295, shadowOf(add).getResultIntent());
		assertEquals(2, list(page).getAdapter().getCount());
		assertEquals("北京市市辖区西城区长安街2号院", text(row(page, 1), R.id.address));
		assertFalse(row(page, 1).findViewById(R.id.address_select_state).isSelected());
	}

	@Test
	public void anIncompleteRegionIsRefusedWithAToast() throws Exception {
		BaseSwitchActivity page = openList();
		pause();
		page.findViewById(R.id.head_right).performClick();
		BaseSwitchActivity add = next(page, AddAddressFragment.class);

		add.findViewById(R.id.add_address_province_city_address_edit).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// Moving only the wheelcity_country wheel leaves the region incomplete. Confirming then
		// shows the please_set_full_address toast, keeps the picker open and leaves the field
		// empty.
		wheel(R.id.wheelcity_country).setCurrentItem(2);
		confirmDialog();
		assertEquals(string(R.string.please_set_full_address), toast());
		assertTrue(picker.isShowing());
		assertEquals("", text(add.getWindow().getDecorView(), R.id.add_address_province_city_address_edit));
	}

	@Test
	public void anAddressIsEditedAndAnotherSetAsDefault() throws Exception {
		// Seeds a second, non-default address (last argument 0) before the list loads, so it
		// becomes row 1 after the default in row 0.
		store.addressSave(user, 0, "李四", "13900000002", "北京市", "市辖区", "东城区", "长安街2号院", 0);
		final BaseSwitchActivity page = openList();

		row(page, 1).findViewById(R.id.address_set_default_address).performClick();
		until(() -> row(page, 1).findViewById(R.id.address_select_state).isSelected());
		assertFalse(row(page, 0).findViewById(R.id.address_select_state).isSelected());
		// Setting a default is exclusive: the new default gets type 1 and the old one drops to 0,
		// in the store as well as on screen.
		assertEquals(1, store.addresses(user.uid).get(1).type);
		assertEquals(0, store.addresses(user.uid).get(0).type);

		pause();
		row(page, 0).findViewById(R.id.address_edit).performClick();
		final BaseSwitchActivity edit = next(page, UpdateAddressFragment.class);
		assertEquals("科技园路1号", text(edit.getWindow().getDecorView(), R.id.add_address_street_edit));
		type(edit, R.id.add_address_street_edit, "科技园路88号");
		edit.findViewById(R.id.head_right).performClick();
		until(edit::isFinishing);
		// Saving an edit returns 294. The store holds the new street before the list is answered,
		// and the row text then joins province, city, district and street.
		assertEquals(294, shadowOf(edit).getResultCode());
		assertEquals("科技园路88号", store.addresses(user.uid).get(0).street);
		shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), 294, shadowOf(edit).getResultIntent());
		assertEquals("广东省深圳市南山区科技园路88号", text(row(page, 0), R.id.address));
	}

	@Test
	public void deletingTheDefaultPassesTheDefaultToTheFirstLeft() throws Exception {
		store.addressSave(user, 0, "李四", "13900000002", "北京市", "市辖区", "东城区", "长安街2号院", 0);
		store.addressSave(user, 0, "王五", "13900000003", "北京市", "市辖区", "西城区", "金融街3号院", 0);
		final BaseSwitchActivity page = openList();

		// Deletes row 0, the default, and confirmDialog answers the confirmation.
		row(page, 0).findViewById(R.id.address_delete).performClick();
		confirmDialog();
		until(() -> list(page).getAdapter().getCount() == 2 && row(page, 0).findViewById(R.id.address_select_state).isSelected());
		List<Store.Address> left = store.addresses(user.uid);
		assertEquals(2, left.size());
		assertEquals("李四", left.get(0).name);
		// The first remaining address becomes the default with type 1, and the other stays 0. The
		// list redraws with row 0 selected.
		assertEquals(1, left.get(0).type);
		assertEquals(0, left.get(1).type);
		assertEquals("收件人 : 李四", text(row(page, 0), R.id.address_name));
		assertFalse(row(page, 1).findViewById(R.id.address_select_state).isSelected());
	}
}
