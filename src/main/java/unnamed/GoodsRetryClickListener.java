/*
 * Retries a failed goods page load: paging is re-enabled first, since the failure turned it off,
 * then the same loadMore runs again.
 */
package unnamed;

import android.view.View;

class GoodsRetryClickListener implements View.OnClickListener
{
    final GoodsLoadMoreCallback callback;

    GoodsRetryClickListener(GoodsLoadMoreCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        callback.pageData.setCanLoadMore(true);
        callback.listener.loadMore(callback.pageData);

    }
}
