/*
 * Toggles BrandGroupFragment's scroll-to-top view on a plain ListView: visible when the scroll
 * state value passed in exceeds 5, hidden otherwise, and untouched when the view is null.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.home.BrandGroupFragment;

public class BrandGroupScrollListener extends ScrollListPresenter {
	final BrandGroupFragment fragment;

	public BrandGroupScrollListener(BrandGroupFragment brandGroupFragment, ListView listView, DataPresenter dataPresenter) {
		super(listView, dataPresenter);
		fragment = brandGroupFragment;

	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		if (BrandGroupFragment.getScrollTopView(fragment) != null) {
			// For example, 6 shows the view and 5 hides it.
			if (scrollState > 5) {
				BrandGroupFragment.getScrollTopView(fragment).setVisibility(View.VISIBLE);
			} else {
				BrandGroupFragment.getScrollTopView(fragment).setVisibility(View.GONE);
			}
		}
	}
}
