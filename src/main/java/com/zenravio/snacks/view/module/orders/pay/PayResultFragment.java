/*
 * Builds the payment-result page from its arguments: a state line chosen by the result code, an
 * order-id line when an id was passed, and the amount. The title back view and the close button
 * share the same close listener class.
 */
package com.zenravio.snacks.view.module.orders.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import unnamed.PayResultCloseClickListener;

/**
 * 支付结果: argument "result" 1 paid (with "pay_orders_id"), 2 not paid, 3 trade completed;
 * "pay_money" is the order's amount. Closing finishes the page.
 */
public class PayResultFragment extends BaseTitleFragment {

    @Override
    public int getHeaderLayout() {
        return R.layout.layout_base_header;
    }

    @Override
    public View onCreateView() {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pay_result, null);
        Bundle args = getArguments();
        // A missing "result" reads as 0 and takes the fail text, as does 2; only 1 and 3 have
        // texts of their own.
        int result = args.getInt("result");
        String ordersId = args.getString("pay_orders_id");

        ((TextView) getTitleHeader().titleView).setText("支付结果");
        getTitleHeader().leftView.setOnClickListener(new PayResultCloseClickListener(this));
        rootView.findViewById(R.id.pay_result_close).setOnClickListener(new PayResultCloseClickListener(this));

        TextView stateView = (TextView) rootView.findViewById(R.id.pay_result_state);
        if (result == 1) {
            stateView.setText(R.string.pay_result_success);
        } else if (result == 3) {
            stateView.setText(R.string.orders_state_trade_success);
        } else {
            stateView.setText(R.string.pay_result_fail);
        }
        TextView ordersIdView = (TextView) rootView.findViewById(R.id.pay_result_orders_id);
        // Without "pay_orders_id" the id row is hidden rather than shown empty.
        if (ordersId != null) {
            ordersIdView.setText(getString(R.string.pay_result_orders_id, ordersId));
        } else {
            ordersIdView.setVisibility(View.GONE);
        }
        ((TextView) rootView.findViewById(R.id.pay_result_money)).setText(
                getString(R.string.show_cur_price, args.getDouble("pay_money")));
        // The amount row above formats "pay_money" through show_cur_price, and shows 0.0 when the
        // argument is absent.
        return rootView;
    }
}
