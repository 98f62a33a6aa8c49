/*
 * Handles the result of submitting comments. On success, if the activity still exists, it closes
 * the progress dialog, shows a toast, sets result code 291 with result true and finishes. On
 * failure it closes the dialog, then shows the message as a toast if the activity remains.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

class CommentSubmitCallback implements ListCallback {

    final CommentSubmitClickListener parent;

    CommentSubmitCallback(CommentSubmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        if (parent.fragment.getActivity() == null)
            return;
        DialogUtils.dismissProgressDialog();
        Toast.makeText(parent.fragment.getActivity(), "评价成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra("result", true);
        parent.fragment.getActivity().setResult(291, intent);
        parent.fragment.getActivity().finish(); // 退出评价列表
    }

    @Override
    public void onFailure(String msg) {
        DialogUtils.dismissProgressDialog();
        if (parent.fragment.getActivity() != null) {
            DialogUtils.showToast(parent.fragment.getActivity(), msg);
        }
    }
}
