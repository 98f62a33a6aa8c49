/*
 * Runnable posted by WebViewEventListener.onClickGuessLike. Its position field holds the goodsId
 * passed there, which is handed to showGuessLike on the WebView's thread.
 */
package unnamed;

import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

class GuessLikeTask implements Runnable {
    final WebViewEventListener listener;
    final int position;

    GuessLikeTask(WebViewEventListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        H5GoodsDetailFragment.showGuessLike(listener.fragment, position);
    }
}
