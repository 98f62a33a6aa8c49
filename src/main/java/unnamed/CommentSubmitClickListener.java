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
        // Counts visible row views, not data items. With none shown, or a failed check, nothing is
        // submitted and no progress dialog opens.
        int itemCount = fragment.getListView().getChildCount();
        if (itemCount < 1)
            return;
        if (!fragment.checkComments(itemCount, true))
            return;
        //弹出进度条
        DialogUtils.showProgress((Context) fragment.getActivity(), (String) null, (DialogInterface.OnDismissListener) null);
        // 提交评论
        CommentSubmitter.submitComments(fragment.isUseName(), fragment.getCartItems(), new CommentSubmitCallback(this));
    }
}
