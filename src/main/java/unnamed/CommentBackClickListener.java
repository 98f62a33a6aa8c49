/*
 * Asks for confirmation before leaving the comment screen. Confirming in the unfinished-comment
 * dialog finishes the fragment's activity through CommentBackConfirm.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.comment.OrdersCommentFragment;

public class CommentBackClickListener implements View.OnClickListener {

    final OrdersCommentFragment fragment;

    public CommentBackClickListener(OrdersCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.showUnfinishedCommentDialog(fragment.getActivity(), new CommentBackConfirm(this));
    }
}
