/*
 * Shows cart rows in a list. Each row is one goods item of a supplier, and its view can also show
 * that supplier's head and footer. getView builds or reuses a CartItemHolder, fills it from the
 * row, and attaches new listener objects that report taps and touches back through the listener
 * field. The footer's selected count and price sum are recomputed for every row drawn. lastAddTime
 * and lastReduceTime are shared with the touch listeners and CartActionHandler to time held
 * buttons.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.CartItem;
import com.zenravio.snacks.data.bean.CartSuppliers;

public class CartAdapter extends BaseListAdapter<CartItemRow> {

    /**
     * -1 means no add press is in progress. Otherwise it holds the time in milliseconds of the
     * last add step, set by CartActionHandler.addTouch and reset to -1 by AddTouchListener on
     * release.
     */
    public long lastAddTime = -1;
    /**
     * Same meaning as lastAddTime, for the reduce button, with ReduceTouchListener resetting it on
     * release.
     */
    public long lastReduceTime = -1;
    /**
     * Receives all row actions and is set through setListener. While it is null, the select, add,
     * reduce and delete listeners drop their events.
     */
    CartActionListener listener;

    public CartAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the footer's discount and distance views only when hasActivity holds, filling both tag
     * texts and wiring the banner tap. Otherwise both views are hidden.
     */
    private void bindActivityBanner(final CartItemRow row, CartItemHolder holder) {
        if (!hasActivity(row)) {
            ViewUtils.hide(holder.fullDiscountView);
            ViewUtils.hide(holder.distanceView);
            return;
        }
        ViewUtils.show(holder.fullDiscountView);
        ViewUtils.show(holder.distanceView);
        holder.tagView.setText(row.supplier.activity.iconTitle);
        holder.tagDescView.setText(row.supplier.activity.title);

        holder.fullDiscountView.setOnClickListener(new ActivityClickListener(this, row));
    }

    /**
     * New listener objects are made on every bind so they carry this row's position, replacing any
     * left on a recycled view.
     */
    private void bindItemListeners(final CartItemRow row, final CartItemHolder holder, final int position) {
        holder.selectView.setOnClickListener(new CartSelectClickListener(this, position));
        holder.addView.setOnTouchListener(new AddTouchListener(this, position, holder));
        holder.addView.setOnClickListener(new AddClickListener(this, row, position));
        holder.reduceView.setOnTouchListener(new ReduceTouchListener(this, position, holder));
        holder.reduceView.setOnClickListener(new ReduceClickListener(this, row, position));
        holder.deleteView.setOnClickListener(new DeleteClickListener(this, position));
    }

    /**
     * True only when an activity exists and both its title and icon title have text. An activity
     * missing either text shows no banner.
     */
    private boolean hasActivity(CartItemRow row) {
        return row.supplier.activity != null
                && TextHelper.hasText(row.supplier.activity.title)
                && TextHelper.hasText(row.supplier.activity.iconTitle);
    }

    /**
     * Sums quantities, not rows, over selected items in state 0. Example: selected items with num
     * 2 and 3 plus an unselected one with num 4 give 5.
     */
    public int countSelected(CartSuppliers supplier) {
        int total = 0;
        for (CartItem item : supplier.items) {
            if(item.isSelect&&item.state==0){
                total+=item.num;
            }

        }
        return total;
    }

    public void setListener(CartActionListener listener) {
        this.listener = listener;
    }

    /**
     * Counts selected items in state 0 only, like countSelected. Example: num 2 at price
     * 9.9 adds 19.8.
     */
    public double sumSelectedPrice(CartSuppliers supplier) {
        double total = 0;
        for (CartItem item : supplier.items) {
            if (item.isSelect && item.state == 0) {
                total += item.num * item.price.current;
            }
        }
        return total;
    }

    @Override
    public View getView(int position, View cView, ViewGroup parent) {
        CartItemHolder holder;
        // A null convert view inflates the layout and caches every child view in a holder stored
        // as the view's tag. A reused view gets its holder back from the tag.
        if (cView == null) {
            cView = LayoutInflater.from(context).inflate(R.layout.item_cart, null);

            holder = new CartItemHolder();
            holder.headView = cView.findViewById(R.id.item_cart_head);
            holder.footerView = cView.findViewById(R.id.item_cart_footer);
            holder.subtotalView = holder.footerView.findViewById(R.id.subtotal);
            holder.fullDiscountView = holder.footerView.findViewById(R.id.full_discount);
            holder.distanceView = holder.footerView.findViewById(R.id.distance);
            holder.goodsNumberView = (TextView) holder.footerView.findViewById(R.id.item_cart_goods_number);
            holder.accountView = (TextView) holder.footerView.findViewById(R.id.item_cart_account);
            holder.tagView = (TextView) holder.footerView.findViewById(R.id.item_cart_tag);
            holder.tagDescView = (TextView) holder.footerView.findViewById(R.id.item_cart_tag_desc);

            holder.selectView = cView.findViewById(R.id.item_cart_select);
            holder.goodsIconView = (ImageView) cView.findViewById(R.id.item_cart_goods_icon);
            holder.goodsTitleView = (TextView) cView.findViewById(R.id.item_cart_goods_title);
            holder.kindsView = (TextView) cView.findViewById(R.id.item_cart_kinds);

            holder.addView = cView.findViewById(R.id.item_cart_operation_add);
            holder.reduceView = cView.findViewById(R.id.item_cart_operation_reduce);
            holder.numberView = (TextView) cView.findViewById(R.id.item_cart_operatoin_number);
            holder.deleteView = cView.findViewById(R.id.item_cart_delete);
            holder.storeNameView = (TextView) cView.findViewById(R.id.item_cart_store_name);

            holder.priceNowView = (TextView) cView.findViewById(R.id.item_cart_price_now);
            holder.priceOrignView = (TextView) cView.findViewById(R.id.item_cart_price_orign);

            holder.failureView = (TextView) cView.findViewById(R.id.item_cart_goods_failure);
            holder.relativeLayout = cView.findViewById(R.id.relativeLayout);
            cView.setTag(holder);
        } else {
            holder = (CartItemHolder) cView.getTag();
        }
        final CartItemRow item = getItem(position);
        // The row type is assigned before the visibility switch below reads it.
        CartItemRow.assignRowType(item);
        // row type: 1 = head only, 3 = footer only, 4 = head and footer
        if (item.rowType == 1) {
            holder.headView.setVisibility(View.VISIBLE);
            holder.footerView.setVisibility(View.GONE);
        } else if (item.rowType == 3) {
            holder.headView.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.VISIBLE);
        } else if (item.rowType == 4) {
            holder.headView.setVisibility(View.VISIBLE);
            holder.footerView.setVisibility(View.VISIBLE);
        } else {
            holder.headView.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.GONE);
        }
        holder.storeNameView.setText(item.supplier.name);
        holder.selectView.setSelected(item.item.isSelect);
        holder.goodsTitleView.setText(item.item.goodsTitle);
        holder.kindsView.setText(item.item.kinds);

        // Clamps the stored quantity to the remaining stock, changing the model itself. Example:
        // num 5 with surplusNum 3 becomes 3 before it is displayed or totalled.
        if (item.item.num > item.item.surplusNum)
            item.item.num = item.item.surplusNum;


        holder.numberView.setText("" + item.item.num);

        holder.priceNowView.setText("￥" + item.item.price.current);
        holder.priceOrignView.setText("￥" + item.item.price.prime);

        // The strike-through flag is OR-ed in, so repeated binds of a recycled view keep the other
        // paint flags.
        holder.priceOrignView.setPaintFlags(holder.priceOrignView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        ViewUtils.loadImage(item.item.img.imgUrl, holder.goodsIconView);
        // States 1 and 2 both hide the select box and the quantity layout and disable the title
        // and price; they differ only in the failure text. State 0 restores all of these, which a
        // recycled view needs.
        if (item.item.state == 1) {
            holder.failureView.setVisibility(View.VISIBLE);
            holder.failureView.setText(R.string.orders_goods_no_use);
            holder.selectView.setVisibility(View.INVISIBLE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.goodsTitleView.setEnabled(false);
            holder.priceNowView.setEnabled(false);

        } else if (item.item.state == 0) {
            holder.failureView.setVisibility(View.GONE);
            holder.selectView.setVisibility(View.VISIBLE);
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.goodsTitleView.setEnabled(true);
            holder.priceNowView.setEnabled(true);
        } else if (item.item.state == 2) {
            holder.failureView.setVisibility(View.VISIBLE);
            holder.failureView.setText(R.string.orders_goods_empty);
            holder.selectView.setVisibility(View.INVISIBLE);
            holder.relativeLayout.setVisibility(View.GONE);
            holder.goodsTitleView.setEnabled(false);
            holder.priceNowView.setEnabled(false);
        }

        bindActivityBanner(item, holder);

        // The count and the sum cover the whole supplier, so every row of one supplier shows the
        // same footer values.
        holder.goodsNumberView.setText("共" + countSelected(item.supplier) + "件商品");

        // The price sum is formatted by the show_cur_price string resource.
        String curPriceLabel =
                context.getResources().getString(R.string.show_cur_price, sumSelectedPrice(item.supplier));
        holder.accountView.setText(curPriceLabel);
        bindItemListeners(item, holder, position);
        return cView;
    }

}
