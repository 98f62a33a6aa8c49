/*
 * Retry click placed on the feedback load failure status; it reaches the fragment through the
 * failed callback and asks it to load data again.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.person.setting.FeedbackFragment;

class FeedbackRetryListener implements View.OnClickListener {

    final FeedbackLoadCallback feedbackCallback;

    FeedbackRetryListener(FeedbackLoadCallback callback) {
        this.feedbackCallback = callback;
    }

    @Override
    public void onClick(View v) {
        FeedbackFragment.invokeReloadData(this.feedbackCallback.feedbackFragment);
    }
}
