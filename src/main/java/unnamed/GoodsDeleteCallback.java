/*
 * Finishes a delete of selected collected goods: on success it clears the selection, redraws the
 * list, closes the progress dialog and either switches the screen to its empty state or leaves
 * edit mode; on failure it shows the message. It reaches the fragment through the listener that
 * started the delete.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

class GoodsDeleteCallback implements ListCallback
{
    final GoodsDeleteClickListener listener;
    final LoadingDialog loadingDialog;

    GoodsDeleteCallback(GoodsDeleteClickListener listener, LoadingDialog loadingDialog)
    {
        this.listener = listener;
        this.loadingDialog = loadingDialog;
    }

    /**
     * Runs after dismiss; with zero items, the footer, delete and edit buttons are hidden and the
     * empty message shown, otherwise edit mode is toggled and the edit button shown again.
     */
    private void updateEmptyState()
    {
        if (CollectGoodsFragment.getAdapter(listener.fragment).getCount() == 0)
        {
            CollectGoodsFragment.getFooterView(listener.fragment).setVisibility(View.GONE);
            CollectGoodsFragment.getDeleteButton(listener.fragment).setVisibility(View.GONE);
            CollectGoodsFragment.getEditButton(listener.fragment).setVisibility(View.GONE);
            CollectGoodsFragment.ensureEmptyView(listener.fragment);
            CollectGoodsFragment.showEmptyMessage(listener.fragment);
        }
        else
        {
            CollectGoodsFragment.toggleEditMode(listener.fragment);
            CollectGoodsFragment.getEditButton(listener.fragment).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess()
    {
        CollectGoodsFragment.getAdapter(listener.fragment).clearSelection();
        CollectGoodsFragment.getAdapter(listener.fragment).notifyDataSetChanged();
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
