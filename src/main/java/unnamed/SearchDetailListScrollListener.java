/*
 * Scroll presenter for the search detail list that passes the list and load-more presenter to
 * ScrollListPresenter and reacts to scroll state changes with no action.
 */
package unnamed;

import android.widget.ListView;

import com.zenravio.snacks.view.module.search.SearchDetailFragment;

public class SearchDetailListScrollListener extends ScrollListPresenter {

    final SearchDetailFragment detailFragment;

    public SearchDetailListScrollListener(SearchDetailFragment fragment,
            ListView listView,
            DataPresenter loadMorePresenter) {
        super(listView, loadMorePresenter);
        this.detailFragment = fragment;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
    }
}
