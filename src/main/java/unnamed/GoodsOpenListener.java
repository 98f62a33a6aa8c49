/*
 * Opens the detail page of a collected goods when its cell is tapped. It reads the goods from the
 * fragment's goods service by index, then starts BaseSwitchActivity hosting H5GoodsDetailFragment
 * with the goods id, a source code and the index.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class GoodsOpenListener implements OnGoodsClickListener {
	
	final CollectGoodsFragment fragment;
	
	public GoodsOpenListener(CollectGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGoodsClick(int position) {
		// In edit mode the tap is ignored.
		if (!CollectGoodsFragment.getAdapter(fragment).editMode) {
			Bundle bundle = new Bundle();
			// With no service or no collect list, nothing opens. The position indexes that list
			// directly, so position 3 opens the fourth collected goods.
			if (CollectGoodsFragment.getGoodsService(fragment) != null && CollectGoodsFragment.getGoodsService(fragment).getCollects() != null) {
				bundle.putInt("goodsId", ((Goods) CollectGoodsFragment.getGoodsService(fragment).getCollects().get(position)).id);
				bundle.putInt("enterSource", 9);
				bundle.putInt("position", position);
				ActivityNavigator.startFragmentActivity(
						fragment.getActivity(), BaseSwitchActivity.class,
						H5GoodsDetailFragment.class, bundle);
			}
		}
	}

}
