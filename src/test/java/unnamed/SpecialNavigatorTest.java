/*
 * Checks how SpecialNavigator.openSpecial turns a special's link into a screen. Each call builds a
 * Special with the given link type and value, and the intent Robolectric recorded is then checked
 * for its target and extras. Link types 1 to 4 are checked by the fragment class in the "fragment"
 * extra, and type 5 by the WebAcitivity component itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenravio.snacks.Browse;
import com.zenravio.snacks.TestSnacks;
import com.zenravio.snacks.data.bean.Link;
import com.zenravio.snacks.data.bean.Special;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.module.goodslist.BannerGoodsListFragment;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.module.subject.SubjectListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each link type of a banner or special opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SpecialNavigatorTest {

	/**
	 * Serves only as the context to start from; JUnit creates a new test instance, and so a new
	 * activity, for each test method.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private Intent open(int type, String value) throws Exception {
		Special special = new Special();
		special.id = 9;
		special.title = "新春零食节";
		special.link = new Link();
		special.link.type = type;
		special.link.value = value;
		Browse.allowTap();
		SpecialNavigator.openSpecial(activity, special, 13);
		// Takes the next intent from the shadow's queue of started activities, so each call
		// returns the intent its own openSpecial started, or null if it started none.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void eachLinkTypeOpensItsScreen() throws Exception {
		// The link value arrives as text and comes back as an int extra: "5" gives subjectid 5.
		Intent subject = open(1, "5");
		assertEquals(H5SubjectDetailFragment.class, subject.getSerializableExtra("fragment"));
		assertEquals(5, subject.getIntExtra("subjectid", 0));

		Intent subjects = open(2, "2");
		assertEquals(SubjectListFragment.class, subjects.getSerializableExtra("fragment"));
		assertEquals(2, subjects.getIntExtra("subjectid", 0));

		Intent goods = open(3, "3");
		assertEquals(H5GoodsDetailFragment.class, goods.getSerializableExtra("fragment"));
		assertEquals(3, goods.getIntExtra("goodsId", 0));
		// 13 is the third argument given to openSpecial, passed through unchanged.
		assertEquals(13, goods.getIntExtra("enterSource", 0));

		Intent banner = open(4, "101");
		assertEquals(BannerGoodsListFragment.class, banner.getSerializableExtra("fragment"));
		assertEquals(101, banner.getIntExtra("bannerId", 0));
		// Banner lists also get the special's title, checked under the key "bannerTilte" as
		// written.
		assertEquals("新春零食节", banner.getStringExtra("bannerTilte"));

		// For type 5 the value is a full URL on the test server, handed on untouched as "url".
		String page = TestSnacks.api.root() + "/h5/lucky.html";
		Intent web = open(5, page);
		assertEquals(WebAcitivity.class.getName(), web.getComponent().getClassName());
		assertEquals(page, web.getStringExtra("url"));
		assertEquals("新春零食节", web.getStringExtra("title"));
	}
}
