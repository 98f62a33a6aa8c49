/*
 * Views shared by simple and multi-item order rows: store name, state, item count, freight, total,
 * three option buttons and the clickable row area.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

class OrderItemHolder {
    public TextView storeNameView;

    public TextView stateView;

    public TextView styleCountView;
    public TextView freightView;
    public TextView totalPayView;

    public Button optLeftButton;
    public Button optRightButton;
    public Button optExtraButton;

    public View parentView;
}
