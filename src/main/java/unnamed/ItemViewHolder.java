/*
 * Holds the views of one order-detail list row, looked up once when OrdersDetailAdapter inflates
 * the row and stored as its tag for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    public TextView storeName;
    public TextView goodsTitle;
    public ImageView goodsIcon;
    public TextView price;
    public TextView sendPay;
    public TextView account;
    public TextView kinds;
    public View     divider;

    public TextView noUseText;
    public TextView count;
    public Button   serviceButton;
    public View     headView;
    public View     footerView;
}
