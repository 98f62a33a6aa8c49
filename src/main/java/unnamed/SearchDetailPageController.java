/*
 * Drives the search detail list through the ListFooterController contract. First-page data and
 * load-more data both replace the fragment's goods list and refresh its adapter. Load-more retries
 * go to the search model, and reload finishes the activity. Any error other than the no-network
 * message replaces the content view's children with a no-result layout, and tapping that layout
 * also finishes the activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.search.SearchDetailFragment;

import java.util.List;

/**
 * This is search detail page controller.
 */
public class SearchDetailPageController extends ListFooterController {

    final SearchDetailFragment detailFragment;

    public SearchDetailPageController(SearchDetailFragment fragment, ListView listView) {
        super(listView);
        this.detailFragment = fragment;
    }

    @Override
    public void retryLoadMore(PageData pageData) {
        // The page state handed in by the footer goes to the search model unchanged.
        SearchDetailFragment.getSearchModel(this.detailFragment).loadMore(pageData);
    }

    @Override
    public void showLoadMoreData(Object data) {
        // Results that arrive after the fragment has left its activity are dropped.
        if (this.detailFragment.getActivity() == null) {
            return;
        }
        // Null or non-list data leaves the list as it is here, while showData shows the no-result
        // view for the same input.
        if (data != null && (data instanceof List)) {
            SearchDetailFragment.setGoodsList(this.detailFragment, (List) data);
            SearchDetailFragment.invokeRefreshAdapter(this.detailFragment);
        }
    }

    @Override
    public void showError(String message) {
        // Only an exact match of the no-network text keeps the parent's error display; every other
        // message gets the no-data screen built below.
        if ("没有网络，请检查网络".equals(message)) {
            super.showError(message);
        } else {
            ((ViewGroup) SearchDetailFragment.getContentView(this.detailFragment)).removeAllViews();
            View noDataView = LayoutInflater.from(SearchDetailFragment.getContentView(this.detailFragment).getContext())
                    .inflate(R.layout.widget_common_loading, null);

            View loadingView = noDataView.findViewById(R.id.widget_loading);
            TextView hintTXT = (TextView) noDataView.findViewById(R.id.widget_fail_view);
            TextView hintTXT2 = (TextView) noDataView.findViewById(R.id.widget_fail_view2);

            // The shared loading layout is reused: its spinner is hidden and both hint text views
            // are shown.
            loadingView.setVisibility(View.GONE);
            hintTXT.setVisibility(View.VISIBLE);
            hintTXT2.setVisibility(View.VISIBLE);

            hintTXT.setCompoundDrawablesWithIntrinsicBounds(null, this.detailFragment
                    .getResources()
                    .getDrawable(R.drawable.ic_search_no_data), null, null);
            hintTXT.setText(this.detailFragment.getResources().getString(R.string.search_no_data2));
            hintTXT2.setText(this.detailFragment.getResources()
                    .getString(R.string.search_no_data3));
            ((ViewGroup) SearchDetailFragment.getContentView(this.detailFragment)).addView(noDataView, 0,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A tap anywhere on the no-data screen finishes the activity.
            noDataView.setOnClickListener(new SearchDetailRetryListener(this));
        }
    }

    @Override
    public void showData(Object data) {
        if (this.detailFragment.getActivity() == null) {
            return;
        }

        if (data != null && (data instanceof List)) {
            SearchDetailFragment.setGoodsList(this.detailFragment, (List) data);
            SearchDetailFragment.invokeRefreshAdapter(this.detailFragment);
        } else {
            // A null or non-list result counts as no results.
            this.detailFragment.showNoResultView();
        }
    }

    @Override
    public View getContentView() {
        return SearchDetailFragment.getContentView(this.detailFragment);
    }

    @Override
    public void reload() {
        SearchDetailFragment.invokeFinishActivity(this.detailFragment);
    }
}
