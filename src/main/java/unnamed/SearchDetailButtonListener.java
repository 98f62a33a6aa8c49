/*
 * Click handler that asks the search detail fragment to finish its activity, the same call
 * SearchDetailClickListener makes.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.search.SearchDetailFragment;

public class SearchDetailButtonListener implements View.OnClickListener {

    final SearchDetailFragment detailFragment;

    public SearchDetailButtonListener(SearchDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchDetailFragment.invokeFinishActivity(this.detailFragment);
    }
}
