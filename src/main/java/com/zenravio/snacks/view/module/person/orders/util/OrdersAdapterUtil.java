/*
 * Builds rows for the orders list in two shapes: a single-goods row and a multi-goods row with a
 * horizontal image strip. Each getter follows the list-adapter reuse pattern, inflating a view and
 * caching a holder in its tag only when no view is passed in. It then refills every field on each
 * call. Both shapes share setupButtons, which maps the order status to the status text and to
 * button visibility, labels and styling, and bindListeners, which attaches fresh listeners
 * carrying the row position to the callback interface.
 */
package com.zenravio.snacks.view.module.person.orders.util;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.ItemOrder;
import com.zenravio.snacks.view.module.person.orders.item.OrdersAdapter;
import com.zenravio.snacks.view.util.UIUtil;

public class OrdersAdapterUtil {

    /**
     * Returns a filled single-goods row; a non-null view passed in must come from an earlier call
     * of this method, since its tag is cast to OrdersSimpleHolder.
     */
    public static View getSimpleView(Context context, int i, View view, ItemOrder order, OrdersAdapter.OrdersOptListener l) {

        if (view == null) {
            view = View.inflate(context, com.zenravio.snacks.R.layout.list_item_order, null);

            OrdersSimpleHolder holder = new OrdersSimpleHolder();
            holder.titleText = (TextView) view.findViewById(com.zenravio.snacks.R.id.title_text);
            holder.statusText = (TextView) view.findViewById(com.zenravio.snacks.R.id.order_status_text);
            holder.thumbImage = (ImageView) view.findViewById(com.zenravio.snacks.R.id.goods_thumb_image);
            holder.nameText = (TextView) view.findViewById(com.zenravio.snacks.R.id.goods_name_text);
            holder.specText = (TextView) view.findViewById(com.zenravio.snacks.R.id.spec_text);
            holder.unitPriceText = (TextView) view.findViewById(com.zenravio.snacks.R.id.unit_price_text);
            holder.quantityText = (TextView) view.findViewById(com.zenravio.snacks.R.id.quantity_text);
            holder.countText = (TextView) view.findViewById(com.zenravio.snacks.R.id.goods_count_text);
            holder.primaryButton = (Button) view.findViewById(com.zenravio.snacks.R.id.primary_button);
            holder.secondaryButton = (Button) view.findViewById(com.zenravio.snacks.R.id.secondary_button);
            holder.tertiaryButton = (Button) view.findViewById(com.zenravio.snacks.R.id.tertiary_button);
            holder.shippingText = (TextView) view.findViewById(com.zenravio.snacks.R.id.shipping_text);
            holder.priceText = (TextView) view.findViewById(com.zenravio.snacks.R.id.order_total_text);
            holder.detailArea = view.findViewById(com.zenravio.snacks.R.id.detail_click_area);
            // Storing the holder in the tag lets later calls skip the findViewById lookups.
            view.setTag(holder);
        }

        OrdersSimpleHolder holder = (OrdersSimpleHolder) view.getTag();
        // Buttons are reset on every bind because a reused view keeps whatever state the previous
        // order left on it.
        setupButtons(context, holder, order.status, order);


        holder.titleText.setText(order.title);
        // Values are concatenated straight into display text, e.g. goodsCount 3 gives 共3件商品 and
        // freight 6 gives 运费 : ￥6.
        holder.countText.setText("共" + order.goodsCount + "件商品");
        holder.shippingText.setText("运费 : ￥" + order.freight);
        holder.priceText.setText("￥" + order.totalPrice);

        // order.goods, its image and its price are dereferenced without checks, so they must be
        // non-null.
        UIUtil.loadImage(order.goods.image.url, holder.thumbImage);
        holder.nameText.setText(order.goods.name);
        holder.specText.setText(order.goods.spec);
        holder.unitPriceText.setText("￥" + order.goods.price.value);
        holder.quantityText.setText("x" + order.goodsCount);
        // Listeners are replaced on each call, so a recycled view reports the position i of the
        // order it now shows.
        bindListeners(l, i, holder, order);
        return view;
    }

