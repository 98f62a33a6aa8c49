/*
 * Completes a next-page load of collected goods for GoodsLoadMoreListener. Success replaces the
 * adapter's items with the service's whole collects list; failure stops further paging and shows
 * either a tappable retry text or a no-more-data text in the footer.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

import java.util.List;

class GoodsLoadMoreCallback implements ListCallback
{
    final GoodsLoadMoreListener listener;
    final PageData pageData;

    GoodsLoadMoreCallback(GoodsLoadMoreListener listener, PageData pageData)
    {
        this.listener = listener;
        this.pageData = pageData;
    }

    @Override
    public void onSuccess()
    {
        if (listener.fragment.getActivity() == null)
        {
            return;
        }
        List<Goods> list = CollectGoodsFragment.getGoodsService(listener.fragment).getCollects();
        // The header count is set before the items so both are in place when notifyDataSetChanged
        // redraws.
        CollectGoodsFragment.getAdapter(listener.fragment).setHeaderCount(CollectGoodsFragment.countPendingGoods(listener.fragment, list));
        CollectGoodsFragment.getAdapter(listener.fragment).setItems(list);
        CollectGoodsFragment.getAdapter(listener.fragment).notifyDataSetChanged();
        pageData.finishLoading();
    }

    @Override
    public void onFailure(String arg0)
    {
        if (listener.fragment.getActivity() == null)
        {
            return;
        }
        pageData.finishLoading();
        // Paging stays off until GoodsRetryClickListener turns it back on.
        pageData.setCanLoadMore(false);
        CollectGoodsFragment.getFooterView(listener.fragment).setVisibility(View.VISIBLE);
        CollectGoodsFragment.getLoadMoreProgress(listener.fragment).setVisibility(View.GONE);
        // 提示加载失败，显示点击按钮
        if ("\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc".equals(arg0))
        {
            // Reached only when the failure message equals the fixed string above; this case gets
            // the retry text and click handler, and any other message is shown as end of data.
            CollectGoodsFragment.getLoadMoreText(listener.fragment).setText(R.string.loading_default_fail_text);
            CollectGoodsFragment.getLoadMoreText(listener.fragment).setOnClickListener(new GoodsRetryClickListener(this));
        }
        else
        {
            CollectGoodsFragment.getLoadMoreText(listener.fragment).setText(R.string.loading_more_no_data);
        }
    }
}
