/*
 * Runnable that refreshes the fragment's collect state; WebViewEventListener.onClickCollect posts
 * it to the WebView so it runs on that view's UI thread.
 */
package unnamed;

import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

class CollectRefreshTask implements Runnable {
    final WebViewEventListener listener;

    CollectRefreshTask(WebViewEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        H5GoodsDetailFragment.refreshCollect(listener.fragment);
    }

}
