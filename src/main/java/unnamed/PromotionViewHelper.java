/*
 * Creates and binds the reusable brand promotion row. createView inflates the layout and stores a
 * PromotionViewHolder as the view's tag, and bindView reads that tag back, so bindView must only
 * receive views made by createView. bindView fills in the discount, title, countdown and image,
 * then switches the row between its active and expired look using isExpired.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Brand;

public class PromotionViewHelper {

	// create promotion item view
	public static View createView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_home_promotion, null);
		PromotionViewHolder holder = new PromotionViewHolder();
		holder.discountView = (TextView) view.findViewById(R.id.item_home_promotion_discount);
		holder.imageView = (ImageView) view.findViewById(R.id.item_home_promotion_img);
		holder.tagTimeView = (TextView) view.findViewById(R.id.item_home_promotion_tag_time);
		holder.descView = (TextView) view.findViewById(R.id.item_home_promotion_desc);
		holder.lineView = (View) view.findViewById(R.id.line);
		holder.emptyView = (ImageView) view.findViewById(R.id.item_goods_empty);
		view.setTag(holder);
		return view;
	}

	// bind data to view
	public static void bindView(Context context, Brand brand, View view, CountDownFinishListener callback) {
		PromotionViewHolder holder = (PromotionViewHolder) view.getTag();
		// A null brand leaves the view showing whatever it was last bound to.
		if (brand != null) {
			holder.discountView.setText(brand.discount);
			holder.descView.setText(brand.title);
			// The finish callback goes to the countdown, so the list can redraw when the time runs
			// out.
			CountdownBinder.bind(holder.tagTimeView, brand.time, callback);
			ViewUtils.loadImageWithPlaceholder(brand.img.imgUrl, holder.imageView, R.drawable.default_class_brand612_250,
					R.drawable.default_class_brand612_250);
			if (isExpired(brand.time)) {
				ViewUtils.show(holder.emptyView);
				ViewUtils.hide(holder.tagTimeView);
				holder.descView.setTextColor(context.getResources().getColor(R.color.c3));
				holder.discountView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_sales_empty));

				// 128 dims the image to about half opacity. The active branch sets 255 again
				// because a recycled view may still be dimmed.
				holder.imageView.setAlpha(128);
			} else {
				ViewUtils.hide(holder.emptyView);
				ViewUtils.show(holder.tagTimeView);
				holder.descView.setTextColor(context.getResources().getColor(R.color.c2));
				holder.discountView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_sales));

				holder.imageView.setAlpha(255);
			}
		}
	}

	public static boolean isExpired(long time) {
		LogUtils.log("devuser", "endTime = " + time + "curTime = " + System.currentTimeMillis() / 1000 + " jian = "
				+ (time - System.currentTimeMillis() / 1000));
		// Compares whole seconds. For an end time of 1000 and a clock of 999500 ms, 999500/1000 =
		// 999 gives 1, which is not expired. At 1000000 ms it gives 0, which counts as expired.
		return time - System.currentTimeMillis() / 1000 <= 0;
	}

}
