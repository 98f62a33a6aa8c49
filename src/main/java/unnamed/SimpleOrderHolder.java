/*
 * Holder for single-goods order rows, adding the goods image, title, kinds, unit price and
 * quantity views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleOrderHolder extends OrderItemHolder {

    public ImageView goodsIconView;

    public TextView goodsTitleView;

    public TextView kindsView;
    public TextView priceView;
    public TextView goodsCountView;
}
