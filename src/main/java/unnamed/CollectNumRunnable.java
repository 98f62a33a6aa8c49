/*
 * Pushes the fragment's current like count into the page by calling its changeCollectNum script in
 * the web view.
 */
package unnamed;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class CollectNumRunnable implements Runnable {

    final H5SubjectDetailFragment fragment;

    public CollectNumRunnable(H5SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The count is quoted, so the script gets a string, e.g. changeCollectNum('12').
        H5SubjectDetailFragment.getWebView(fragment).loadUrl("javascript:changeCollectNum('" + H5SubjectDetailFragment.getLikeNum(fragment) + "')");
    }
}
