/*
 * Static helpers that inflate and bind product item views. The create methods inflate a layout and
 * store GoodsItemHolder objects in the view tag: one holder for the new-product layout, or a
 * two-element list for the left and right cells of the pair layout. The bind methods fill a holder
 * from a Goods with its title, prices, tag badge and image. They then apply a dimmed or normal
 * look, chosen by the goods status or by whether the promotion time has expired. A view must be
 * created before it is bound, because binding reads holders from the tag or takes them as
 * arguments.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;

import java.util.ArrayList;
import java.util.List;

public class ProductItemViews {

	/**
	 * Returns null when context is null; otherwise the view's tag is a single GoodsItemHolder.
	 */
	public static View createNewProductView(Context context) {
		View view = null;
		if (context != null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_home_new_product,
					null);

			// This holder is given the image, countdown tag, name, current-price and empty-badge
			// views of the new-product layout.
			GoodsItemHolder holder = new GoodsItemHolder();
			holder.imageView = (ImageView) view.findViewById(R.id.item_home_promotion_img);
			holder.countdownView = (TextView) view.findViewById(R.id.item_home_product_tag);
			holder.nameView = (TextView) view.findViewById(R.id.item_home_promotion_desc);
			holder.curPriceView = (TextView) view.findViewById(R.id.item_goods_cur_price);
			holder.emptyView = (ImageView) view.findViewById(R.id.item_goods_empty);
			view.setTag(holder);
		}
		return view;
	}
	
	@TargetApi(16)
	public static void bindNewProductItem(int position, Goods goods, GoodsItemHolder holder, PositionClickCallback callback) {
		if (goods != null) {
			holder.nameView.setText(goods.title);
			// Prices are the ￥ sign concatenated with the value, whereas bindProductItem formats
			// them through show_cur_price.
			holder.curPriceView.setText("￥"+goods.price.current);
			holder.oriPriceView.setText("￥"+goods.price.prime);
			// OR-ing in the strike-through flag draws the original price crossed out while keeping
			// the other paint flags.
			holder.oriPriceView.setPaintFlags(holder.oriPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			// The discount badge shows only for a tag with a non-empty title; otherwise it is
			// hidden so a reused holder doesn't keep an old badge.
			if (goods.tag != null && !"".equals(goods.tag.title) && !StringUtils.isEmpty(goods.tag.title)) {
				ViewUtils.show(holder.discountView);
				holder.discountView.setText(goods.tag.title);
			} else {
				ViewUtils.hide(holder.discountView);
			}
				
			ViewUtils.loadImage(goods.img.imgUrl, holder.imageView);
			
			// Any nonzero status gets the unavailable look: empty badge, c3 text, the empty-sales
			// background and a half-opaque image. Status 0 restores c1 and c2 text, the normal
			// background and full opacity. Both branches set every property because holders are
			// reused.
			if (goods.status != 0) {
				ViewUtils.show(holder.emptyView);
				holder.curPriceView.setTextColor(holder.nameView.getResources().getColor(R.color.c3));
				holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.c3));
				holder.discountView.setBackground(holder.nameView.getResources().getDrawable(R.drawable.bg_sales_empty));
				holder.imageView.setAlpha(0.5F);
			} else {
				ViewUtils.hide(holder.emptyView);
				holder.curPriceView.setTextColor(holder.nameView.getResources().getColor(R.color.c1));
				holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.c2));
				holder.discountView.setBackground(holder.nameView.getResources().getDrawable(R.drawable.bg_sales));
				holder.imageView.setAlpha(1.0F);
			}
		}
		
		// Click wiring is skipped when no callback is given.
		if (callback != null) {
			holder.itemView.setOnClickListener(new PositionClickListener(callback, position));
		}
	}
	
	/**
	 * Fills a holder from one cell of the pair layout, including itemView, which
	 * bindNewProductItem uses for click wiring.
	 */
	private static void bindGoodsHolder(View view, GoodsItemHolder holder) {
		holder.itemView = view;
		holder.nameView = (TextView) view.findViewById(R.id.item_goods_name);
		holder.imageView = (ImageView) view.findViewById(R.id.item_goods_img);
		holder.curPriceView = (TextView) view.findViewById(R.id.item_goods_cur_price);
		holder.oriPriceView = (TextView) view.findViewById(R.id.item_goods_ori_price);
		holder.collectView = (ImageView) view.findViewById(R.id.item_collect_goods_select);
		holder.discountView = (TextView) view.findViewById(R.id.item_home_promotion_discount);
		holder.emptyView = (ImageView) view.findViewById(R.id.item_goods_empty);
	}
	
	/**
	 * The cast requires the tag to be a single GoodsItemHolder, as set by createNewProductView; a
	 * pair view's tag is a List.
	 */
	public static void bindGoodsWithCountdown(Goods goods, View view, CountDownFinishListener listener) {
		GoodsItemHolder holder = (GoodsItemHolder) view.getTag();
		if (goods != null) {
			holder.nameView.setText(goods.title);
			// The current price goes through the show_cur_price format string.
			holder.curPriceView.setText(holder.nameView.getResources().getString(R.string.show_cur_price, goods.price.current));
			ViewUtils.loadPromotionImage(goods.img.imgUrl, holder.imageView);
			
			// Starts the countdown on the tag view from the goods time and passes the listener on
			// for when it ends.
			CountdownBinder.bind(holder.countdownView, goods.time, listener);
			
			// Expiry is judged at bind time. Expired items get the empty badge, c8 text and an
			// image alpha of 128 out of 255; live items get c1 and c2 text and alpha 255.
			if (PromotionViewHelper.isExpired(goods.time)) {
				ViewUtils.show(holder.emptyView);
				holder.curPriceView.setTextColor(holder.nameView.getResources().getColor(R.color.c8));
				holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.c8));
				holder.imageView.setAlpha(128);
			} else {
				ViewUtils.hide(holder.emptyView);
				holder.curPriceView.setTextColor(holder.nameView.getResources().getColor(R.color.c1));
				holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.c2));
				holder.imageView.setAlpha(255);
			}
		}
	}

	
	/**
	 * Returns null for a null context; otherwise the tag is a List of two holders, index 0 for the
	 * left cell and index 1 for the right.
	 */
	public static View createProductPairView(Context context) {
		View view = null;
		if (context != null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_home_product,
					null);
			
			View leftView = view.findViewById(R.id.item_home_product_left);
			View rightView = view.findViewById(R.id.item_home_product_right);
			
			List<GoodsItemHolder> holders = new ArrayList<>();
			GoodsItemHolder leftHolder = new GoodsItemHolder();
			GoodsItemHolder rightHolder = new GoodsItemHolder();
			
			bindGoodsHolder(leftView, leftHolder);
			bindGoodsHolder(rightView,rightHolder);
			
			holders.add(leftHolder);
			holders.add(rightHolder);
			
			view.setTag(holders);
		}

		return view;
	}
	
	@TargetApi(16)
	public static void bindProductItem(int position, Goods goods, GoodsItemHolder holder, PositionClickCallback callback) {
		if (goods != null) {
			holder.nameView.setText(goods.title);
			holder.curPriceView.setText(holder.curPriceView.getResources().getString(R.string.show_cur_price, goods.price.current));
			holder.oriPriceView.setText(holder.oriPriceView.getResources().getString(R.string.show_cur_price, goods.price.prime));
			// The original price is drawn crossed out, and the existing paint flags are kept.
			holder.oriPriceView.setPaintFlags(holder.oriPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			if (goods.tag != null && !"".equals(goods.tag.title) && !StringUtils.isEmpty(goods.tag.title)) {
				ViewUtils.show(holder.discountView);
				holder.discountView.setText(goods.tag.title);
			} else {
				ViewUtils.hide(holder.discountView);
			}
				
			ViewUtils.loadImage(goods.img.imgUrl, holder.imageView);
			
			// Nonzero status dims the item and status 0 restores it, with every property set in
			// both branches because holders are reused.
			if (goods.status != 0) {
				ViewUtils.show(holder.emptyView);
				holder.curPriceView.setTextColor(holder.nameView.getResources().getColor(R.color.c3));
				holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.c3));
				holder.discountView.setBackground(holder.nameView.getResources().getDrawable(R.drawable.bg_sales_empty));
				holder.imageView.setAlpha(0.5F);
			} else {
				ViewUtils.hide(holder.emptyView);
				holder.curPriceView.setTextColor(holder.nameView.getResources().getColor(R.color.c1));
				holder.nameView.setTextColor(holder.nameView.getResources().getColor(R.color.c2));
				holder.discountView.setBackground(holder.nameView.getResources().getDrawable(R.drawable.bg_sales));
				holder.imageView.setAlpha(1.0F);
			}
		}
	}

}
