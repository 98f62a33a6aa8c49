/*
 * Confirm callback that finishes the comment fragment's activity. Cancel does nothing and leaves
 * the screen open.
 */
package unnamed;

import com.zenravio.snacks.view.module.orders.comment.OrdersCommentFragment;

public class CommentExitConfirm implements ConfirmDialogCallback {

    final OrdersCommentFragment fragment;

    public CommentExitConfirm(OrdersCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        fragment.getActivity().finish();
    }
}
