/*
 * List adapter for the goods on the logistics page. It binds each CartItemRow's image, store name,
 * title, kinds, price and count into an item_logistics_detail row. The holder is stored as the
 * view tag so that recycled rows skip the view lookups. The store header appears only above the
 * first row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;

public class LogisticsDetailAdapter extends BaseListAdapter<CartItemRow> {

	public LogisticsDetailAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The findViewById lookups run only when a new row is inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_logistics_detail, null);
			DetailViewHolder holder = new DetailViewHolder();
			holder.storeNameView = (TextView) convertView.findViewById(R.id.item_orders_store_name);
			holder.goodsIconView = (ImageView) convertView.findViewById(R.id.item_orders_detail_goods_icon);
			holder.goodsTitleView = (TextView) convertView.findViewById(R.id.item_orders_detail_goods_title);
			holder.kindsView = (TextView) convertView.findViewById(R.id.item_orders_kinds);
			holder.priceView = (TextView) convertView.findViewById(R.id.item_orders_detail_price);
			holder.countView = (TextView) convertView.findViewById(R.id.item_orders_detail_count);
			holder.headView = convertView.findViewById(R.id.item_orders_detail_head);
			convertView.setTag(holder);
		}
		DetailViewHolder holder = (DetailViewHolder) convertView.getTag();
		CartItemRow detailRow = getItem(position);

		ViewUtils.loadImage(detailRow.item.img.imgUrl, holder.goodsIconView);

		// Only position 0 shows the store header. The explicit GONE matters because a recycled
		// view may come from position 0.
		if (position == 0) {
			holder.headView.setVisibility(View.VISIBLE);
		} else {
			holder.headView.setVisibility(View.GONE);
		}

		holder.storeNameView.setText(detailRow.supplier.name);
		holder.goodsTitleView.setText(detailRow.item.goodsTitle);
		holder.kindsView.setText(detailRow.item.kinds);
		// The price is the escaped currency character followed directly by price.current. It does
		// not use the show_cur_price format that the confirmation adapter uses.
		holder.priceView.setText("\uffe5" + detailRow.item.price.current);
		// A count of 2 shows as "x2".
		holder.countView.setText("x" + detailRow.item.num);

		return convertView;
	}

}
