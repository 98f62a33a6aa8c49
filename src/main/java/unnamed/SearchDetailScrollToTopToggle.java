/*
 * Shows or hides the fragment's scroll-to-top view based on the scroll state value passed in by
 * ScrollListPresenter.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.search.SearchDetailFragment;

public class SearchDetailScrollToTopToggle extends ScrollListPresenter {

    final SearchDetailFragment detailFragment;

    public SearchDetailScrollToTopToggle(
            SearchDetailFragment fragment,
            ListView listView,
            DataPresenter presenter) {
        super(listView, presenter);
        this.detailFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        // The view may be absent, and nothing happens when the getter returns null.
        if (SearchDetailFragment.getScrollTopView(this.detailFragment) != null) {
            // Values above 5 show the view, so 6 makes it visible and 5 or lower hides it.
            if (scrollState > 5) {
                SearchDetailFragment.getScrollTopView(this.detailFragment).setVisibility(View.VISIBLE);
            } else {
                SearchDetailFragment.getScrollTopView(this.detailFragment).setVisibility(View.GONE);
            }
        }
    }
}
