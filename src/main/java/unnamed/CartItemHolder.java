/*
 * Plain holder with one public field per view of a cart row: head, footer, subtotal and discount
 * parts for store grouping, the goods' image, title, kinds and prices, the count with its add and
 * reduce controls, and select and delete controls. It has no behaviour of its own; whoever fills
 * it decides which fields are set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one cart row, kept in the row's tag by CartAdapter.
 */
public class CartItemHolder {
    public View headView;
    public View footerView;
    public View subtotalView;
    public View fullDiscountView;
    public View distanceView;
    public TextView goodsNumberView;
    public TextView accountView;
    public TextView tagView;
    public TextView tagDescView;
    public View selectView;
    public ImageView goodsIconView;
    public TextView goodsTitleView;
    public TextView kindsView;
    public View addView;
    public View reduceView;
    public TextView numberView;
    public View deleteView;
    public TextView storeNameView;
    public TextView priceNowView;
    public TextView priceOrignView;
    public TextView failureView;
    public View relativeLayout;
}
