/*
 * Opens the goods detail screen in a new task for a tapped item in the category goods list,
 * passing the goods id and an enterSource of 4.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.category.CategoryFragment;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class CategoryGoodsClickListener implements GoodsItemClickListener {
	
	final CategoryFragment fragment;
	
	public CategoryGoodsClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position) {
		// Positions at or past the adapter's item count are ignored, so no item is looked up for
		// them and nothing opens.
		if (position < CategoryFragment.getListAdapter(fragment).getItems().size()) {
			Bundle bundle = new Bundle();
			bundle.putInt("goodsId", ((Goods) CategoryFragment.getListAdapter(fragment).getItem(position)).id);
			bundle.putInt("enterSource", 4);
			
			ActivityNavigator.startFragmentActivityNewTask(
					fragment.getActivity(),
					BaseSwitchActivity.class,
					H5GoodsDetailFragment.class, bundle);
		}
	}

}
