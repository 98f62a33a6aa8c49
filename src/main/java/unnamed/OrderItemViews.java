/*
 * Binds order list rows in ListView getView style: bindSimpleOrder fills a single-goods row, and
 * bindComplexOrder fills a multi-goods row with a horizontal image strip. Both inflate a row and
 * tag it with a holder only when no view is passed in. On every call they then apply the
 * state-dependent button setup, write the texts and attach new click listeners that carry the row
 * index. applyOptionState maps the order type to the state label and to the buttons' text,
 * visibility, colour and background.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.ItemOrder;

public class OrderItemViews {

    /**
     * Returns a bound single-goods row. A non-null convertView must be one this method made, since
     * its tag is cast to SimpleOrderHolder; a row from bindComplexOrder would throw.
     * orderBean.single, its img and its price must be non-null.
     */
    @SuppressLint("InflateParams")
    public static View bindSimpleOrder(Context context, int index, View convertView,
                                       ItemOrder orderBean, OrderItemActionListener listener) {

        // Views are found once per inflated row and kept in the tag, so recycled rows skip
        // findViewById.
        if (null == convertView) {

            convertView = View.inflate(context, R.layout.item_orders_simple, null);

            SimpleOrderHolder holder = new SimpleOrderHolder();

            holder.storeNameView = (TextView) convertView.findViewById(R.id.item_orders_store_name);
            holder.stateView = (TextView) convertView.findViewById(R.id.item_orders_state);

            holder.goodsIconView = (ImageView) convertView.findViewById(R.id.item_orders_goods_icon);
            holder.goodsTitleView = (TextView) convertView.findViewById(R.id.item_orders_goods_title);

            holder.kindsView = (TextView) convertView.findViewById(R.id.item_orders_kinds);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_orders_price);
            holder.goodsCountView = (TextView) convertView.findViewById(R.id.item_orders_goods_count);

            holder.styleCountView = (TextView) convertView.findViewById(R.id.item_orders_goods_style_count);

            holder.optLeftButton = (Button) convertView.findViewById(R.id.item_orders_opt_left);
            holder.optRightButton = (Button) convertView.findViewById(R.id.item_orders_opt_right);
            holder.optExtraButton = (Button) convertView.findViewById(R.id.item_orders_opt_extra);

            holder.freightView = (TextView) convertView.findViewById(R.id.item_orders_freight);
            holder.totalPayView = (TextView) convertView.findViewById(R.id.item_orders_pay);

            holder.parentView = convertView.findViewById(R.id.item_orders_simple_parent);

            convertView.setTag(holder);
        }

        // Read from the tag in both cases, so new and recycled rows share one binding path.
        SimpleOrderHolder holder = (SimpleOrderHolder) convertView.getTag();

        // Runs on every bind because a recycled row still shows the buttons of the order it last
        // displayed.
        applyOptionState(context, holder, orderBean.type);

        holder.storeNameView.setText(orderBean.name);
        // Values are joined in their default string form with no number formatting.
        holder.styleCountView.setText("共" + orderBean.num + "件商品");
        holder.freightView.setText("运费 : ￥" + orderBean.freight);
        holder.totalPayView.setText("￥" + orderBean.finalSum);

        ViewUtils.loadImage(orderBean.single.img.imgUrl, holder.goodsIconView);
        holder.goodsTitleView.setText(orderBean.single.goodsTitle);
        holder.kindsView.setText(orderBean.single.kinds);
        holder.priceView.setText("￥" + orderBean.single.price.current);
        // The quantity reuses the order's num, the same value as the count label.
        holder.goodsCountView.setText("x" + orderBean.num);

        // Listeners are replaced on each bind so a recycled row reports its new index, not the one
        // it was built with.
        bindClickListeners(listener, index, holder);

        return convertView;
    }

    /**
     * Starts with the left and right buttons visible and the extra button hidden. Types 0 to 5 and
     * 7 have their own cases; any other value, such as 6 or -1, uses default, which matches type 0
     * except for the right button's background and colour.
     */
    private static void applyOptionState(Context context, OrderItemHolder holder, int state) {
        int optRightVisible = View.VISIBLE;
        int optLeftVisible = View.VISIBLE;
        int optExtraVisible = View.GONE;

        int stateTextResId;
        int optLeftTextResId;
        int optRightTextResId;
        int optRightBgResId;
        int optRightTextcolorResId;

        switch (state) {
            case 0:
                optLeftTextResId = R.string.cancel_orders;
                optRightTextResId = R.string.account;
                stateTextResId = R.string.orders_state_wait_pay;
                optRightBgResId = R.drawable.btn_account_select;
                optRightTextcolorResId = R.color.c6;
                break;

            case 1:
                optLeftTextResId = R.string.refund_orders;
                optRightTextResId = R.string.remind_orders;
                stateTextResId = R.string.orders_state_wait_send;
                optRightBgResId = R.drawable.btn_orders_cancle;
                optRightTextcolorResId = R.color.c8;
                break;

            // Type 2 is the only case that shows the extra button; its text is set to the
            // logistics string below for every type.
            case 2:
                optLeftTextResId = R.string.orders_refund_goods;
                optRightTextResId = R.string.affirm_orders;
                optExtraVisible = View.VISIBLE;
                stateTextResId = R.string.orders_state_wait_get;
                optRightBgResId = R.drawable.btn_delivery;
                optRightTextcolorResId = R.color.c1;
                break;

            case 3:
                optLeftTextResId = R.string.exmind_logistics;
                optRightTextResId = R.string.orders_comment;
                stateTextResId = R.string.orders_state_trade_success;
                optRightBgResId = R.drawable.btn_orders_cancle;
                optRightTextcolorResId = R.color.c8;
                break;

            case 4:
                optLeftTextResId = R.string.exmind_logistics;
                optRightTextResId = R.string.delete_orders;
                stateTextResId = R.string.orders_state_trade_success;
                optRightBgResId = R.drawable.btn_orders_cancle;
                optRightTextcolorResId = R.color.c8;
                break;

            // Type 5 hides the right button; its text and colours are still set but not seen, and
            // the left button moves to the parent's right edge.
            case 5:
                optLeftTextResId = R.string.delete_orders;
                optRightVisible = View.GONE;
                stateTextResId = R.string.orders_state_wait_pay;
                optRightBgResId = R.drawable.btn_orders_cancle;
                optRightTextResId = R.string.delete_orders;
                optRightTextcolorResId = R.color.c8;
                break;
            // Type 7 hides the left button instead; its rules still anchor it left of the right
            // button.
            case 7:
                optLeftTextResId = R.string.exmind_logistics;
                optRightTextResId = R.string.delete_orders;
                optLeftVisible = View.GONE;
                stateTextResId = R.string.orders_state_trade_fail;
                optRightBgResId = R.drawable.btn_orders_cancle;
                optRightTextcolorResId = R.color.c8;
                break;
            default:
                optLeftTextResId = R.string.cancel_orders;
                optRightTextResId = R.string.account;
                stateTextResId = R.string.orders_state_wait_pay;
                optRightBgResId = R.drawable.btn_orders_cancle;
                optRightTextcolorResId = R.color.c8;
                break;
        }

        // The cast needs the left button to sit directly in a RelativeLayout in both row layouts.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.optLeftButton.getLayoutParams();
        // the params may come from a recycled view, so the other rule is cleared first
        if (optRightVisible == View.GONE) {
            // A subject of 0 switches a rule off. ALIGN_PARENT_RIGHT is a yes/no rule that
            // RelativeLayout treats as on for any non-zero value, so the id passed only means
            // true.
            params.addRule(RelativeLayout.LEFT_OF, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, R.id.item_orders_opt);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.LEFT_OF, R.id.item_orders_opt_right);
        }
        holder.optExtraButton.setText(R.string.exmind_logistics);
        holder.optExtraButton.setVisibility(optExtraVisible);
        // Setting the params again requests a layout pass, so the changed rules take effect.
        holder.optLeftButton.setLayoutParams(params);

        holder.stateView.setText(stateTextResId);
        holder.optLeftButton.setVisibility(optLeftVisible);
        holder.optLeftButton.setText(optLeftTextResId);
        holder.optRightButton.setVisibility(optRightVisible);
        holder.optRightButton.setText(optRightTextResId);
        // Resolves the colour resource to an int with the theme-less Resources.getColor(int).
        holder.optRightButton.setTextColor(context.getResources().getColor(optRightTextcolorResId));
        holder.optRightButton.setBackgroundResource(optRightBgResId);
    }

    /**
     * Each bind creates four listeners that share one callback and index: the row area calls
     * onItemRemove, the left button onPrimaryAction, the right button onItemClick and the extra
     * button onSecondaryAction.
     */
    private static void bindClickListeners(OrderItemActionListener listener, int index, OrderItemHolder holder) {
        holder.optLeftButton.setOnClickListener(new OptLeftClickListener(listener, index));
        holder.optRightButton.setOnClickListener(new OptRightClickListener(listener, index));
        holder.parentView.setOnClickListener(new ParentClickListener(listener, index));
        holder.optExtraButton.setOnClickListener(new OptExtraClickListener(listener, index));
    }

    /**
     * Returns a bound multi-goods row. The same tag rule applies with ComplexOrderHolder, and
     * itemOrder.multi must be non-null.
     */
    @SuppressLint("InflateParams")
    @SuppressWarnings("deprecation")
    public static View bindComplexOrder(Context context, int index, View convertView, ItemOrder itemOrder, OrderItemActionListener listener) {

        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_orders_complex, null);

            ComplexOrderHolder holder = new ComplexOrderHolder();

            holder.storeNameView = (TextView) convertView.findViewById(R.id.item_orders_store_name);
            holder.stateView = (TextView) convertView.findViewById(R.id.item_orders_state);

            holder.recyclerView = (RecyclerView) convertView.findViewById(R.id.item_orders_recycle_view);
            holder.dividerView = convertView.findViewById(R.id.item_orders_cehua);

            holder.freightView = (TextView) convertView.findViewById(R.id.item_orders_freight);
            holder.totalPayView = (TextView) convertView.findViewById(R.id.item_orders_pay);
            holder.styleCountView = (TextView) convertView.findViewById(R.id.item_orders_complex_count);

            holder.optLeftButton = (Button) convertView.findViewById(R.id.item_orders_opt_left);
            holder.optRightButton = (Button) convertView.findViewById(R.id.item_orders_opt_right);
            holder.optExtraButton = (Button) convertView.findViewById(R.id.item_orders_opt_extra);
            holder.parentView = convertView.findViewById(R.id.item_orders_complex_parent);

            convertView.setTag(holder);
        }

        ComplexOrderHolder holder = (ComplexOrderHolder) convertView.getTag();

        //set fields data.
        applyOptionState(context, holder, itemOrder.type);

        holder.storeNameView.setText(itemOrder.name);
        holder.styleCountView.setText("共" + itemOrder.num + "件商品");
        holder.freightView.setText("运费 : ￥" + itemOrder.freight);
        holder.totalPayView.setText("￥" + itemOrder.finalSum);

        // A new horizontal layout manager and adapter are made on every bind and replace what a
        // recycled row's strip held.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The divider shows only for more than four images: 5 images show it, 4 hide it.
        if (itemOrder.multi.size() > 4) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
        holder.recyclerView.setLayoutManager(layoutManager);

        ImageAdapter imageAdapter = new ImageAdapter(context, itemOrder.multi);
        // Image clicks in the strip call onItemRemove with this row's index, the same call the row
        // area makes.
        imageAdapter.setListener(new ComplexItemCallback(listener, index));
        holder.recyclerView.setAdapter(imageAdapter);

        bindClickListeners(listener, index, holder);

        return convertView;
    }
}
