/*
 * Opens the subject's share dialog; SubjectWebEventListener posts it to the web view so it runs on
 * the UI thread.
 */
package unnamed;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

class ShareClickRunnable implements Runnable {
    final SubjectWebEventListener listener;

     ShareClickRunnable(SubjectWebEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        H5SubjectDetailFragment.showShareDialog(listener.fragment);
    }
}
