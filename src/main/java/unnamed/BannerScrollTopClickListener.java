package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodslist.BannerGoodsListFragment;

/** Scrolls the banner goods list back to its first row. */
public class BannerScrollTopClickListener implements View.OnClickListener {
	final BannerGoodsListFragment fragment;

	public BannerScrollTopClickListener(BannerGoodsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		BannerGoodsListFragment.getListView(fragment).setSelection(0);
	}
}
