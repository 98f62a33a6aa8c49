/*
 * Builds and fills the header of the order-detail screen. The constructor inflates the layout,
 * looks up its views and hides the address entry, then wires the logistics row to open the
 * logistics screen for ordersId. bindData fills the address, payment and logistics text from an
 * OrdersDetail, and setOrderState changes the state label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.OrdersDetail;

/**
 *
 * 订单头部操作类
 */
public class OrdersDetailHeader {
    /**
     * Package-visible so LogisticsClickListener can read the context and order id when its row is
     * clicked.
     */
    Context         context;
    String          ordersId;
    private View    headView;

    private TextView nameText;
    private TextView phoneText;
    private TextView addressText;
    private TextView orderStateText;
    private TextView orderPayText;
    private TextView sendPayText;
    private View     entryAddressView;
    private TextView sendInfoText;
    private TextView sendTimeText;
    private View     sendParentView;
    private View     addressEmptyView;
    private View     addressGroupView;

    public OrdersDetailHeader(Context context, String ordersId) {
        this.context        = context;
        this.ordersId       = ordersId;
        // initViews must run first because bindListeners attaches to sendParentView, which stays
        // null until the layout is inflated.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        sendParentView.setOnClickListener(new LogisticsClickListener(this));
    }

    private void initViews() {
        headView            = LayoutInflater.from(context).inflate(R.layout.layout_orders_detail_head,
                                                                   null);
        nameText            = (TextView)headView.findViewById(R.id.orders_detail_name);
        phoneText           = (TextView)headView.findViewById(R.id.orders_detail_phone);
        addressText         = (TextView)headView.findViewById(R.id.orders_detail_address);
        orderStateText      = (TextView)headView.findViewById(R.id.orders_detail_orders_state);
        orderPayText        = (TextView)headView.findViewById(R.id.orders_detail_orders_pay);
        sendPayText         = (TextView)headView.findViewById(R.id.orders_detail_send_pay);
        entryAddressView    = headView.findViewById(R.id.orders_detail_entry_address);
        sendInfoText        = (TextView)headView.findViewById(R.id.orders_detail_send_info);
        sendTimeText        = (TextView)headView.findViewById(R.id.orders_detail_send_time);
        sendParentView      = headView.findViewById(R.id.orders_detail_send_parent);
        addressEmptyView    = headView.findViewById(R.id.orders_detail_head_address_empty);
        addressGroupView    = headView.findViewById(R.id.orders_detail_address_viewgroup);
        // The address entry starts hidden here, hideEntryAddress hides it again, and no method in
        // this class shows it.
        entryAddressView.setVisibility(View.GONE);
    }

    public View getView() {
        return headView;
    }

    public void hideEntryAddress(int visibility) {
        entryAddressView.setVisibility(View.GONE);
    }

    public void bindData(OrdersDetail ordersDetail) {
        // With an address, the three fields are filled and the empty placeholder is hidden.
        // Without one, the fields are hidden and the placeholder keeps the visibility set in the
        // layout.
        if (ordersDetail.address != null) {
            nameText.setText(ordersDetail.address.name);
            phoneText.setText(ordersDetail.address.phone);
            addressText.setText(ordersDetail.address.getFullAddress());
            addressEmptyView.setVisibility(View.GONE);
        }else {
            nameText.setVisibility(View.GONE);
            phoneText.setVisibility(View.GONE);
            addressText.setVisibility(View.GONE);
        }

        // Each amount is appended to a localized label string as-is, with no rounding or
        // formatting.
        String pay  = context.getResources().getString(R.string.orders_pay_desc);
        orderPayText.setText(pay + ordersDetail.finalSum);
        pay         = context.getResources().getString(R.string.send_pay_desc);
        sendPayText.setText(pay + ordersDetail.sendPay);

        // The logistics row shows only when logistics data exists and the order type is non-zero.
        // Otherwise it is hidden, which also removes its click target.
        if (ordersDetail.logistics != null && ordersDetail.type != 0) {
            sendParentView.setVisibility(View.VISIBLE);
            sendTimeText.setText(ordersDetail.logistics.time);
            sendInfoText.setText(ordersDetail.logistics.desc);
        }else {
            sendParentView.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a string resource id, not text; TradeFailCallback uses it to show the failed-trade
     * state.
     */
    public void setOrderState(int resId) {
        orderStateText.setText(resId);
    }
}
