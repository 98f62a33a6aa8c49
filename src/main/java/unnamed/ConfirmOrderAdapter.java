/*
 * List adapter for the confirmation page, where each CartItemRow is one cart item together with
 * its supplier. Each row's header and footer visibility comes from the row type that
 * CartItemRow.assignRowType sets, so rows of one supplier can share a single header and footer.
 * The item state picks the failure label. A tap on the note field goes through NoteClickListener
 * to the registered NoteEditCallback.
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

/**
 * Description 确认单适配器
 */
public class ConfirmOrderAdapter extends BaseListAdapter<CartItemRow> {

    /**
     * Package-visible so that NoteClickListener can read it at click time; while it is null, note
     * taps do nothing.
     */
    NoteEditCallback orderStateListener;
    private int selectedIndex = -1;

    public ConfirmOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Counts units across the row's whole supplier, not just this row, adding num only for items
     * whose state is 0. Example: items (num 2, state 0), (num 3, state 1) and (num 1, state 0)
     * give 2 + 1 = 3.
     */
    public int countSelectedGoods(CartItemRow row) {
        int total = 0;
        for (CartItem x : row.supplier.items) {
            if (x.state == 0) {
                total += x.num;
            }
        }
        return total;
    }

    public void setNoteEditCallback(NoteEditCallback callback) {
        this.orderStateListener = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up only when a row is inflated; recycled rows reuse the holder stored
        // as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_orders_confirm, null);
            ConfirmViewHolder holder = new ConfirmViewHolder();
            holder.storeNameView = (TextView) convertView.findViewById(R.id.item_orders_store_name);
            holder.goodsIconView = (ImageView) convertView.findViewById(R.id.item_orders_detail_goods_icon);
            holder.goodsTitleView = (TextView) convertView.findViewById(R.id.item_orders_detail_goods_title);
            holder.kindsView = (TextView) convertView.findViewById(R.id.item_orders_kinds);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_orders_detail_price);
            holder.prePriceView = (TextView) convertView.findViewById(R.id.orders_confirm_pre_price);
            holder.countView = (TextView) convertView.findViewById(R.id.item_orders_detail_count);
            holder.freightView = (TextView) convertView.findViewById(R.id.item_orders_detail_send_pay);
            holder.sumPriceView = (TextView) convertView.findViewById(R.id.item_orders_detail_account);
            holder.noteView = (TextView) convertView.findViewById(R.id.item_orders_confirm_note_edit);
            holder.failureView = (TextView) convertView.findViewById(R.id.item_orders_confirm_goods_failure);
            holder.totalGoodsView = (TextView) convertView.findViewById(R.id.item_orders_confirm_totle_goods);
            holder.headView = (View) convertView.findViewById(R.id.item_orders_detail_head);
            holder.footerView = (View) convertView.findViewById(R.id.item_orders_detail_footer);

            convertView.setTag(holder);
        }

        ConfirmViewHolder holder = (ConfirmViewHolder) convertView.getTag();

        CartItemRow detailRow = getItem(position);

        // rowType must be assigned before it is read just below.
        CartItemRow.assignRowType(detailRow);
        // Row type 1 shows the header only, 3 the footer only, 4 both, and any other value
        // neither; each branch sets both views because a recycled row may have been left in either
        // state.
        if (detailRow.rowType == 1) {
            holder.headView.setVisibility(View.VISIBLE);
            holder.footerView.setVisibility(View.GONE);

        } else if (detailRow.rowType == 3) {
            holder.headView.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.VISIBLE);

        } else if (detailRow.rowType == 4) {
            holder.headView.setVisibility(View.VISIBLE);
            holder.footerView.setVisibility(View.VISIBLE);

        } else {
            holder.headView.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.GONE);
        }

        // State 1 shows the no-use text and disables title and price, and state 0 hides the label
        // and re-enables them for recycled rows. State 2 shows the empty text and leaves the
        // enabled flags as they were. Any other state leaves the failure view unchanged.
        if (detailRow.item.state == 1) {
            holder.failureView.setVisibility(View.VISIBLE);
            holder.failureView.setText(R.string.orders_goods_no_use);
            holder.goodsTitleView.setEnabled(false);
            holder.priceView.setEnabled(false);
        } else if (detailRow.item.state == 0) {
            holder.failureView.setVisibility(View.GONE);
            holder.goodsTitleView.setEnabled(true);
            holder.priceView.setEnabled(true);
        } else if (detailRow.item.state == 2) {
            holder.failureView.setVisibility(View.VISIBLE);
            holder.failureView.setText(R.string.orders_goods_empty);
        }
        holder.position = position;

        holder.storeNameView.setText(detailRow.supplier.name);
        holder.goodsTitleView.setText(detailRow.item.goodsTitle);
        holder.kindsView.setText(detailRow.item.kinds);
        // The show_cur_price format string is applied to each amount: the current and prime item
        // prices and the supplier's freight and sum.
        String price = context.getResources().getString(R.string.show_cur_price, detailRow.item.price.current);
        holder.priceView.setText(price);

        String prePrice = context.getResources().getString(R.string.show_cur_price, detailRow.item.price.prime);
        holder.prePriceView.setText(prePrice);
        // Strike-through is added to the existing paint flags.
        holder.prePriceView.setPaintFlags(holder.prePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        price = context.getResources().getString(R.string.show_cur_price, detailRow.supplier.freight);
        holder.freightView.setText(price);

        price = context.getResources().getString(R.string.show_cur_price, detailRow.supplier.sumPrice);
        holder.sumPriceView.setText(price);

        // A count of 3 shows as "x3".
        holder.countView.setText("x" + detailRow.item.num);

        // The text is built from countSelectedGoods, so every row of one supplier shows the same
        // supplier-wide total.
        holder.totalGoodsView.setText("共" + countSelectedGoods(detailRow) + "件商品");
        ViewUtils.loadImage(detailRow.item.img.imgUrl, holder.goodsIconView);
        // A null label is cleared to an empty string so a recycled view does not keep another
        // row's note.
        if (detailRow.label != null) {
            holder.noteView.setText(detailRow.label);
        } else {
            holder.noteView.setText("");
        }
        // A new listener is bound on every call so the tap reports the row's current position.
        holder.noteView.setOnClickListener(new NoteClickListener(this, position));
        return convertView;
    }
}
