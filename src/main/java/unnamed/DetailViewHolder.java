/*
 * Holds the row views that LogisticsDetailAdapter looks up once for each inflated row and then
 * keeps as that row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DetailViewHolder {

	public TextView storeNameView;
	public ImageView goodsIconView;
	public TextView goodsTitleView;
	public TextView kindsView;
	public TextView priceView;
	public TextView countView;
	public View headView;

}
