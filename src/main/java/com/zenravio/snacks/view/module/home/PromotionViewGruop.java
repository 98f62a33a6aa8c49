/*
 * Builds and binds the promotion rows that NewProductAdapter uses for brands. createView inflates
 * the row and caches its child views in a PromotionViewHolder stored as the view's tag. bindView
 * reads that tag back, so it only works on views made by createView. It fills title, price and
 * image, starts the countdown with the given end listener, and switches the row between its live
 * and expired look.
 */
package com.zenravio.snacks.view.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Brand;
import com.zenravio.snacks.util.TimeUtil;
import com.zenravio.snacks.view.util.GoodsHelper;
import com.zenravio.snacks.view.util.UIUtil;

public class PromotionViewGruop {
    public static View createView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View convertView = inflater.inflate(R.layout.layout_home_product, null);
        PromotionViewHolder viewHolder = new PromotionViewHolder();
        // 存入 view
        viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img_brand);
        viewHolder.countdownView = (TextView) convertView.findViewById(R.id.tv_countdown);
        viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
        viewHolder.overlayView = convertView.findViewById(R.id.layout_divider);
        viewHolder.soldOutImageView = (ImageView) convertView.findViewById(R.id.img_sellout);

        // The tag lets recycled rows skip the findViewById lookups on each bind.
        convertView.setTag(viewHolder);
        return convertView;
    }

    public static void bindView(Context context, Brand brand, View convertView, NewProductAdapter.ISellingEndListener
            sellend_listener) {
        PromotionViewHolder viewHolder = (PromotionViewHolder) convertView.getTag();
        // A null brand leaves the row as it was last bound.
        if (null != brand) {
            viewHolder.titleView.setText(brand.title);
            viewHolder.priceView.setText(brand.price);

            // The listener is passed on so the adapter can refresh the list when this countdown
            // ends.
            GoodsHelper.startCountDown(viewHolder.countdownView,
                    brand.endTime, sellend_listener
            );

            // 加载图片
            UIUtil.loadImage(brand.image.url,
                    viewHolder.imageView, R.drawable.common_load_big,
                    R.drawable.common_load_big);

            // 已经过期
            if (TimeUtil.isExpired(brand.endTime)) {
                UIUtil.showView(viewHolder.soldOutImageView);
                UIUtil.hideView(viewHolder.countdownView);
                viewHolder.priceView.setTextColor(context.getResources
                        ().getColor(R.color.common_red));
                viewHolder.titleView.setBackgroundDrawable(context
                        .getResources().getDrawable(
                                R.drawable.promotion_title));
                // 128 out of 255 draws the expired image at about half opacity.
                viewHolder.imageView.setAlpha(128);
            } else {
                UIUtil.hideView(viewHolder.soldOutImageView);
                UIUtil.showView(viewHolder.countdownView);
                viewHolder.priceView.setTextColor(context.getResources()
                        .getColor(R.color.price_font));
                viewHolder.titleView.setBackgroundDrawable(context
                        .getResources().getDrawable(
                                R.drawable.promotion_title01));
                viewHolder.imageView.setAlpha(255);
            }

        }
    }

    /**
     * Filled once by createView, then read by bindView and by NewProductAdapter to toggle the
     * divider.
     */
    public static class PromotionViewHolder {
        public TextView titleView;
        public ImageView imageView;
        public TextView countdownView;
        public TextView priceView;
        public View overlayView;
        public ImageView soldOutImageView;
    }
}
