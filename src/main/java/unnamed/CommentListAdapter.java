/*
 * Binds the order's cart items to comment rows, showing each item's image, current price, title,
 * kinds, count and saved comment. A tap on a row's comment text reaches CommentEditor through
 * CommentEditClickListener and the edit listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.CartItem;

public class CommentListAdapter extends BaseListAdapter<CartItem> {

    /**
     * Package-visible so CommentEditClickListener can read it on each click. It may be null, and
     * then taps do nothing.
     */
    CommentEditListener editListener;

    public CommentListAdapter(Context context) {
        super(context);
    }

    public void setEditListener(CommentEditListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        OrdersCommentViewHolder viewHolder;
        // New rows inflate the layout and keep their looked-up views in a holder tag. Recycled
        // rows reuse that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orders_comment, null);
            viewHolder = new OrdersCommentViewHolder();
            viewHolder.goodsIcon =  (ImageView) convertView.findViewById(R.id.item_orders_goods_icon);
            viewHolder.goodsTitle = (TextView) convertView.findViewById(R.id.item_orders_goods_title);
            viewHolder.kinds =      (TextView) convertView.findViewById(R.id.item_orders_kinds);
            viewHolder.goodsCount = (TextView) convertView.findViewById(R.id.item_orders_goods_count);
            viewHolder.commentEdit = (TextView) convertView.findViewById(R.id.item_orders_comment_edit);
            viewHolder.price =      (TextView) convertView.findViewById(R.id.item_orders_price);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (OrdersCommentViewHolder) convertView.getTag();
        CartItem cartItem = getItem(position);
        ViewUtils.loadImage(cartItem.img.imgUrl, viewHolder.goodsIcon);
        // Formats the item's current price with the show_cur_price string resource.
        String price = context.getResources().getString(R.string.show_cur_price, cartItem.price.current);
        viewHolder.price.setText(price);
        viewHolder.goodsTitle.setText(cartItem.goodsTitle);
        viewHolder.kinds.setText(cartItem.kinds);
        // The count gets an X prefix, so num 3 shows as X3.
        viewHolder.goodsCount.setText("X" + cartItem.num);
        // A recycled row must be cleared here, or an empty comment would show the text of the row
        // the view last held.
        if (!TextUtils.isEmpty(cartItem.commentContent))
            viewHolder.commentEdit.setText(cartItem.commentContent);
        else
            viewHolder.commentEdit.setText("");
        // Each bind sets a new listener for this position, which replaces the listener from the
        // view's earlier row.
        viewHolder.commentEdit.setOnClickListener(new CommentEditClickListener(this, position));
        return convertView;
    }
}
