/*
 * Edits one cart item's comment in a text dialog prefilled with its current comment. The dialog's
 * input field is stored in the fragment, where the confirm callback and the delayed keyboard task
 * read it.
 */
package unnamed;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.orders.comment.OrdersCommentFragment;

public class CommentEditor implements CommentEditListener {

    final OrdersCommentFragment fragment;

    public CommentEditor(OrdersCommentFragment fragment) {
        this.fragment = fragment;
    }

    private void showKeyboard() {
        // After 300 ms on the main thread, the dialog's input gets focus and the keyboard opens.
        KeyboardShowTask.scheduleOnce(new KeyboardShowTask(this), 300); //300ms
    }

    @Override
    public void editComment(int position) {
        // The input field must be stored before showKeyboard runs, because KeyboardShowTask reads
        // it from the fragment.
        fragment.setCommentInput(DialogUtils.showEditTextDialog(fragment.getActivity(),
                fragment.getString(R.string.str_comment_edit_dialog_title),
                fragment.getCartItems().get(position).commentContent,
                fragment.getString(R.string.str_comment_edit_dialog_hint),
                new CommentEditConfirm(this, position)));
        showKeyboard();
    }
}
