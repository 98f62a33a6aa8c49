/*
 * Pushes the fragment's share count into the page through its changeShareNum script.
 */
package unnamed;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class ShareNumRunnable implements Runnable {

    final H5SubjectDetailFragment fragment;

    public ShareNumRunnable(H5SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The count is quoted like the other page calls, e.g. changeShareNum('3').
        H5SubjectDetailFragment.getWebView(fragment).loadUrl("javascript:changeShareNum('" + H5SubjectDetailFragment.getShareNum(fragment) + "')");
    }
}
