/*
 * Holds one comment row's views. CommentListAdapter stores it as the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class OrdersCommentViewHolder {
    public ImageView goodsIcon;
    public TextView goodsTitle;
    public TextView kinds;
    public TextView goodsCount;
    public TextView commentEdit;
    public TextView price;
}
