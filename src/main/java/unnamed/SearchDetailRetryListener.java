/*
 * Click handler set on the search no-data screen; it reaches the fragment through the page
 * controller and finishes its activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.search.SearchDetailFragment;

class SearchDetailRetryListener implements View.OnClickListener {

    final SearchDetailPageController controller;

    SearchDetailRetryListener(SearchDetailPageController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        SearchDetailFragment.invokeFinishActivity(this.controller.detailFragment);
    }
}
