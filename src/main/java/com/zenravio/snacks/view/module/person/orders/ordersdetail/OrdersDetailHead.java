/*
 * Header for an order detail screen. It shows the consignee name, phone and address, the goods and
 * pay totals, the order status, and an entry row with logistics data. The constructor inflates the
 * layout and sets the entry's click handler, which starts LogisticsFragment in a new task through
 * BaseSwitchActivity and passes the order id under "orders_id". bindData fills the fields from an
 * OrdersDetail, while setStatusText sets the status separately from a string resource.
 */
package com.zenravio.snacks.view.module.person.orders.ordersdetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.OrdersDetail;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.person.orders.logistics.LogisticsFragment;
import com.zenravio.snacks.view.util.LaunchUtil;

public class OrdersDetailHead {

    private View rootView;

    private TextView consigneeNameText;

    private TextView consigneePhoneText;

    private TextView consigneeAddressText;

    private TextView statusText;

    private TextView goodsTotalText;

    private TextView payTotalText;

    private View divider;

    private TextView logisticsTimeText;
    private TextView logisticsInfoText;
    private View logisticsEntry;
    private View emptyAddressView;
    private View addressLayout;


    /**
     * context and ordersId are package-level fields that the click listener reads when the entry
     * is tapped.
     */
    Context context;
    String ordersId;
    public OrdersDetailHead(Context context, String ordersId) {
        this.context = context;
        this.ordersId = ordersId;
        // initViews must run first, because bindListeners sets a listener on logisticsEntry, which
        // initViews finds.
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        // The listener reads context and ordersId through head at click time, so it always uses
        // the id given to this constructor.
        final OrdersDetailHead head = this;
        logisticsEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Bundle args = new Bundle();
                args.putString("orders_id",head.ordersId);
                LaunchUtil.startFragmentNewTask(
                        head.context,
                        BaseSwitchActivity.class,
                        LogisticsFragment.class,
                        args);
            }
        });
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_orders_detail_head_layout, null);

        consigneeNameText = (TextView) rootView.findViewById(R.id.consignee_name_txt);
        consigneePhoneText = (TextView) rootView.findViewById(R.id.consignee_phone_txt);
        consigneeAddressText = (TextView) rootView.findViewById(R.id.consignee_address_txt);
        statusText = (TextView) rootView.findViewById(R.id.orders_status_txt);
        goodsTotalText = (TextView) rootView.findViewById(R.id.goods_total_txt);
        payTotalText = (TextView) rootView.findViewById(R.id.pay_total_txt);
        divider = rootView.findViewById(R.id.orders_address_divider_view);
        logisticsInfoText = (TextView)rootView.findViewById(R.id.logistics_info_txt);
        logisticsTimeText = (TextView)rootView.findViewById(R.id.logistics_time_txt);
        logisticsEntry = rootView.findViewById(R.id.orders_logistics_entry_layout);

        emptyAddressView = rootView.findViewById(R.id.orders_add_address_txt);
        addressLayout = rootView.findViewById(R.id.orders_address_info_layout);
        // The divider starts hidden, and no code here shows it again.
        divider.setVisibility(View.GONE);
    }

    public View getView() {
        return rootView;
    }

    /**
     * The visibility argument is not used; each call sets the divider to GONE.
     */
    public void hideDivider(int visibility){
        divider.setVisibility(View.GONE);
    }

    public void bindData(OrdersDetail data) {
        // With an address, the three text views get its values and the add-address prompt is
        // hidden; without one, the text views are hidden. Neither branch sets these views back to
        // VISIBLE, so a view hidden by an earlier call stays hidden.
        if(data.address!=null){
            consigneeNameText.setText(data.address.name);
            consigneePhoneText.setText(data.address.phone);
            consigneeAddressText.setText(data.address.getFullAddress());
            emptyAddressView.setVisibility(View.GONE);
        }else{
            consigneeNameText.setVisibility(View.GONE);
            consigneePhoneText.setVisibility(View.GONE);
            consigneeAddressText.setVisibility(View.GONE);

        }
        // Each total is shown as its resource label with the value appended directly; this code
        // adds no separator.
        String goodsTotalText = context.getResources().getString(R.string.orders_goodsTotal);
        this.goodsTotalText.setText(goodsTotalText+data.goodsTotal);

        String obj = context.getResources().getString(R.string.orders_payTotal);
        payTotalText.setText(obj+data.payTotal);

        // The logistics entry is only shown when there is tracking data and a non-zero status
        if(data.latestLogistics!=null&&data.status!=0){
            logisticsEntry.setVisibility(View.VISIBLE);
            logisticsInfoText.setText(data.latestLogistics.description);
            logisticsTimeText.setText(data.latestLogistics.time);
        }else{
            logisticsEntry.setVisibility(View.GONE);
        }

    }

    /**
     * The caller supplies the status as a resource id; bindData does not derive it from
     * data.status.
     */
    public void setStatusText(int resId) {
        statusText.setText(resId);
    }

}
