/*
 * Finishes a delete of selected collected subjects: success clears the selection, redraws the
 * list, closes the progress dialog and updates the empty state; failure shows the message and
 * closes the dialog while the activity exists.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectSubjectFragment;

class SubjectDeleteCallback implements ListCallback
{
    final SubjectDeleteClickListener listener;
    final LoadingDialog loadingDialog;

    SubjectDeleteCallback(SubjectDeleteClickListener listener, LoadingDialog loadingDialog)
    {
        this.listener = listener;
        this.loadingDialog = loadingDialog;
    }

    /**
     * With zero items, the footer, delete and edit buttons are hidden and the empty message shown;
     * otherwise the fragment's edit mode is toggled and the edit button shown again.
     */
    private void updateEmptyState()
    {
        if (CollectSubjectFragment.getAdapter(listener.fragment).getCount() == 0)
        {
            CollectSubjectFragment.getFooterView(listener.fragment).setVisibility(View.GONE);
            CollectSubjectFragment.getDeleteButton(listener.fragment).setVisibility(View.GONE);
            CollectSubjectFragment.getEditButton(listener.fragment).setVisibility(View.GONE);
            CollectSubjectFragment.ensureEmptyView(listener.fragment);
            CollectSubjectFragment.showEmptyMessage(listener.fragment);
        }
        else
        {
            CollectSubjectFragment.toggleEditMode(listener.fragment);
            CollectSubjectFragment.getEditButton(listener.fragment).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess()
    {
        // clearSelection swaps in a new empty SortedIntSet, and notifyDataSetChanged then redraws
        // the select icons as unselected.
        CollectSubjectFragment.getAdapter(listener.fragment).clearSelection();
        CollectSubjectFragment.getAdapter(listener.fragment).notifyDataSetChanged();
        loadingDialog.dismiss();
        updateEmptyState();
    }

    @Override
    public void onFailure(String arg0)
    {
        if (listener.fragment.getActivity() != null)
        {
            DialogUtils.showToast(listener.fragment.getActivity(), arg0);
            loadingDialog.dismiss();
        }
    }
}
