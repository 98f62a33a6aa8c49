/*
 * Header view for a logistics screen. The constructor inflates the layout, and bindData shows the
 * icon, title and time of an ExpressDetail's express.
 */
package com.zenravio.snacks.view.module.person.orders.logistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.group.ExpressDetail;
import com.zenravio.snacks.view.util.UIUtil;

public class LogisticsHead {

    private Context context;

    private View rootView;

    private ImageView iconView;

    private TextView titleText;

    private TextView timeText;

    public LogisticsHead(Context context) {
        this.context = context;
        // The layout is inflated first because initViews looks up the icon and text views inside
        // it.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_logistics_head_layout, null);
        initViews();
    }

    private void initViews() {
        iconView = (ImageView) rootView.findViewById(R.id.logistics_icon_iv);
        titleText = (TextView) rootView.findViewById(R.id.logistics_items_title);
        timeText = (TextView) rootView.findViewById(R.id.logistics_items_time);
    }

    public View getView() {
        return rootView;
    }

    public void bindData(ExpressDetail data) {
        // Nothing is null-checked, so data, data.express and express.icon must all be non-null
        // when this is called.
        UIUtil.loadImage(data.express.icon.url, iconView);
        titleText.setText(data.express.title);
        timeText.setText(data.express.time);
    }

}
