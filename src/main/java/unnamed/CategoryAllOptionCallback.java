/*
 * After a successful refresh, puts a title-only SubClassify at the front of the category
 * fragment's sub-category list, shows that list in the grid and selects the new first cell.
 * Failures are ignored.
 */
package unnamed;

import com.zenravio.snacks.data.bean.SubClassify;
import com.zenravio.snacks.view.module.category.CategoryFragment;

public class CategoryAllOptionCallback implements RefreshListener {
	
	final CategoryFragment fragment;
	
	public CategoryAllOptionCallback(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess() {
		SubClassify allOption = new SubClassify();
		allOption.title = "全部";
		// Inserting at index 0 lets CategoryItemClickListener treat grid position 0 as the whole
		// category rather than as a sub-category.
		CategoryFragment.getGoodsLoader(fragment)
				.getSubClassifies().add(0, allOption);
		CategoryFragment.getGridAdapter(fragment).setItems(
				CategoryFragment.getGoodsLoader(fragment).getSubClassifies());
		CategoryFragment.getGridAdapter(fragment).setSelectedPosition(0);
	}

	@Override
	public void onFailure(String error) {
	}

}
