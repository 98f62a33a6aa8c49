/*
 * Connects the subject list's footer-paged loading to SubjectListFragment. Retries go to the
 * fragment's load helper. First-page and later-page data are both handed to the same showData, but
 * only while the fragment is attached. Content view and reload come straight from the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.subject.SubjectListFragment;

public class SubjectListCallback extends ListFooterController {

     final SubjectListFragment fragment;

    public SubjectListCallback(SubjectListFragment fragment, ListView listView) {
        super(listView);
        this.fragment = fragment;
    }

    @Override
    public void retryLoadMore(PageData params) {
        SubjectListFragment.getLoadHelper(fragment).loadMore(params);
    }

    @Override
    public void showLoadMoreData(Object data) {
        // Results that arrive after detaching are dropped.
        if (fragment.getActivity() != null) {
            SubjectListFragment.showData(fragment, data);
        }
    }

    @Override
    public void showData(Object data) {
        if (fragment.getActivity() != null) {
            SubjectListFragment.showData(fragment, data);
        }
    }

    @Override
    public View getContentView() {
        return SubjectListFragment.getContentView(fragment);
    }

    @Override
    public void reload() {
        SubjectListFragment.reload(fragment);
    }
}
