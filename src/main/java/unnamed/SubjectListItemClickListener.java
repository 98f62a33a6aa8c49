package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Subject;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;
import com.zenravio.snacks.view.module.subject.SubjectListFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Opens the subject detail screen for a tapped list row, records an analytics event and sends a
 * request with the subject id.
 */
public class SubjectListItemClickListener implements AdapterView.OnItemClickListener {


     final SubjectListFragment fragment;

    public SubjectListItemClickListener(SubjectListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the adapter index, with no header offset.
        Subject subject = SubjectListFragment.getAdapter(fragment).getItem(position);
        if (subject != null) {
            Bundle bundle = new Bundle();
            // pos and likeNumber are the same keys SubjectListAdapter.onDetailResult reads from a
            // result to update that row's count.
            bundle.putInt("subjectid", subject.id);
            bundle.putInt("pos", position);
            bundle.putInt("likeNumber", subject.hotindex);
            ActivityNavigator.startFragmentActivityForResultChecked(1911,fragment.getActivity(), BaseSwitchActivity.class, H5SubjectDetailFragment.class, bundle);
            MobclickAgent.onEvent(fragment.getActivity(), fragment.getResources().getString(R.string.click_subject_item));
            RequestSender.sendPagedRequest(subject.id, 3, 0);
        }
    }
}
