/*
 * Opens the screen a Special links to. A null special does nothing. Otherwise a request with the
 * special's id is sent first, then link.type picks the target: 1 is the subject H5 detail, 2 the
 * subject list, 3 the goods H5 detail with enterSource, 4 the banner goods list with the title,
 * and 5 a web page of link.value. Types 1 to 4 start BaseSwitchActivity in a new task that hosts
 * the fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenravio.snacks.data.bean.Special;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.goodsdetail.WebAcitivity;
import com.zenravio.snacks.view.module.goodslist.BannerGoodsListFragment;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.module.subject.SubjectListFragment;

/** Opens the screen a banner or special links to; enterSource tells the goods detail where it came from. */
public class SpecialNavigator {

	public static void open(Context context, Special special, int enterSource) {
		openSpecial(context, special, enterSource);
	}

	public static void openSpecial(Context context, Special special, int enterSource) {
		if (special == null) {
			return;
		}
		RequestSender.sendPagedRequest(special.id, 2, 0);
		Bundle bundle = new Bundle();
		// Any other type stops after the request, and no screen opens.
		switch (special.link.type) {
			case 1:
				// For types 1 to 4, link.value must be an integer string; otherwise
				// Integer.parseInt throws NumberFormatException out of this method.
				bundle.putInt("subjectid", Integer.parseInt(special.link.value));
				ActivityNavigator.startFragmentActivityNewTask(context, BaseSwitchActivity.class, H5SubjectDetailFragment.class, bundle);
				break;
			case 2:
				bundle.putInt("subjectid", Integer.parseInt(special.link.value));
				ActivityNavigator.startFragmentActivityNewTask(context, BaseSwitchActivity.class, SubjectListFragment.class, bundle);
				break;
			case 3:
				bundle.putInt("goodsId", Integer.parseInt(special.link.value));
				bundle.putInt("enterSource", enterSource);
				ActivityNavigator.startFragmentActivityNewTask(context, BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
				break;
			case 4:
				bundle.putInt("bannerId", Integer.parseInt(special.link.value));
				bundle.putString("bannerTilte", special.title);
				ActivityNavigator.startFragmentActivityNewTask(context, BaseSwitchActivity.class, BannerGoodsListFragment.class, bundle);
				break;
			case 5:
				// The web page is started through the given context directly, not through the
				// new-task helper.
				Intent intent = new Intent(context, WebAcitivity.class);
				intent.putExtra("title", special.title);
				intent.putExtra("url", special.link.value);
				context.startActivity(intent);
				break;
			default:
				break;
		}
	}
}
