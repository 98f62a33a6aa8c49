/*
 * Renders cart items that cannot be bought as plain child views of a given ViewGroup, without an
 * AdapterView. setItems stores the list and rebuilds the container from scratch: it removes all
 * views, then inflates and binds one row per item. Each row shows the title, prices, image and a
 * status label. Its delete button reports the row index to the abstract onItemDelete. Rows only
 * change when setItems is called again.
 */
package com.zenravio.snacks.view.module.person.orders.shoppingcart;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.CartItem;
import com.zenravio.snacks.view.util.UIUtil;
import com.zenravio.snacks.view.widget.ratioroundimageview.RoundedImageView;

import java.util.List;

/**
 * 购物车中不可购买的商品列表
 *
 */
public abstract class CartNoAvaibleAdapter{

    private Context context;
    private List<CartItem> items;
    private ViewGroup container;

    public CartNoAvaibleAdapter(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * items must be non-null. An empty list simply leaves the container empty. Rows are appended
     * in list order, so a row's index matches its list position.
     */
    private void fillContainer(ViewGroup container) {
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            container.addView(createItemView(i));
        }
    }

    private View createItemView(final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.cart_item_no_select, null);
        // A fresh holder is made for every row and read straight back from the tag. Views are not
        // reused.
        view.setTag(new CartNoAvaibleAdapter.ViewHolder(view));

        // 填充数据
        ViewHolder holder = (ViewHolder) view.getTag();
        CartItem item = items.get(position);
        holder.titleText.setText(item.title);
        holder.subtitleText.setText(item.subtitle);
        holder.priceText.setText("\uffe5" + item.price.current);
        holder.originalPriceText.setText("\uffe5" + item.price.original);
        // setPaintFlags replaces all existing paint flags with strike-through alone.
        holder.originalPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        UIUtil.loadImage(item.image.url, holder.productImage);

        // Maps status to a label: 1 is out of stock, 2 is expired and 3 is sold out. Status 0 and
        // any other value hide the label.
        if (item.status == 0) {
            holder.statusText.setVisibility(View.GONE);
        } else if (item.status == 1) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.cart_out_of_stack);
        } else if (item.status == 2) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.cart_has_expired);
        } else if (item.status == 3) {
            holder.statusText.setVisibility(View.VISIBLE);
            holder.statusText.setText(R.string.cart_has_sell_out);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

        // 删除按钮
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is captured when the row is built. It refers to the list passed to the
                // most recent setItems.
                onItemDelete(position);
            }
        });
        return view;
    }

    public abstract void onItemDelete(int position);

    /**
     * holder模式优化listview加载
     */
    static class ViewHolder {
        public final View itemView;

        public final RoundedImageView productImage;

        public final ImageView iconView;

        public final TextView statusText;

        public final TextView priceText;

        public final TextView originalPriceText;

        public final TextView subtitleText;

        public final ImageView deleteButton;

        public final TextView titleText;

        /**
         * Each lookup is cast to a fixed widget type, so the row layout must use matching view
         * types under these ids.
         */
        public ViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.cart_item_status_icon);
            productImage = (RoundedImageView) view.findViewById(R.id.cart_item_product_image);
            statusText = (TextView) view.findViewById(R.id.cart_item_status);
            priceText = (TextView) view.findViewById(R.id.cart_item_price);
            originalPriceText = (TextView) view.findViewById(R.id.cart_item_original_price);
            deleteButton = (ImageView) view.findViewById(R.id.cart_item_delete);
            titleText = (TextView) view.findViewById(R.id.cart_item_title);
            subtitleText = (TextView) view.findViewById(R.id.cart_item_subtitle);
            itemView = view;
        }
    }

    /**
     * Every call discards all existing rows and rebuilds them from the new list.
     */
    public void setItems(List<CartItem> items) {
        this.items = items;
        fillContainer(container);
    }
}
