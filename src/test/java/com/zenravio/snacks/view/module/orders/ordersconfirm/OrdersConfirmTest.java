/*
 * Robolectric tests of the order confirmation page, built from the cart of the user that
 * CartTest's shared login sets up. openConfirm passes the ids of every cart line, the way the
 * cart's checkout does, and waits for the preview; the pay tests reuse it. The adapter's item 0 is
 * not a supplier row, so row shifts positions by one and counts subtract one.
 */
package com.zenravio.snacks.view.module.orders.ordersconfirm;

import static com.zenravio.snacks.view.module.orders.shoppingcart.CartTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.address.SelectAddressFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** The order confirmation: preview by supplier, address choice, notes. */
@RunWith(RobolectricTestRunner.class)
public class OrdersConfirmTest {

	@Before
	public void setUp() {
		login();
	}

	@After
	public void tearDown() {
		logout();
	}

	/** The confirm page as the cart's checkout opens it for all cart lines, once loaded. */
	public static BaseSwitchActivity openConfirm() throws Exception {
		// Every line in the user's cart is sent, in cart order, as an Integer list extra.
		ArrayList<Integer> ids = new ArrayList<Integer>();
		for (Store.Line line : store.cart(user.uid)) {
			ids.add(line.id);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseSwitchActivity.class)
				.putExtra("fragment", OrdersConfirmFragment.class).putIntegerArrayListExtra("orders_confirm_list", ids);
		final BaseSwitchActivity page = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
		// A count above 1 means at least one supplier row has loaded beyond item 0.
		until(() -> list(page).getAdapter().getCount() > 1);
		return page;
	}

	static ListView list(Activity page) {
		return (ListView) page.findViewById(R.id.orders_confirm_list);
	}

	static View row(Activity page, int position) {
		return list(page).getAdapter().getView(position + 1, null, list(page));
	}

	@Test
	public void confirmPageShowsTheOrderAndKeepsANotePerSupplier() throws Exception {
		// Two cart lines, which the page shows as two supplier rows.
		store.cartAdd(user, 1, 2, 0);
		store.cartAdd(user, 2, 1, 21);
		BaseSwitchActivity page = openConfirm();

		// Subtracting item 0 leaves only the supplier rows.
		assertEquals(2, list(page).getAdapter().getCount() - 1);
		assertEquals("张三", text(page.getWindow().getDecorView(), R.id.orders_confirm_address_name));
		assertEquals("广东省深圳市南山区科技园路1号", text(page.getWindow().getDecorView(), R.id.orders_confirm_address_detail));
		assertEquals("零食小铺", text(row(page, 0), R.id.item_orders_store_name));
		assertEquals("x2", text(row(page, 0), R.id.item_orders_detail_count));
		// The total for both lines, as the page formats it.
		assertEquals("¥41.70", text(page.getWindow().getDecorView(), R.id.orders_confirm_final_sum));

		row(page, 0).findViewById(R.id.item_orders_confirm_note_edit).performClick();
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText(" 少放辣 ");
		confirmDialog();
		// The confirmed note shows trimmed on the first supplier's row and is not copied to the
		// second.
		assertEquals("少放辣", text(row(page, 0), R.id.item_orders_confirm_note_edit));
		assertEquals("", text(row(page, 1), R.id.item_orders_confirm_note_edit));
	}

	@Test
	public void aChosenAddressReloadsTheOrder() throws Exception {
		store.cartAdd(user, 3, 1, 0);
		// Saves a second address, so the chooser will list two.
		store.addressSave(user, 0, "李四", "13900000002", "北京市", "市辖区", "东城区", "长安街2号", 0);
		final BaseSwitchActivity page = openConfirm();

		// Pauses so that the click opening the chooser is not throttled.
		pause();
		page.findViewById(R.id.orders_confirm_address).performClick();
		ShadowActivity.IntentForResult choose = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(SelectAddressFragment.class, choose.intent.getSerializableExtra("fragment"));
		// The chooser is told which address is currently selected, here id 1.
		assertEquals(1, choose.intent.getIntExtra("address_id", -1));

		final BaseSwitchActivity select = Robolectric.buildActivity(BaseSwitchActivity.class, choose.intent).setup().get();
		final ListView addresses = (ListView) select.findViewById(R.id.address_list);
		until(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
		// The current address is marked as selected in the first row.
		assertTrue(addresses.getAdapter().getView(0, null, addresses).findViewById(R.id.address_select_state).isSelected());
		// Picking position 1 chooses the new address and closes the chooser with RESULT_OK.
		addresses.performItemClick(null, 1, 1);
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());

		// Delivering the chooser's result makes the confirm page reload with the new address.
		shadowOf(page).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		until(() -> "李四".equals(text(page.getWindow().getDecorView(), R.id.orders_confirm_address_name)));
		// The detail is province, city, district and street joined with no separators.
		assertEquals("北京市市辖区东城区长安街2号", text(page.getWindow().getDecorView(), R.id.orders_confirm_address_detail));
	}
}
