/*
 * Starts deleting the selected collected goods, refusing when the fragment has no activity or
 * nothing is selected.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

/**
 * 商品删除按钮点击事件
 */
public class GoodsDeleteClickListener implements View.OnClickListener
{
    final CollectGoodsFragment fragment;

    public GoodsDeleteClickListener(CollectGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        if (fragment.getActivity() == null)
        {
            return;
        }
        // An empty selection only shows a toast, so no dialog is opened and no request is sent.
        if (CollectGoodsFragment.getAdapter(fragment).getSelectedIds().length <= 0)
        {
            DialogUtils.showToastResource(fragment.getActivity(), R.string.no_select_goods);
            return;
        }
        // The dialog is passed to the callback, which dismisses it when the request ends.
        final LoadingDialog loadingDialog = LoadingDialog.create(fragment.getActivity());
        loadingDialog.show();
        CollectGoodsFragment.getGoodsService(fragment).deleteCollects(fragment.getActivity(),
                CollectGoodsFragment.getAdapter(fragment).getSelectedIds(),
                new GoodsDeleteCallback(this, loadingDialog));
    }
}
