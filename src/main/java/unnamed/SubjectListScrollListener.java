/*
 * Shows the subject list's back-to-top view when the scroll state is above 5 and hides it
 * otherwise.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.zenravio.snacks.view.module.subject.SubjectListFragment;

public class SubjectListScrollListener extends ScrollListPresenter {


     final SubjectListFragment fragment;

    public SubjectListScrollListener(SubjectListFragment fragment, ListView listView, DataPresenter dataPresenter) {
        super(listView,dataPresenter);
        this.fragment = fragment;
    }


    @Override
    public void onScrollStateChanged(int scrollState) {
        // Nothing happens if the fragment has no back-to-top view.
        if (SubjectListFragment.getBackTopView(fragment) != null) {
            // For example, a state of 6 shows the view, and 5 or less hides it.
            if (scrollState > 5) {
                SubjectListFragment.getBackTopView(fragment).setVisibility(View.VISIBLE);
            } else {
                SubjectListFragment.getBackTopView(fragment).setVisibility(View.GONE);
            }
        }
    }
}
