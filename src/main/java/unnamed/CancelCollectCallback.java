/*
 * Reacts to a successful un-collect of the subject. It drops the subject from the local collected
 * cache, shows a toast, lowers the like count and refreshes the fragment's count and collect
 * state; a failure does nothing.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.subject.H5SubjectDetailFragment;

public class CancelCollectCallback implements ListCallback {
    final H5SubjectDetailFragment fragment;

     public CancelCollectCallback(H5SubjectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess() {
        // Skipped when the fragment is detached, so no toast or cache write targets a missing
        // activity.
        if (fragment.getActivity() != null) {
            CollectCache.removeCollected(fragment.getActivity(), H5SubjectDetailFragment.getSubjectId(fragment));
            DialogUtils.showToastResource(fragment.getActivity(), R.string.cancel_collect_success);
            // Flags the change before the count update that follows, e.g. a like count of 5
            // becomes 4 while 0 stays 0.
            H5SubjectDetailFragment.setCollectChanged(fragment, true);
            // like count never drops below zero
            H5SubjectDetailFragment.setLikeNum(fragment, H5SubjectDetailFragment.getLikeNum(fragment) - 1 < 0 ? 0 : H5SubjectDetailFragment.getLikeNum(fragment) - 1);
            LogUtils.debug("devuser", "likeNum = " + H5SubjectDetailFragment.getLikeNum(fragment));
            H5SubjectDetailFragment.refreshCollectNum(fragment);
            H5SubjectDetailFragment.setCollectState(fragment, false);
        }
    }

    @Override
    public void onFailure(String s) {
        if (fragment.getActivity() == null) {
            return;
        }
    }
}
