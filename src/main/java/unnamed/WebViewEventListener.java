/*
 * Receives the goods-detail page's events through WebViewManager's listener and turns them into
 * fragment actions. Click callbacks are wrapped in small Runnable tasks and posted to the WebView,
 * so the fragment work runs on that view's UI thread. Page start shows a progress dialog. Page
 * finish hides it and then, based on the loaded detail's status, either shows the dialog titled
 * dialog_bargain_cancle or sets the collect state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.goodsdetail.WebViewManager.WebViewListener;
import com.zenravio.snacks.view.module.goodsdetail.H5GoodsDetailFragment;

public class WebViewEventListener implements WebViewListener {
        final H5GoodsDetailFragment fragment;

    public WebViewEventListener(H5GoodsDetailFragment fragment){
        this.fragment = fragment;
    }
        @Override
        public void onClickCollect() {
            // post queues the task to run later on the WebView's UI thread instead of running it
            // inside this callback.
            H5GoodsDetailFragment.getWebView(fragment).post(new CollectRefreshTask(this));
        }

        @Override
        public void onClickGuessLike(final int goodsId) {
            H5GoodsDetailFragment.getWebView(fragment).post(new GuessLikeTask(this, goodsId));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            // The progress dialog has an empty message and no cancel listener, and it is dismissed
            // in onPageFinished.
            DialogUtils.showProgress(fragment.getActivity(), "", null);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DialogUtils.dismissProgressDialog();
            // The goods detail must be loaded before the page finishes. Status 1 and status 2 show
            // the same dialog, whose second string is the one BargainCancelDialogListener compares
            // its title with.
            if (H5GoodsDetailFragment.getGoodsDetail(fragment).status == 1) {
                H5GoodsDetailFragment.showDialog(fragment, fragment.getResources().getString(R.string.sell_empty), fragment.getResources().getString(R.string.dialog_bargain_cancle));
            }else if(H5GoodsDetailFragment.getGoodsDetail(fragment).status == 2){
                H5GoodsDetailFragment.showDialog(fragment, fragment.getResources().getString(R.string.sell_empty), fragment.getResources().getString(R.string.dialog_bargain_cancle));
            }else{
                // Any other status sets the collected flag from collectStatus, and only collected
                // goods are also added to the Taobao record; e.g. collectStatus 0 gives
                // isCollected false and skips the add.
                boolean isCollected = H5GoodsDetailFragment.getGoodsDetail(fragment).collectStatus == 1; // 1 已收藏
                if(isCollected){
                    TaobaoNavigator.addCollectGoods(fragment.getActivity(), H5GoodsDetailFragment.getGoodsId(fragment));
                }
                LogUtils.log("wangfujun", "goodsId = "+H5GoodsDetailFragment.getGoodsId(fragment));
                H5GoodsDetailFragment.setCollected(fragment, isCollected);
            }
        }

        @Override
        public void onClickMoreComment(final String tag, final int goodsId) {
            H5GoodsDetailFragment.getWebView(fragment).post(new MoreCommentTask(this, tag, goodsId));
        }

        @Override
        public void onPromotionEnd() {
            // Uses the same dialog_bargain_cancle string as at page finish, here with the
            // dialog_empty_content message.
            H5GoodsDetailFragment.showDialog(fragment, fragment.getResources().getString(R.string.dialog_empty_content), fragment.getResources().getString(R.string.dialog_bargain_cancle));
        }
    }
