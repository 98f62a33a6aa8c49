/*
 * Plain holder with one public field per view of an order confirmation row: store head and footer,
 * the goods' image, title, kinds, prices and count, the freight, sum, note, failure and total
 * texts, plus the row's position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one confirm-page row, kept in the row's tag by ConfirmOrderAdapter.
 */
public class ConfirmViewHolder {
    public int position;
    public View headView;
    public View footerView;
    public TextView storeNameView;
    public ImageView goodsIconView;
    public TextView goodsTitleView;
    public TextView kindsView;
    public TextView priceView;
    public TextView prePriceView;
    public TextView countView;
    public TextView freightView;
    public TextView sumPriceView;
    public TextView noteView;
    public TextView failureView;
    public TextView totalGoodsView;
}
