/*
 * Pushes the collect state into the page by running its changeCollect script function in the
 * fragment's WebView.
 */
package unnamed;

import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class CollectStateScriptTask implements Runnable {
    final H5GoodsDetailFragment fragment;
    final boolean collected;
    public CollectStateScriptTask(H5GoodsDetailFragment fragment, boolean collected){
        this.fragment = fragment;
        this.collected = collected;
    }
    @Override
    public void run() {
        // The boolean is quoted, so the page receives a string: true yields
        // javascript:changeCollect('true').
        H5GoodsDetailFragment.getWebView(fragment).loadUrl("javascript:changeCollect('" + collected + "')");
    }
}
