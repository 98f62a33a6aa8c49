/*
 * Footer for an order detail screen. It shows the order's info lines, one inflated row per
 * distinct line, followed by a price summary of freight, goods total, discount, coupon and payment
 * total. The constructor inflates the layout and wraps the price section in a ViewHolder. bindData
 * can be called again because it empties the info container before adding rows.
 */
package com.zenravio.snacks.view.module.person.orders.ordersdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.OrdersDetail;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.widget.SimpleItemView;

import java.util.LinkedHashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class OrdersDetailFooter {
    private View rootView;
    private Context context;
    private ViewGroup container;
    private ViewHolder holder;

    public OrdersDetailFooter(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_orders_detail_footer_layout, null);
        container = (ViewGroup) rootView.findViewById(R.id.orders_detail_footer_container_layout);
        View orderPriceView = rootView.findViewById(R.id.orders_pay_info_view);
        holder = new ViewHolder(orderPriceView);
    }

    public View getView() {
        return rootView;
    }

    public void bindData(OrdersDetail ordersDetail) {
        // Clearing first keeps repeated calls from stacking rows; the price items further down are
        // simply overwritten.
        container.removeAllViews();
        // infos must be non-null, because the loop below iterates over it directly.
        List<String> infos = ordersDetail.infos;
        // Duplicate info lines are shown only once
        Set<String> set = new LinkedHashSet<>();
        // A LinkedHashSet keeps each string at its first-seen position, so infos of a, b, a
        // produce the rows a then b.
        for (String info : infos) {
            set.add(info);
            MyLogUtil.log("List<String> infos = ordersDetail.infos;=====================" + info);
        }
        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            View infoView = LayoutInflater.from(context).inflate(R.layout.view_default_info_item, null);
            TextView infoText = (TextView) infoView.findViewById(R.id.default_info_item_text_txt);
            infoText.setText((String) iterator.next());
            container.addView(infoView);
        }

        // Freight, goods total and pay total are always shown, each as the yen sign followed by
        // the value's string form.
        holder.freightItem.setValueText("￥" + ordersDetail.freight);
        holder.goodsTotalItem.setValueText("￥" + ordersDetail.goodsTotal);
        // The discount and coupon rows are hidden when their value is zero and shown otherwise.
        // Both branches set visibility, so a row hidden by an earlier bind comes back when a later
        // order has a non-zero value.
        if (ordersDetail.discount == 0) {
            holder.discountItem.setVisibility(View.GONE);
        } else {
            holder.discountItem.setVisibility(View.VISIBLE);
            holder.discountItem.setValueText("￥" + ordersDetail.discount);
        }
        if (ordersDetail.coupon == 0) {
            holder.couponItem.setVisibility(View.GONE);
        } else {
            holder.couponItem.setVisibility(View.VISIBLE);
            holder.couponItem.setValueText("￥" + ordersDetail.coupon);
        }
        holder.payTotalItem.setValueText("￥" + ordersDetail.payTotal);
    }

    /**
     * Looks up the five SimpleItemView rows inside the pay info view it is given, not inside the
     * whole footer.
     */
    static class ViewHolder {

        private View rootView;

        public SimpleItemView goodsTotalItem;
        public SimpleItemView payTotalItem;
        public SimpleItemView discountItem;
        public SimpleItemView freightItem;
        public SimpleItemView couponItem;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            initViews();
        }

        private void initViews() {
            goodsTotalItem = (SimpleItemView) rootView.findViewById(R.id.goods_total_itemview);
            payTotalItem = (SimpleItemView) rootView.findViewById(R.id.pay_total_itemview);
            discountItem = (SimpleItemView) rootView.findViewById(R.id.discount_itemview);
            freightItem = (SimpleItemView) rootView.findViewById(R.id.freight_itemview);
            couponItem = (SimpleItemView) rootView.findViewById(R.id.coupon_itemview);
        }

    }
}
