/*
 * Checks the counts the goods page leaves in RedPointManager. The test logs in and puts goods into
 * user 1's cart on the test server. It then primes an order count of its own, opens goods 7 in
 * BaseSwitchActivity and waits for the cart badge to show the server's cart total.
 */
package unnamed;

import static com.zenravio.snacks.view.module.login.LoginTest.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.Wait;
import com.zenravio.snacks.api.Store;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.orders.OrdersListTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The cart badge of the goods page asks for the cart count only and keeps the order counts. */
@RunWith(RobolectricTestRunner.class)
public class RedPointTest {

	/** Leaves the screens the test opened, as the user does: a code's countdown stops with its screen. */
	@After
	public void leave() {
		OrdersListTest.closeScreens();
	}

	@Test
	public void goodsPageCartBadgeCountsTheCartOnly() throws Exception {
		logIn();
		Store store = TestSnacks.api.store();
		// Adds 2 of goods 3 in its default sku (skuId 0) to user 1's cart on the test server.
		store.cartAdd(store.user("1"), 3, 2, 0);
		// Sums every cart line rather than taking 2, since the cart may already hold lines; for
		// example, 1 of another goods plus these 2 gives "3".
		int count = 0;
		for (Store.Line line : store.cart("1")) {
			count += line.num;
		}
		final String cartNum = String.valueOf(count);
		RedPointManager.getInstance().clearInfo();
		// 9 is set here, not fetched, so the last assertions show the page left the order counts
		// alone while replacing the cart count.
		RedPointManager.getInstance().getInfo().waitPayNum = 9;

		Intent intent = new Intent(AppUtil.appContext, BaseSwitchActivity.class).putExtra("fragment", H5GoodsDetailFragment.class)
				.putExtra("goodsId", 7).putExtra("enterSource", 3);
		BaseSwitchActivity activity = Robolectric.buildActivity(BaseSwitchActivity.class, intent).setup().get();
		final TextView badge = (TextView) activity.findViewById(R.id.goods_detail_cart_num);
		// Polls until the badge is visible and shows exactly the cart total, because the count
		// comes back from the HTTP test server.
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return badge.getVisibility() == View.VISIBLE && cartNum.equals(badge.getText().toString());
			}
		});
		assertEquals(9, RedPointManager.getInstance().getInfo().waitPayNum);
		assertEquals(cartNum, String.valueOf(RedPointManager.getInstance().getInfo().cartNum));
	}
}
