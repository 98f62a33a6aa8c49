/*
 * Toggles whether the comment is posted under the user's name, and marks its view as selected when
 * the name is used.
 */
package unnamed;

import android.view.View;

import com.zenravio.snacks.view.module.orders.comment.OrdersCommentFragment;

public class CommentAnonymousClickListener implements View.OnClickListener {
    final OrdersCommentFragment fragment;

    public CommentAnonymousClickListener(OrdersCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setUseName(!fragment.isUseName());
        // Reads the flag again after toggling, so the view shows the new value.
        fragment.getUseNameView().setSelected(fragment.isUseName());
    }
}
