/*
 * Handles the result of a favorite request on the subject detail page by refreshing the fragment's
 * favorite state on success.
 */
package unnamed;

import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

/**
 * 收藏结果回调
 */
public class SubjectDetailCallback implements ListCallback {

    final H5SubjectDetailFragment subjectFragment;

    public SubjectDetailCallback(H5SubjectDetailFragment fragment) {
        this.subjectFragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Results that arrive after the fragment has left its activity are ignored.
        if (this.subjectFragment.getActivity() == null) {
            return;
        }
        H5SubjectDetailFragment.refreshFavoriteState(this.subjectFragment);
    }

    @Override
    public void onFailure(String message) {
        // A detached fragment is left alone, and failures other than the one matched below pass
        // with no update and no notice.
        if (this.subjectFragment.getActivity() == null) {
            return;
        }
        // already favorited counts as success
        if ("已收藏".equals(message)) {
            H5SubjectDetailFragment.refreshFavoriteState(this.subjectFragment);
        }
    }
}
