/*
 * Sets up the empty-cart screen and its two entries: one leads to the home page, the other to the
 * Taobao cart through the Alibaba SDK cart service. The constructor finds the views before it
 * wires their listeners, and that order is needed because the listeners are set on the views
 * found. The context is cast to Activity when opening the cart and in the home entry listener, so
 * it must be an activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.CartService;
import com.zenravio.snacks.R;

public class EmptyCartHolder {
    Context context;
    private View rootView;
    private View homeEntryView;
    private View taobaoEntryView;

    public EmptyCartHolder(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
        this.bindViews();
        this.bindListeners();
    }

    private void bindListeners() {
        homeEntryView.setOnClickListener(new HomeEntryClickListener(this));

        taobaoEntryView.setOnClickListener(new TaobaoCartClickListener(this));
    }

    /**
     * Sets the empty icon and the first label's text, hides the second label, and makes visible
     * the head that holds the Taobao entry.
     */
    private void bindViews() {
        homeEntryView = rootView.findViewById(R.id.fragment_orders_empty_entry_home);
        TextView label1 = (TextView) rootView.findViewById(R.id.fragment_empty_remind_content1);
        TextView label2 = (TextView) rootView.findViewById(R.id.fragment_empty_remind_content2);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.orders_empty_icon);
        imageView.setBackgroundResource(R.drawable.icon_car_big);
        label2.setVisibility(View.GONE);
        label1.setText(R.string.cart_empty_list);

        View headView = rootView.findViewById(R.id.empty_orders_head);
        headView.setVisibility(View.VISIBLE);
        taobaoEntryView = headView.findViewById(R.id.layout_cart_taobao_item);
    }

    /**
     * Called from TaobaoCartClickListener, with results going to TaobaoCartCallback.
     */
    final void showTaobaoCart() {
        CartService service = AlibabaSDK.getService(CartService.class);
        service.showCart((Activity) context, new TaobaoCartCallback(this));
    }
}
