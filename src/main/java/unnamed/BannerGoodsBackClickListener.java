/*
 * Click handler that closes the whole activity hosting the given BannerGoodsListFragment.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.goodslist.BannerGoodsListFragment;

public class BannerGoodsBackClickListener implements View.OnClickListener {
	final BannerGoodsListFragment fragment;

	public BannerGoodsBackClickListener(BannerGoodsListFragment bannerGoodsListFragment) {
		fragment = bannerGoodsListFragment;
	}

	@Override
	public void onClick(View view) {
		// Relies on the fragment being attached, because getActivity() is null after detach.
		fragment.getActivity().finish();
	}
}
