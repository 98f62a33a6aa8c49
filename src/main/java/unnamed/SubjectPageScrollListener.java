/*
 * Shows the subject page's back-to-top view while the scroll state is above 5 and hides it
 * otherwise, for the pull-to-refresh list.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.subject.SubjectPageFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

public class SubjectPageScrollListener extends PullToRefreshScrollPresenter {


     final SubjectPageFragment fragment;

    public SubjectPageScrollListener(SubjectPageFragment fragment, PullToRefreshListView ptrlv, DataPresenter dataPresenter) {
        super(ptrlv, dataPresenter);
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(int scrollState) {
        // Skipped if the fragment has no back-to-top view.
        if (SubjectPageFragment.getBackTopView(fragment) != null) {
            // For example, 6 shows the view, and 5 or below hides it.
            if (scrollState > 5) {
                SubjectPageFragment.getBackTopView(fragment).setVisibility(View.VISIBLE);
            } else {
                SubjectPageFragment.getBackTopView(fragment).setVisibility(View.GONE);
            }
        }
    }
}
