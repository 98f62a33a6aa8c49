/*
 * Runnable posted by WebViewEventListener.onClickMoreComment that calls showMoreComment with the
 * tag and the goodsId, stored here as position, on the WebView's thread.
 */
package unnamed;

import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

class MoreCommentTask implements Runnable {

    final WebViewEventListener listener;
    final String text;
    final int position;

    MoreCommentTask(WebViewEventListener listener, String text, int position) {
        this.listener = listener;
        this.text = text;
        this.position = position;
    }

    @Override
    public void run() {
        H5GoodsDetailFragment.showMoreComment(listener.fragment, text, position);
    }
}
