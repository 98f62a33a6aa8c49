/*
 * Toggles the category curtain when the filter control is clicked, but only once sub-categories
 * have been loaded.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.data.bean.SubClassify;
import com.zenravio.snacks.view.module.category.CategoryFragment;

import java.util.List;

public class CategoryFilterClickListener implements View.OnClickListener {
	
	final CategoryFragment fragment;
	
	public CategoryFilterClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		List<SubClassify> categoryList = CategoryFragment.getGoodsLoader(fragment)
				.getSubClassifies();
		// A null or empty list leaves nothing to pick from, so the toggle is skipped and the
		// curtain stays as it is.
		if (categoryList == null || categoryList.size() == 0) {
			return;
		}
		CategoryFragment.invokeToggleCurtain(fragment);
	}

}