    /**
     * Maps the status to the status label and to the state of the three buttons. A value outside 0
     * to 7 matches no case and keeps the defaults: every button gone and the overtime label.
     */
    private static void setupButtons(Context context, OrdersBase base, int status, ItemOrder order) {

        // All three buttons start as GONE, and the texts, color and background start from values
        // that each case may override.
        int first = View.GONE, second = View.GONE, third = View.GONE;
        int first3 = R.string.order_first_cancel;
        int second3 = R.string.order_second_delete;
        int status2 = R.string.order_status_overtime;
        int secondColor = R.color.order_third_color;
        int secondBg = R.drawable.bg_order_third_button;
        switch (status) {
            // Status 0 shows the cancelled label. The primary button is hidden but keeps its
            // space, and the secondary button shows the order text in the main button style.
            case 0:
                status2 = R.string.order_status_cancel;
                first3 = R.string.order_first_cancel;
                second3 = R.string.order_second_order;
                secondColor = R.color.order_first_color;
                secondBg = R.drawable.bg_order_main_button;
                first = View.INVISIBLE;
                second = View.VISIBLE;
                break;
            case 1:
                // Both branches set the same complete label and comment text. They differ only in
                // secondary color and background, and the highlight style is used when the order
                // is not yet commented.
                if (order.commented) {
                    secondColor = R.color.order_third_color;
                    second3 = R.string.order_second_comment;
                    secondBg = R.drawable.bg_order_third_button;
                    third = View.GONE;
                    first3 = R.string.order_first_confirm;
                    status2 = R.string.order_status_complete;
                } else {
                    first3 = R.string.order_first_confirm;
                    status2 = R.string.order_status_complete;
                    secondColor = R.color.order_highlight_color;
                    second3 = R.string.order_second_comment;
                    secondBg = R.drawable.bg_order_second_button;
                    third = View.GONE;
                }
                second = View.VISIBLE;
                first = View.INVISIBLE;
                break;
            // Status 2 shows logistics on the primary button and uses the first-button style for
            // the secondary. The tertiary button is invisible but keeps its space.
            case 2:
                first = View.VISIBLE;
                first3 = R.string.order_first_logistics;
                status2 = R.string.order_status_handleing;
                second3 = R.string.order_second_btn_gray;
                secondColor = R.color.order_second_color;
                secondBg = R.drawable.bg_order_first_button;
                third = View.INVISIBLE;
                second = View.VISIBLE;
                break;
            // Statuses 3 and 4 share the shipping label, a visible logistics primary button and a
            // remind secondary button.
            case 3:
            case 4:
                first = View.VISIBLE;
                first3 = R.string.order_first_logistics;
                secondColor = R.color.order_third_color;
                status2 = R.string.order_status_shipping;
                second = View.VISIBLE;
                second3 = R.string.order_second_remind;
                secondBg = R.drawable.bg_order_third_button;
                third = View.GONE;
                break;
            // Statuses 5 and 6 show only the continue-pay secondary button under the not-paid
            // label; the primary is gone, so its logistics text is not shown.
            case 5:
            case 6:
                status2 = R.string.order_status_not_paid;
                second = View.VISIBLE;
                first3 = R.string.order_first_logistics;
                first = View.GONE;
                second3 = R.string.order_second_continue_pay;
                secondColor = R.color.order_third_color;
                secondBg = R.drawable.bg_order_third_button;
                third = View.GONE;
                break;
            // Status 7 shows only the secondary button with the activity text under the overtime
            // label.
            case 7:
                status2 = R.string.order_status_overtime;
                second = View.VISIBLE;
                first3 = R.string.order_first_logistics;
                first = View.GONE;
                second3 = R.string.order_second_activity;
                secondColor = R.color.order_third_color;
                secondBg = R.drawable.bg_order_third_button;
                third = View.GONE;
                break;
        }

        // Without a secondary button the primary one takes the right edge
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) base.primaryButton.getLayoutParams();
        // Rule 11 is RelativeLayout.ALIGN_PARENT_RIGHT and rule 0 is LEFT_OF. For status 2 the
        // secondary button is visible, so the primary sits to its left. For a status such as 9,
        // the secondary falls back to GONE and the primary is pinned to the parent's right.
        if (second == View.GONE) {
            params.addRule(11, R.id.order_button_layout);
        } else {
            params.addRule(0, R.id.secondary_button);
        }

        // The tertiary button always carries the logistics label; only its visibility depends on
        // the status.
        base.tertiaryButton.setText(R.string.order_first_logistics);
        base.tertiaryButton.setVisibility(third);

