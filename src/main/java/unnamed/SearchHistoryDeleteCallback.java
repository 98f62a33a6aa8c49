/*
 * Removes the history entry at the given position from the fragment's guide list and rebinds the
 * adapter. Once the list is empty, it hides the clear-history button.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.search.SearchFragment;

/**
 * History Delete CallBack
 */
public class SearchHistoryDeleteCallback implements ItemDeleteListener {

    final SearchFragment searchFragment;

    public SearchHistoryDeleteCallback(SearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onItemDelete(int position) {
        SearchFragment.getGuideList(this.searchFragment).remove(position);
        SearchFragment.getHistoryAdapter(this.searchFragment).setData(SearchFragment.getGuideList(this.searchFragment));
        SearchFragment.getHistoryAdapter(this.searchFragment).notifyDataSetChanged();

        // The button is only ever hidden here; a non-empty list leaves its visibility as it was.
        if (SearchFragment.getGuideList(this.searchFragment).size() == 0) {
            SearchFragment.getClearHistoryButton(this.searchFragment).setVisibility(View.GONE);
        }
    }
}
