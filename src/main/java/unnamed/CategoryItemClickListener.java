/*
 * Handles a pick in the curtain's sub-category grid. It sets the sort key and title, closes the
 * curtain, highlights the chosen cell and reloads the goods.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenravio.snacks.data.bean.SubClassify;
import com.zenravio.snacks.view.module.category.CategoryFragment;

import java.util.List;

public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final CategoryFragment fragment;
	
	public CategoryItemClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		List<SubClassify> categoryList = CategoryFragment.getGoodsLoader(fragment)
				.getSubClassifies();
		// Position 0 is the entry that CategoryAllOptionCallback puts at the front, so the sort
		// key drops to 0 and the fragment's own category title comes back.
		if (position == 0) {
			CategoryFragment.setSort(fragment, 0);
			CategoryFragment.setTitle(fragment, CategoryFragment.getCategoryTitle(fragment));
		} else {
			// Other positions index straight into the list the grid shows, so the sub-category's
			// id becomes the sort key.
			SubClassify category = categoryList.get(position);
			CategoryFragment.setSort(fragment, category.id);
			CategoryFragment.setTitle(fragment, category.title);
		}
		CategoryFragment.invokeToggleCurtain(fragment);

		CategoryFragment.getGridAdapter(fragment).setSelectedPosition(position);

		// Loading runs last so that it sees the sort key set above.
		CategoryFragment.invokeLoadData(fragment);
	}

}
