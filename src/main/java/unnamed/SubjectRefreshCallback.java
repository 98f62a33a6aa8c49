/*
 * Applies a full refresh of collected subjects to the subject fragment. On success it stores the
 * service's list, fills the adapter, sets the edit button's visibility when the parent's current
 * tab is 1, and removes any loading empty view; on failure it hands the message to onLoadStatus.
 * Neither path acts once the fragment has no activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectFragment;
import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

/**
 * 刷新时的回调接口
 */
public class SubjectRefreshCallback implements ListCallback
{
    private final CollectSubjectFragment fragment;

    public SubjectRefreshCallback(CollectSubjectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess()
    {
        if (fragment.getActivity() == null)
        {
            return;
        }
        CollectSubjectFragment.setSubjects(fragment, CollectSubjectFragment.getSubjectService(fragment).getCollects());
        // 将专题数据填充到对应的表格中
        CollectSubjectFragment.getAdapter(fragment).setItems(CollectSubjectFragment.getSubjects(fragment));
        CollectSubjectFragment.getAdapter(fragment).notifyDataSetChanged();

        // A null list and an empty list are handled alike.
        if (CollectSubjectFragment.getSubjects(fragment) == null || CollectSubjectFragment.getSubjects(fragment).size() <= 0)
        {
            // The parent fragment must be a CollectFragment or the cast throws ClassCastException;
            // the edit button is changed only while the subject tab is current.
            if (((CollectFragment)fragment.getParentFragment()).getCurrentIndex() == 1)
            {
                // 没有数据源，将编辑按钮设置成隐藏状态
                CollectSubjectFragment.getEditButton(fragment).setVisibility(View.GONE);
            }
        }
        else
        {
            CollectSubjectFragment.deleteSubjects(fragment, CollectSubjectFragment.getSubjects(fragment));
            CollectSubjectFragment.getListView(fragment).setVisibility(View.VISIBLE);
            if (((CollectFragment)fragment.getParentFragment()).getCurrentIndex() == 1)
            {
                // 有数据源时将编辑按钮设置成显示状态
                CollectSubjectFragment.getEditButton(fragment).setVisibility(View.VISIBLE);
            }
        }
        if (CollectSubjectFragment.getEmptyView(fragment) != null)
        {
            CollectSubjectFragment.getEmptyView(fragment).hideLoading();
            // Clearing the reference makes later refreshes skip hiding it again.
            CollectSubjectFragment.setEmptyView(fragment, (LoadingStateView) null);
        }
    }

    @Override
    public void onFailure(String arg0)
    {
        if (fragment.getActivity() == null)
        {
            return;
        }
        CollectSubjectFragment.onLoadStatus(fragment, arg0);
    }
}
