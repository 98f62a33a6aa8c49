/*
 * Opens the detail page for a tapped collected subject unless the adapter is in edit mode, passing
 * the subject id, tapped position and like count.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

/**
 * 专题列表项点击事件
 */
public class SubjectItemClickListener implements AdapterView.OnItemClickListener
{
    private final CollectSubjectFragment fragment;

    public SubjectItemClickListener(CollectSubjectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3)
    {
        if (CollectSubjectFragment.getAdapter(fragment).editMode)
        {
            return;
        }
        Bundle bundle = new Bundle();
        // Nothing opens when the service or its list is null; the tapped index is used directly as
        // the list index, so an index past the list end throws IndexOutOfBoundsException from get.
        if (CollectSubjectFragment.getSubjectService(fragment) != null
                && CollectSubjectFragment.getSubjectService(fragment).getCollects() != null)
        {
            bundle.putInt("subjectid", CollectSubjectFragment.getSubjectService(fragment).getCollects()
                    .get(index).id);
            bundle.putInt("pos", index);
            //喜欢的点赞数
            bundle.putInt("likeNumber", CollectSubjectFragment.getSubjectService(fragment).getCollects().get(index).hotindex);
            // Launches H5SubjectDetailFragment inside BaseSwitchActivity for a result, under a
            // fixed request code.
            ActivityNavigator.startFragmentActivityForResultChecked(
                    1638, fragment.getActivity(),
                    BaseSwitchActivity.class, H5SubjectDetailFragment.class, bundle);
        }
    }
}
