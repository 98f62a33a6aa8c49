package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.category.CategoryFragment;

/** Scrolls the category goods list back to its first row. */
public class CategoryScrollTopClickListener implements View.OnClickListener {
	final CategoryFragment fragment;

	public CategoryScrollTopClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CategoryFragment.getListView(fragment).setSelection(0);
	}
}
