/*
 * Builds a horizontal row from XML attributes: an optional icon, a title that takes all spare
 * width, a grey hint and an optional " >" arrow. Only the hint can change after construction,
 * through setMessageHintTitle.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Styleable;

/**
 * One row of the Me and settings pages: icon, title, a grey hint at the right and an optional arrow.
 */
public class BaseItemLayout extends LinearLayout {

    private final TextView hintView;

    public BaseItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.BaseItemLayout);
        float density = getResources().getDisplayMetrics().density;
        // 12 dp in pixels, e.g. 24 px at density 2; used for the row's side padding and the gap
        // after the icon.
        int pad = (int) (12 * density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(pad, 0, pad, 0);
        // Minimum height comes from the height attribute, 48 dp when it is absent.
        setMinimumHeight(a.getDimensionPixelSize(Styleable.BaseItemLayout_height, (int) (48 * density)));
        setBackgroundColor(0xFFFFFFFF);
        // The icon view is added only when itemDrawable is set, so rows without it start with the
        // title.
        if (a.getDrawable(Styleable.BaseItemLayout_itemDrawable) != null) {
            ImageView icon = new ImageView(context);
            icon.setImageDrawable(a.getDrawable(Styleable.BaseItemLayout_itemDrawable));
            icon.setPadding(0, 0, pad, 0);
            addView(icon);
        }
        TextView titleView = new TextView(context);
        titleView.setText(a.getString(Styleable.BaseItemLayout_itemTitle));
        titleView.setTextColor(0xFF333333);
        // Zero width with weight 1 lets the title fill the leftover space, pushing the hint and
        // arrow to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        hintView = new TextView(context);
        hintView.setTextColor(0xFF999999);
        hintView.setText(a.getString(Styleable.BaseItemLayout_messageHintTitle));
        addView(hintView);
        // The arrow is off unless showArrow is true.
        if (a.getBoolean(Styleable.BaseItemLayout_showArrow, false)) {
            TextView arrow = new TextView(context);
            arrow.setText(" >");
            arrow.setTextColor(0xFF999999);
            addView(arrow);
        }
        // Recycled only after the last attribute read; nothing reads it afterwards.
        a.recycle();
    }

    public void setMessageHintTitle(String hint) {
        hintView.setText(hint);
    }
}
