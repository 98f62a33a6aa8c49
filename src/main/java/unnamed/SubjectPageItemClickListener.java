/*
 * Opens the subject detail screen for a tapped row of the subject page list, records an analytics
 * event and sends a request with the subject id. The clicked list position is first turned into an
 * adapter index by removing header rows.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Subject;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.module.subject.SubjectPageFragment;
import com.umeng.analytics.MobclickAgent;

public class SubjectPageItemClickListener implements AdapterView.OnItemClickListener {

     final SubjectPageFragment fragment;

    public SubjectPageItemClickListener(SubjectPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // list positions include header views
        if (SubjectPageFragment.getListView(fragment).getHeaderViewsCount() != 0) {
            // For example, with 1 header, list position 3 becomes adapter index 2.
            position = position - SubjectPageFragment.getListView(fragment).getHeaderViewsCount();
        }
        // Positions past the adapter's last item, such as footer rows, are ignored.
        if (position < SubjectPageFragment.getAdapter(fragment).getCount()) {
            Subject subject = SubjectPageFragment.getAdapter(fragment).getItem(position);
            if (subject != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("subjectid", subject.id);
                // The adjusted adapter index, not the raw list position, is stored as pos.
                bundle.putInt("pos", position);
                bundle.putInt("likeNumber", subject.hotindex);
                ActivityNavigator.startFragmentActivityForResultChecked(819,fragment.getActivity(), BaseSwitchActivity.class, H5SubjectDetailFragment.class, bundle);
                MobclickAgent.onEvent(fragment.getActivity(), fragment.getResources().getString(R.string.click_subject_item));
                RequestSender.sendPagedRequest(subject.id, 3, 0);
            }
        }
    }
}
