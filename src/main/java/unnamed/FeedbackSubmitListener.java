/*
 * Submit-button handler. It reads the trimmed input and refuses empty text with a toast. Otherwise
 * it shows a progress dialog while attached and hands the text to the loader, with a callback that
 * finishes the submission.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.person.setting.FeedbackFragment;

public class FeedbackSubmitListener implements View.OnClickListener {

    final FeedbackFragment feedbackFragment;

    public FeedbackSubmitListener(FeedbackFragment fragment) {
        this.feedbackFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final String text = FeedbackFragment.getInputEdit(this.feedbackFragment).getText().toString().trim();
        // Because the text is trimmed first, input of only spaces such as "   " counts as empty
        // and is never sent.
        if (text.length() == 0) {
            DialogUtils.showToast(this.feedbackFragment.getActivity(), "请输入反馈信息哦");
            return;
        }

        if (this.feedbackFragment.getActivity() != null) {
            DialogUtils.showProgress(this.feedbackFragment.getActivity(), null, null);
        }

        FeedbackFragment.getLoader(this.feedbackFragment).submit(text, new FeedbackSubmitCallback(this, text));
    }
}
