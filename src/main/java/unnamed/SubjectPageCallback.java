/*
 * Feeds pull-to-refresh list results into SubjectPageFragment. First loads and refreshes replace
 * the data and call onDataLoaded; load-more results are appended and call onMoreDataLoaded. Each
 * path does nothing once the fragment is detached. Retry and reload go to the fragment's load
 * helper.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.zenravio.snacks.view.module.subject.SubjectPageFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;

public class SubjectPageCallback extends PullToRefreshListPresenter {

    final SubjectPageFragment fragment;


    public SubjectPageCallback(SubjectPageFragment fragment, PullToRefreshListView ptrlv) {
        super(ptrlv);
        this.fragment = fragment;
    }

    private void showData2(Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        // Null or non-list results are ignored.
        if (data != null && data instanceof List) {
            SubjectPageFragment.setData(fragment, (List) data);
            SubjectPageFragment.onDataLoaded(fragment);
        }
    }

    @Override
    public void retryLoadMore(PageData params) {
        SubjectPageFragment.getLoadHelper(fragment).loadMore(params);
    }

    @Override
    public void showLoadMoreData(Object data) {
        if (fragment.getActivity() == null) {
            return;
        }
        if (data != null && data instanceof List) {
            SubjectPageFragment.appendData(fragment, (List) data);
            SubjectPageFragment.onMoreDataLoaded(fragment);
        }
    }

    @Override
    public void showRefreshData(Object data) {
        if (fragment.getActivity() != null) {
            // The reset runs before the type check, so a refresh with null or non-list data leaves
            // the fragment cleared.
            SubjectPageFragment.resetData(fragment);
            showData2(data);
        }
    }

    @Override
    public void showData(Object data) {
        showData2(data);
    }

    @Override
    public View getContentView() {
        return detachStatusView();
    }

    @Override
    public void reload() {
        SubjectPageFragment.getLoadHelper(fragment).refresh();
    }


    /**
     * Returns the fragment's content view cast to ViewGroup; it must be one, or the cast throws.
     */
    public ViewGroup detachStatusView() {
        return (ViewGroup) SubjectPageFragment.getContentView(fragment);
    }
}
