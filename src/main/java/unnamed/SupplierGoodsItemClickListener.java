/*
 * Item click handler for the supplier goods list that opens the tapped goods in the H5 goods
 * detail screen, in a new task.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.module.goodslist.SupplierGoodsListFragment;

public class SupplierGoodsItemClickListener implements GoodsItemClickListener {
	final SupplierGoodsListFragment fragment;

	public SupplierGoodsItemClickListener(SupplierGoodsListFragment supplierGoodsListFragment) {
		fragment = supplierGoodsListFragment;
	}

	@Override
	public void onItemClick(int i) {
		Bundle bundle = new Bundle();
		// The adapter item at index i is cast to Goods, and only its id is sent.
		bundle.putInt("goodsId", ((Goods) SupplierGoodsListFragment.getAdapter(fragment).getItem(i)).id);
		// Same source tag 15 as the banner goods list.
		bundle.putInt("enterSource", 15);
		ActivityNavigator.startFragmentActivityNewTask(fragment.getActivity(), BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
	}
}
