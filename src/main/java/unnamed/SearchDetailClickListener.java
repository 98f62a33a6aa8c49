/*
 * Click handler that closes the search detail screen through the fragment's finish helper, the
 * same call used by SearchDetailButtonListener and SearchDetailRetryListener.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.search.SearchDetailFragment;

public class SearchDetailClickListener implements View.OnClickListener {

    final SearchDetailFragment detailFragment;

    public SearchDetailClickListener(SearchDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchDetailFragment.invokeFinishActivity(this.detailFragment);
    }
}
