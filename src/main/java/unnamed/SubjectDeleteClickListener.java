/*
 * Starts deleting the selected collected subjects, refusing when the fragment has no activity or
 * nothing is selected.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

/**
 * 专题删除按钮点击事件
 */
public class SubjectDeleteClickListener implements View.OnClickListener
{
    final CollectSubjectFragment fragment;

    public SubjectDeleteClickListener(CollectSubjectFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if (fragment.getActivity() == null)
        {
            return;
        }
        // getSelectedIds builds a fresh array from the selection set, so an empty set gives length
        // 0 and only a toast.
        if (CollectSubjectFragment.getAdapter(fragment).getSelectedIds().length <= 0)
        {
            DialogUtils.showToastResource(fragment.getActivity(),
                    R.string.no_select_subject);
            return;
        }
        // The dialog goes to the callback, which dismisses it when the request completes.
        final LoadingDialog loadingDialog = LoadingDialog.create(fragment.getActivity());
        loadingDialog.show();
        CollectSubjectFragment.getSubjectService(fragment).deleteCollects(fragment.getActivity(),
                CollectSubjectFragment.getAdapter(fragment).getSelectedIds(),
                new SubjectDeleteCallback(this, loadingDialog));
    }
}
