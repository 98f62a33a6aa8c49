/*
 * Shows the category screen's scroll-to-top view once the list has scrolled far enough, and hides
 * it otherwise.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.category.CategoryFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

public class CategoryScrollHandler extends PullToRefreshScrollPresenter {
	
	final CategoryFragment fragment;
	
	public CategoryScrollHandler(CategoryFragment fragment, PullToRefreshListView listView,
			DataPresenter presenter) {
		super(listView, presenter);
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(int firstVisiableItem) {
		// If the view is null, nothing happens.
		if (CategoryFragment.getScrollTopView(fragment) != null) {
			// A first visible item of 6 or more shows the view; 0 to 5 hides it.
			if (firstVisiableItem > 5) {
				CategoryFragment.getScrollTopView(fragment).setVisibility(View.VISIBLE);
			} else {
				CategoryFragment.getScrollTopView(fragment).setVisibility(View.GONE);
			}			
		}		
	}

}
