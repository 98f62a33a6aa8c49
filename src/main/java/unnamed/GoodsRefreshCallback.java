/*
 * Applies a full refresh of collected goods to the goods fragment. On success it stores the
 * service's list, fills the adapter, sets edit button visibility when the parent's current tab is
 * 0, and removes any loading empty view; on failure it passes the message to onLoadStatus. Both
 * paths do nothing once the fragment has no activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.collect.CollectFragment;
import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

/**
 * 刷新时的回调接口
 */
public class GoodsRefreshCallback implements ListCallback
{
    private final CollectGoodsFragment fragment;

    public GoodsRefreshCallback(CollectGoodsFragment fragment)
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
        CollectGoodsFragment.setGoods(fragment, CollectGoodsFragment.getGoodsService(fragment).getCollects());
        // The stored goods list feeds both the header count and the items, so both come from the
        // same data.
        CollectGoodsFragment.getAdapter(fragment).setHeaderCount(CollectGoodsFragment.countPendingGoods(fragment, CollectGoodsFragment.getGoods(fragment)));
        // 将商品数据填充到对应的表格中
        CollectGoodsFragment.getAdapter(fragment).setItems(CollectGoodsFragment.getGoods(fragment));
        CollectGoodsFragment.getAdapter(fragment).notifyDataSetChanged();

        if (CollectGoodsFragment.getGoods(fragment) == null || CollectGoodsFragment.getGoods(fragment).size() <= 0)
        {
            // The parent fragment must be a CollectFragment, or the cast throws
            // ClassCastException; the edit button is only touched while the goods tab is current.
            if (((CollectFragment)fragment.getParentFragment()).getCurrentIndex() == 0)
            {
                // 没有数据源，将编辑按钮设置成隐藏状态
                CollectGoodsFragment.getEditButton(fragment).setVisibility(View.GONE);
            }
        }
        else
        {
            CollectGoodsFragment.deleteGoods(fragment, CollectGoodsFragment.getGoods(fragment));
            CollectGoodsFragment.getListView(fragment).setVisibility(View.VISIBLE);
            if (((CollectFragment)fragment.getParentFragment()).getCurrentIndex() == 0)
            {
                // 有数据源时将编辑按钮设置成显示状态
                CollectGoodsFragment.getEditButton(fragment).setVisibility(View.VISIBLE);
            }
        }
        if (CollectGoodsFragment.getEmptyView(fragment) != null)
        {
            CollectGoodsFragment.getEmptyView(fragment).hideLoading();
            // Clearing the reference makes later refreshes skip this step.
            CollectGoodsFragment.setEmptyView(fragment, (LoadingStateView) null);
        }
    }

    @Override
    public void onFailure(String arg0)
    {
        if (fragment.getActivity() == null)
        {
            return;
        }
        CollectGoodsFragment.onLoadStatus(fragment, arg0);
    }
}
