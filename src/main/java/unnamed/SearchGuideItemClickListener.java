/*
 * Handles a tap on a guide list row. It records the chosen guide in the fragment and opens the
 * search detail screen for the guide's word in a new task.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenravio.snacks.data.bean.SearchGuide;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.search.SearchDetailFragment;
import com.zenravio.snacks.view.module.search.SearchFragment;

/**
 * Guide Item Click.
 */
public class SearchGuideItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment searchFragment;

    public SearchGuideItemClickListener(SearchFragment fragment) {
        this.searchFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size are ignored, so with 3 guides a tap at position 3
        // does nothing.
        if (position < SearchFragment.getGuideList(this.searchFragment).size()) {
            final SearchGuide guide = (SearchGuide) SearchFragment.getGuideList(this.searchFragment).get(position);

            // A null guide at a valid position is also skipped.
            if (guide != null) {
                // The guide is stored, keyed by its word, before the detail screen is opened.
                SearchFragment.addGuide(this.searchFragment, guide.guideWord, guide);

                // Enter Detail Fragment
                final Bundle bundle = new Bundle();
                // The detail screen receives only the word, under "searchWord".
                bundle.putString("searchWord", guide.guideWord);
                ActivityNavigator.startFragmentActivityNewTask(
                        this.searchFragment.getActivity(),
                        BaseSwitchActivity.class,
                        SearchDetailFragment.class,
                        bundle);
            }
        }
    }

}
