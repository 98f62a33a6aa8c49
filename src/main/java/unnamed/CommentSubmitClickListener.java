package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.zenravio.snacks.view.module.orders.comment.OrdersCommentFragment;

public class CommentSubmitClickListener implements View.OnClickListener {

    final OrdersCommentFragment fragment;

    public CommentSubmitClickListener(OrdersCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no row shown, or a failed check of every goods' comment, nothing is submitted and
        // no progress dialog opens.
        int itemCount = fragment.getListView().getChildCount();
        if (itemCount < 1)
            return;
        if (!fragment.checkComments(fragment.getCartItems().size(), true))
            return;
        //弹出进度条
        DialogUtils.showProgress((Context) fragment.getActivity(), (String) null, (DialogInterface.OnDismissListener) null);
        // 提交评论
        CommentSubmitter.submitComments(fragment.isUseName(), fragment.getCartItems(), new CommentSubmitCallback(this));
    }
}
