/*
 * Item click handler for the brand group list that opens the tapped goods in the H5 goods detail
 * screen, in a new task.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.home.BrandGroupFragment;

public class BrandGroupItemClickListener implements GoodsItemClickListener {
	final BrandGroupFragment fragment;

	public BrandGroupItemClickListener(BrandGroupFragment brandGroupFragment) {
		fragment = brandGroupFragment;
	}

	@Override
	public void onItemClick(int i) {
		Bundle bundle = new Bundle();
		// The adapter item at index i is cast to Goods, and only its id is sent.
		bundle.putInt("goodsId", ((Goods) BrandGroupFragment.getAdapter(fragment).getItem(i)).id);
		// Source tag 16, where the banner and supplier lists send 15.
		bundle.putInt("enterSource", 16);
		ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(), BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
	}
}
