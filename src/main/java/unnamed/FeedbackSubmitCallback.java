/*
 * Handles the server's answer to one feedback submission. On success it closes the progress
 * dialog, adds the submitted text to the end of the fragment's list as a local Feedback entry with
 * the current user's avatar, and refreshes the adapter. It then scrolls to that entry, empties the
 * input box and hides the keyboard. A failure whose message is "NO DATA" is handled as a success;
 * any other failure shows its message as a toast while the fragment is attached.
 */
package unnamed;

import com.zenravio.snacks.data.bean.Feedback;
import com.zenravio.snacks.data.bean.User;
import com.zenravio.snacks.view.module.person.setting.FeedbackFragment;

import java.util.ArrayList;

class FeedbackSubmitCallback implements ListCallback {

    final FeedbackSubmitListener submitListener;

    /**
     * The trimmed text that was sent, kept so the local entry can be built after success.
     */
    final String submittedText;

    FeedbackSubmitCallback(FeedbackSubmitListener listener, String text) {
        this.submitListener = listener;
        this.submittedText = text;
    }

    @Override
    public void onSuccess() {
        DialogUtils.dismissProgressDialog();

        final Feedback feedback = new Feedback(false, this.submittedText);
        final User user = UserManager.getInstance().getUser();
        // With no logged-in user, no icon is set on the entry here.
        if (user != null) {
            feedback.setIcon(user.getAvatar());
        }
        // A load that answered no list leaves it null, so the first entry starts a new one.
        if (FeedbackFragment.getFeedbackList(this.submitListener.feedbackFragment) == null) {
            FeedbackFragment.setFeedbackList(this.submitListener.feedbackFragment, new ArrayList<Feedback>());
        }
        FeedbackFragment.getFeedbackList(this.submitListener.feedbackFragment).add(feedback);
        FeedbackFragment.getFeedbackAdapter(this.submitListener.feedbackFragment).setData(
                FeedbackFragment.getFeedbackList(this.submitListener.feedbackFragment));
        FeedbackFragment.getFeedbackAdapter(this.submitListener.feedbackFragment).notifyDataSetChanged();
        FeedbackFragment.getListView(this.submitListener.feedbackFragment).setSelection(
                FeedbackFragment.getFeedbackAdapter(this.submitListener.feedbackFragment).getCount() - 1);
        // The input is cleared only after the list is updated, so the next click starts from an
        // empty box.
        FeedbackFragment.getInputEdit(this.submitListener.feedbackFragment).setText("");

        FeedbackFragment.invokeHideKeyboard(this.submitListener.feedbackFragment);
    }

    @Override
    public void onFailure(String message) {
        DialogUtils.dismissProgressDialog();
        // message must not be null, because equals is called on it.
        if (message.equals("NO DATA")) {
            onSuccess();
        } else if (this.submitListener.feedbackFragment.getActivity() != null) {
            DialogUtils.showToast(this.submitListener.feedbackFragment.getActivity(), message);
        }
    }
}
