/*
 * List adapter that renders each CartItem4Type as a logistics goods row. It inflates
 * item_view_order_logistics_detail only for new views and caches that row's child views in a
 * holder stored as the view's tag. Each getView call then rebinds the image, the texts and the top
 * dotted line for its position.
 */
package com.zenravio.snacks.view.module.person.orders.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.CartItem4Type;
import com.zenravio.snacks.view.util.UIUtil;

import lannotro.widget.BaseSingleTypeAdapter;

public class LogisticsAdapter extends BaseSingleTypeAdapter<CartItem4Type> {

    public LogisticsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already carries its holder in the tag, so inflation and the findViewById
        // lookups happen only when a view is new.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_view_order_logistics_detail, null);

            LogisticsDetailHolder logisticsHolder = new LogisticsDetailHolder();
            logisticsHolder.nameText = (TextView) convertView.findViewById(R.id.order_logistics_detail_name_txt);
            logisticsHolder.imageView = (ImageView) convertView.findViewById(R.id.order_logistics_detail_image_iv);
            logisticsHolder.statusText = (TextView) convertView.findViewById(R.id.order_logistics_detail_status_txt);
            logisticsHolder.specText = (TextView) convertView.findViewById(R.id.order_logistics_detail_spec_txt);
            logisticsHolder.priceText = (TextView) convertView.findViewById(R.id.order_logistics_detail_price_txt);
            logisticsHolder.quantityText = (TextView) convertView.findViewById(R.id.order_logistics_detail_quantity_txt);
            logisticsHolder.topLine = convertView.findViewById(R.id.order_logistics_detail_dotted_line_top_view);

            convertView.setTag(logisticsHolder);
        }

        LogisticsDetailHolder logisticsHolder = (LogisticsDetailHolder) convertView.getTag();
        CartItem4Type cartItem = getItem(position);
        // There are no null checks here, so every item needs a non-null goods and goods.image.
        UIUtil.loadImage(cartItem.goods.image.url, logisticsHolder.imageView);

        // Only the first row shows the dotted line on top
        if (position == 0) {
            logisticsHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            logisticsHolder.topLine.setVisibility(View.GONE);
        }

        logisticsHolder.nameText.setText(cartItem.type.name);
        logisticsHolder.statusText.setText(cartItem.goods.title);
        logisticsHolder.specText.setText(cartItem.goods.spec);
        // Values are joined by plain string concatenation, so the price appears after the yen sign
        // exactly as its string form, and a count of 3 appears as "x3".
        logisticsHolder.priceText.setText("￥" + cartItem.goods.price.value);
        logisticsHolder.quantityText.setText("x" + cartItem.goods.count);

        return convertView;
    }

    /**
     * Holds one row's child views; as a static class it keeps no reference to the adapter.
     */
    private static class LogisticsDetailHolder {
        public TextView nameText;

        public ImageView imageView;

        public TextView statusText;

        public TextView specText;

        public TextView priceText;

        public TextView quantityText;

        public View topLine;
    }

}
