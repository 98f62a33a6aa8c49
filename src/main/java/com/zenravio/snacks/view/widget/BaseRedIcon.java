/*
 * Stacks an image over a title in a centred padded column and overlays a red count label in the
 * frame's top-right corner. setNum writes the count and shows the label only above zero; the
 * starting count comes from the num attribute, default 0.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.Styleable;

/**
 * An icon over its title, with a red count badge at the top right that hides at 0.
 */
public class BaseRedIcon extends FrameLayout {

    private final TextView numView;

    public BaseRedIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.BaseRedIcon);
        // 8 dp in pixels pads the column; the badge gets half of it on its sides, e.g. 24 px and
        // 12 px at density 3.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER);
        body.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setImageDrawable(a.getDrawable(Styleable.BaseRedIcon_image));
        body.addView(image);
        TextView title = new TextView(context);
        title.setText(a.getString(Styleable.BaseRedIcon_title));
        body.addView(title);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        numView = new TextView(context);
        numView.setTextColor(Color.WHITE);
        numView.setBackgroundColor(Color.RED);
        numView.setPadding(pad / 2, 0, pad / 2, 0);
        // Added after the column, so the FrameLayout draws the badge over the icon.
        addView(numView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        setNum(a.getInt(Styleable.BaseRedIcon_num, 0));
        a.recycle();
    }

    public void setNum(int num) {
        numView.setText(String.valueOf(num));
        // Zero and negative counts both hide the badge.
        numView.setVisibility(num > 0 ? VISIBLE : GONE);
    }
}
