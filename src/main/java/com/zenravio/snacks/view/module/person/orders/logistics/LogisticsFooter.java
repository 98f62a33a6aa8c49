/*
 * Builds a footer view that lists an express's tracking traces. The first trace fills the fixed
 * title and time fields, and each later trace is inflated as its own row and appended to a
 * container. If there are no traces, the whole footer is hidden.
 */
package com.zenravio.snacks.view.module.person.orders.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.Logistics;
import com.zenravio.snacks.model.bean.group.ExpressDetail;

public class LogisticsFooter {

    private Context context;

    private View rootView;

    private TextView firstTitleText;

    private TextView firstTimeText;

    private LinearLayout itemsContainer;

    public LogisticsFooter(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_logistics_footer_layout, null);
        firstTitleText = (TextView) rootView.findViewById(R.id.logistics_item_title);
        firstTimeText = (TextView) rootView.findViewById(R.id.logistics_item_time);
        itemsContainer = (LinearLayout) rootView.findViewById(R.id.logistics_items_layout);
    }

    public View getView() {
        return rootView;
    }

    public void bindData(ExpressDetail data) {
        // Each link in the chain is checked, so a null detail, a null express, a null trace list
        // or an empty list all take the hide branch.
        if (data != null && data.express != null && data.express.traces != null && data.express.traces.size() != 0) {
            firstTitleText.setText(data.express.traces.get(0).content);
            firstTimeText.setText(data.express.traces.get(0).time);

            // The remaining entries are appended below the first one
            for (int i = 1; i < data.express.traces.size(); i++) {
                Logistics log = data.express.traces.get(i);
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_view_logistics_layout, null);
                TextView logisticsTitle = (TextView) itemView.findViewById(R.id.order_logistics_subitem_title);
                TextView logisticsTime = (TextView) itemView.findViewById(R.id.order_logistics_subitem_time);
                logisticsTitle.setText(log.content);
                logisticsTime.setText(log.time);
                itemsContainer.addView(itemView);
            }
        } else {
            // The footer is hidden instead of being left with empty fields, and no branch here
            // makes it visible again.
            rootView.setVisibility(View.GONE);
        }
    }
}