        // The changed params are set back on the button so the new rule takes effect at the next
        // layout.
        base.primaryButton.setLayoutParams(params);

        base.statusText.setText(status2);
        base.primaryButton.setVisibility(first);
        base.primaryButton.setText(first3);
        base.secondaryButton.setVisibility(second);
        base.secondaryButton.setText(second3);
        // The color id is resolved through the context's resources because setTextColor takes a
        // color value, not a resource id.
        base.secondaryButton.setTextColor(context.getResources().getColor(secondColor));
        base.secondaryButton.setBackgroundResource(secondBg);
    }

    /**
     * Attaches four listeners, each holding the callback and row position. The primary and
     * secondary buttons trigger actions, the detail area reports an order removal, and the
     * tertiary button requests logistics.
     */
    private static void bindListeners(OrdersAdapter.OrdersOptListener l, int i, OrdersBase base, ItemOrder order) {
        base.primaryButton.setOnClickListener(new PrimaryButtonClickListener(l, order, i));
        base.secondaryButton.setOnClickListener(new SecondaryButtonClickListener(l, i, base));
        base.detailArea.setOnClickListener(new RemoveClickListener(l, i));

        base.tertiaryButton.setOnClickListener(new LogisticsClickListener(l, i));
    }

    /**
     * Returns a filled multi-goods row under the same reuse rule as getSimpleView, except that its
     * tag is cast to OrdersComplexHolder.
     */
    public static View getComplexView(Context context, int i, View view, ItemOrder order, OrdersAdapter.OrdersOptListener l) {

        if (view == null) {
            view = View.inflate(context, R.layout.list_item_multi_order, null);

            OrdersComplexHolder holder = new OrdersComplexHolder();
            holder.titleText = (TextView) view.findViewById(com.zenravio.snacks.R.id.title_text);
            holder.statusText = (TextView) view.findViewById(com.zenravio.snacks.R.id.order_status_text);

            holder.goodsHeader = view.findViewById(com.zenravio.snacks.R.id.goods_header_bar);
            holder.goodsList = (RecyclerView) view.findViewById(com.zenravio.snacks.R.id.goods_recycle_view);
            holder.moreBar = view.findViewById(com.zenravio.snacks.R.id.goods_more_bar);

            holder.shippingText = (TextView) view.findViewById(com.zenravio.snacks.R.id.shipping_text);
            holder.priceText = (TextView) view.findViewById(com.zenravio.snacks.R.id.order_total_text);
            holder.countText = (TextView) view.findViewById(com.zenravio.snacks.R.id.multi_goods_count_text);
            holder.primaryButton = (Button) view.findViewById(com.zenravio.snacks.R.id.primary_button);
            holder.secondaryButton = (Button) view.findViewById(com.zenravio.snacks.R.id.secondary_button);
            holder.tertiaryButton = (Button) view.findViewById(R.id.tertiary_button);
            holder.detailArea = view.findViewById(R.id.order_detail_bar);
            view.setTag(holder);
        }

        OrdersComplexHolder holder = (OrdersComplexHolder) view.getTag();
        setupButtons(context, holder, order.status, order);

        holder.titleText.setText(order.title);
        holder.countText.setText("共" + order.goodsCount + "件商品");
        holder.shippingText.setText("运费 : ￥" + order.freight);
        holder.priceText.setText("￥" + order.totalPrice);


        // A new horizontal layout manager and goods adapter are made on every bind, so a reused
        // row's strip is rebuilt from this order's images.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // The more bar shows only past four images, e.g. 5 images show it and 4 hide it.
        if (order.images.size() > 4) {
            holder.moreBar.setVisibility(View.VISIBLE);
        } else {
            holder.moreBar.setVisibility(View.GONE);
        }
        holder.goodsList.setLayoutManager(layoutManager);
        GoodsRecycleAdapter adapter = new GoodsRecycleAdapter(context, order.images);
        // Image taps go to GoodsRecycleClickListener, which reports this row's position through
        // onOrderRemoved, like the detail bar.
        adapter.setItemClickListener(new GoodsRecycleClickListener(l, i));
        holder.goodsList.setAdapter(adapter);
        bindListeners(l, i, holder, order);
        return view;
    }
}
