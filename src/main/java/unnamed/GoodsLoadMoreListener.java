/*
 * Drives paging for the collected goods list: loadMore starts the next request unless one is
 * running or the adapter is in edit mode, and onScroll keeps the footer visible only outside edit
 * mode. The fragment field is read by GoodsLoadMoreCallback.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.zenravio.snacks.view.module.collect.CollectGoodsFragment;

/**
 * 加载商品更多数据
 */
public class GoodsLoadMoreListener extends PageData
{
    final CollectGoodsFragment fragment;

    public GoodsLoadMoreListener(CollectGoodsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onScrollState(int scrollState){}

    @Override
    public void loadMore(final PageData pageData)
    {
        // When skipped, finishLoading is still called, as the callback does when a request ends,
        // so this attempt closes like a finished one.
        if (!CollectGoodsFragment.getGoodsService(fragment).isLoading() && !CollectGoodsFragment.getAdapter(fragment).editMode)
        {
            CollectGoodsFragment.getLoadMoreProgress(fragment).setVisibility(View.VISIBLE);
            CollectGoodsFragment.getLoadMoreText(fragment).setVisibility(View.GONE);
            CollectGoodsFragment.getGoodsService(fragment).loadCollects(false, new GoodsLoadMoreCallback(this, pageData));
        }
        else
        {
            pageData.finishLoading();
        }
    }

    @Override
    public boolean hasAdapter()
    {
        return CollectGoodsFragment.getAdapter(fragment) != null;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount){
        // Runs after the parent's scroll handling; edit mode hides the footer so no load-more row
        // shows while selecting.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if(!CollectGoodsFragment.getAdapter(fragment).editMode){
            CollectGoodsFragment.getFooterView(fragment).setVisibility(View.VISIBLE);
        }else{
            CollectGoodsFragment.getFooterView(fragment).setVisibility(View.GONE);
        }
    }
}
