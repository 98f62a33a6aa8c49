/*
 * Receives the result of the feedback loader and updates the fragment through its static
 * accessors. On success it hides and drops the loading view, copies the loader's feedback list
 * into the fragment and shows it scrolled to the last entry. On failure it turns the loading view
 * into a status with a retry click.
 */
package unnamed;

import com.zenravio.snacks.view.module.person.setting.FeedbackFragment;

public class FeedbackLoadCallback implements ListCallback {

    final FeedbackFragment feedbackFragment;

    public FeedbackLoadCallback(FeedbackFragment fragment) {
        this.feedbackFragment = fragment;
    }

    @Override
    public void onSuccess() {
        // A fragment with no activity is detached, so the whole update is skipped.
        if (this.feedbackFragment.getActivity() != null) {
            FeedbackFragment.getLoadingView(this.feedbackFragment).hideLoading();
            FeedbackFragment.setLoadingView(this.feedbackFragment, null);

            FeedbackFragment.setFeedbackList(this.feedbackFragment,
                    FeedbackFragment.getLoader(this.feedbackFragment).getFeedbacks());

            if (FeedbackFragment.getFeedbackList(this.feedbackFragment) != null) {
                FeedbackFragment.getFeedbackAdapter(this.feedbackFragment)
                        .setData(FeedbackFragment.getFeedbackList(this.feedbackFragment));
                FeedbackFragment.getFeedbackAdapter(this.feedbackFragment).notifyDataSetChanged();
                // Selecting count minus one scrolls to the newest entry; for example, 8 items
                // select index 7.
                FeedbackFragment.getListView(this.feedbackFragment).setSelection(
                        FeedbackFragment.getFeedbackAdapter(this.feedbackFragment).getCount() - 1);
            }
        }
    }

    @Override
    public void onFailure(String message) {
        FeedbackFragment.getLoadingView(this.feedbackFragment).showStatus("", new FeedbackRetryListener(this));
    }
}
