/*
 * Relays events from the subject detail web page to H5SubjectDetailFragment. Product taps open the
 * product, share taps open the share dialog, and collect taps go to the fragment's collect
 * handling. Page start shows a progress dialog; page finish hides it and syncs the collect state
 * and like count from the loaded subject.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.zenravio.snacks.manager.subject.SubjectWebManager;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class SubjectWebEventListener implements SubjectWebManager.WebViewListener {
    final H5SubjectDetailFragment fragment;

    public SubjectWebEventListener(H5SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClickItem(int productId) {
        LogUtils.debug("devuser", "id = " + productId);
        H5SubjectDetailFragment.openProduct(fragment, productId);
    }

    @Override
    public void onClickShare() {
        // Posting to the web view runs the dialog on the UI thread.
        H5SubjectDetailFragment.getWebView(fragment).post(new ShareClickRunnable(this));
    }

    @Override
    public void onClickCollect() {
        LogUtils.debug("devuser", "collect " + H5SubjectDetailFragment.getSubjectId(fragment));
        H5SubjectDetailFragment.handleCollect(fragment);
    }

    @Override
    public void onPageStarted(WebView webView, String loadUrl, Bitmap icon) {
        DialogUtils.showProgress(fragment.getActivity(), "", null);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        if (fragment.getActivity() != null) {
            DialogUtils.dismissProgressDialog();
            // A collectStatus of 1 counts as collected and no other value does; only collected
            // subjects are added to the cache.
            final boolean isCollected = H5SubjectDetailFragment.getSubject(fragment).collectStatus == 1;
            if (isCollected) {
                CollectCache.addCollected(fragment.getActivity(), H5SubjectDetailFragment.getSubjectId(fragment));
            }
            H5SubjectDetailFragment.setCollectState(fragment, isCollected);
            // Keeps the larger count: hotindex 10 with likeNum 12 keeps 12, while hotindex 15
            // gives 15.
            H5SubjectDetailFragment.setLikeNum(fragment, H5SubjectDetailFragment.getSubject(fragment).hotindex > H5SubjectDetailFragment.getLikeNum(fragment) ? H5SubjectDetailFragment.getSubject(fragment).hotindex : H5SubjectDetailFragment.getLikeNum(fragment));
            H5SubjectDetailFragment.refreshCollectNum(fragment);
        }
    }
}
