/*
 * Plain holder for the views of one goods cell: the cell itself, name, image, current and original
 * price, collect icon, discount, empty image and countdown text.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of one goods cell, filled by ProductItemViews. */
public class GoodsItemHolder {

	public View itemView;
	public TextView nameView;
	public ImageView imageView;
	public TextView curPriceView;
	public TextView oriPriceView;
	public ImageView collectView;
	public TextView discountView;
	public ImageView emptyView;
	public TextView countdownView;
}
