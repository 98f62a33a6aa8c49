/*
 * Pushes a collected flag into the page by calling its changeCollect script in the fragment's web
 * view.
 */
package unnamed;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class CollectStateRunnable implements Runnable {

    final H5SubjectDetailFragment fragment;
    final boolean collected;

    public CollectStateRunnable(H5SubjectDetailFragment fragment, boolean collected) {
        this.fragment = fragment;
        this.collected = collected;
    }

    @Override
    public void run() {
        // The boolean is quoted, so the script receives 'true' or 'false' as text.
        H5SubjectDetailFragment.getWebView(fragment).loadUrl("javascript:changeCollect('" + collected + "')");
    }
}
