/*
 * Renders each item of an order as a row showing its image, name, spec, quantity, price and
 * current comment, and reports taps on the comment field to a listener by position. getView
 * inflates a row only when no recycled view is given and caches its child views in a holder stored
 * as the row's tag, then rebinds every field for the item at that position.
 */
package com.zenravio.snacks.view.module.person.orders.comment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.view.util.UIUtil;

import lannotro.widget.BaseSingleTypeAdapter;

public class OrdersCommentAdapter extends BaseSingleTypeAdapter<CartItem> {

    /**
     * Null until setEditCommentListener is called; it is read at click time, so a listener set
     * later also applies to rows already bound.
     */
    OnEditCommentListener editCommentListener;

    public OrdersCommentAdapter(Context context) {
        super(context);
    }

    public void setEditCommentListener(OnEditCommentListener listener) {
        this.editCommentListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in the tag, so the views are looked up only
        // once for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_comment_goods_state0, null);
            OdersCommentHolder holder = new OdersCommentHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.iv_good);
            holder.name = (TextView) convertView.findViewById(R.id.tv_good_name);
            holder.spec = (TextView) convertView.findViewById(R.id.tv_gooddes);
            holder.count = (TextView) convertView.findViewById(R.id.tv_good_num);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        }
        OdersCommentHolder holder = (OdersCommentHolder) convertView.getTag();
        final CartItem item = getItem(position);
        UIUtil.setImage(item.image.url, holder.image);


        // The price is formatted through the price_format string resource with the item's price
        // value.
        String priceStr = context.getResources().getString(R.string.price_format, item.price.value);

        holder.price.setText(priceStr);
        holder.name.setText(item.name);
        holder.spec.setText(item.spec);
        // A count of 3 shows as "X3".
        holder.count.setText("X" + item.count);
        // An empty comment still sets "" so a recycled row does not keep the previous item's
        // comment.
        if (!TextUtils.isEmpty(item.comment)) {
            holder.comment.setText(item.comment);
        } else {
            holder.comment.setText("");
        }
        // A new listener is attached on every bind and captures this position, so a recycled row
        // reports the item it now shows.
        holder.comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (editCommentListener != null) {
                    editCommentListener.onEditComment(position);
                }
            }
        });
        return convertView;
    }


    public static class OdersCommentHolder {
        public ImageView image;
        public TextView name;
        public TextView spec;
        public TextView count;
        public TextView comment;
        public TextView price;
    }

    public interface OnEditCommentListener {
        void onEditComment(int position);
    }
}
