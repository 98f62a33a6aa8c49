/*
 * Click handler that closes the screen holding the feedback fragment by finishing the fragment's
 * activity.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.person.setting.FeedbackFragment;

public class FeedbackBackListener implements View.OnClickListener {

    final FeedbackFragment feedbackFragment;

    public FeedbackBackListener(FeedbackFragment fragment) {
        this.feedbackFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.feedbackFragment.getActivity().finish();
    }
}
