/*
 * Builds the rows of the order-detail list from CartItemRow items. getView inflates a row once and
 * caches its views in an ItemViewHolder tag. On every call it then resets each view's visibility
 * and text, because a reused row keeps the previous item's state. The row type decides whether the
 * store header, footer and service button appear. The service button forwards clicks through a
 * ServiceClickListener to the callback given to setCallback.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;

/**
 *
 * 订单详情页Adapter
 */
public class OrdersDetailAdapter extends BaseListAdapter<CartItemRow> {
    /**
     * Set by setCallback and read only when a click happens, so it can be set or replaced after
     * rows are bound; while it is null, service clicks do nothing.
     */
    ServiceCallback     callback;

    public OrdersDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the layout_ attributes on the row's root element are
            // not applied against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orders_detail, null);
            ItemViewHolder holder   = new ItemViewHolder();
            holder.storeName        = (TextView)convertView.findViewById(R.id.item_orders_store_name);
            holder.goodsIcon        = (ImageView)convertView.findViewById(R.id.item_orders_detail_goods_icon);
            holder.goodsTitle       = (TextView)convertView.findViewById(R.id.item_orders_detail_goods_title);
            holder.kinds            = (TextView)convertView.findViewById(R.id.item_orders_kinds);
            holder.price            = (TextView)convertView.findViewById(R.id.item_orders_detail_price);
            holder.count            = (TextView)convertView.findViewById(R.id.item_orders_detail_count);
            holder.sendPay          = (TextView)convertView.findViewById(R.id.item_orders_detail_send_pay);
            holder.account          = (TextView)convertView.findViewById(R.id.item_orders_detail_account);
            holder.divider          = convertView.findViewById(R.id.item_orders_detail_divis);
            holder.noUseText        = (TextView)convertView.findViewById(R.id.item_orders_detail_goods_no_use);
            holder.serviceButton    = (Button)convertView.findViewById(R.id.item_orders_detail_service);
            holder.headView         = convertView.findViewById(R.id.item_orders_detail_head);
            holder.footerView       = convertView.findViewById(R.id.item_orders_detail_footer);
            convertView.setTag(holder);
        }
        ItemViewHolder holder = (ItemViewHolder)convertView.getTag();
        CartItemRow item        = getItem(position);
        // Row type 1 shows only the head, 3 only the footer, 4 both, and any other value neither.
        // Every branch sets both views because recycled rows may carry an earlier state.
        if (item.rowType == 1) {
            holder.headView.setVisibility(View.VISIBLE);
            holder.footerView.setVisibility(View.GONE);
        }else if (item.rowType == 3) {
            holder.headView.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.VISIBLE);
        }else if (item.rowType == 4) {
            holder.headView.setVisibility(View.VISIBLE);
            holder.footerView.setVisibility(View.VISIBLE);
        }else {
            holder.headView.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.GONE);
        }

        // The divider is hidden only under the last row; for example, with 5 items position 4
        // hides it and positions 0 to 3 show it.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // State 0 hides the notice, states 1 and 2 show it with different texts, and any other
        // state hides it again.
        if (item.item.state == 0) {
            holder.noUseText.setVisibility(View.GONE);
        }else {
            holder.noUseText.setVisibility(View.VISIBLE);
            if (item.item.state == 1) {
                holder.noUseText.setText(R.string.orders_goods_no_use);
            }else if (item.item.state == 2){
                holder.noUseText.setText(R.string.orders_goods_empty);
            }else {
                holder.noUseText.setVisibility(View.GONE);
            }
        }
        ViewUtils.loadImage(item.item.img.imgUrl, holder.goodsIcon);
        bindServiceButton(position, holder, item);

        holder.storeName.setText(item.supplier.name);
        holder.goodsTitle.setText(item.item.goodsTitle);
        holder.kinds.setText(item.item.kinds);
        // Price, freight and sum are appended to a currency sign in their default string form,
        // with no number formatting applied here.
        holder.price.setText("￥" + item.item.price.current);
        holder.sendPay.setText("￥" + item.supplier.freight);
        holder.account.setText("￥" + item.supplier.sumPrice);
        holder.count.setText("x" + item.item.num);
        return convertView;
    }

    /**
     * The button is visible only for row type 4, the same rows that show both head and footer. A
     * new listener carrying this position is set on each bind, replacing the one from the row's
     * earlier use.
     */
    private void bindServiceButton(int position, ItemViewHolder holder, CartItemRow item) {
        if (item.rowType == 4) {
            holder.serviceButton.setVisibility(View.VISIBLE);
        }else {
            holder.serviceButton.setVisibility(View.GONE);
        }
        holder.serviceButton.setOnClickListener(new ServiceClickListener(this, position));
    }

    public void setCallback(ServiceCallback callback) {
        this.callback = callback;
    }
}
