/*
 * setCount rebuilds one dot per page and marks the first; setCurrentPosition resizes every dot, 10
 * dp for the current one and 6 dp for the rest, each with a 4 dp left margin, and flags the
 * current dot as selected.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenravio.snacks.R;

/** A row of page dots where the current page's dot is drawn larger than the others. */
public class DifferSizeIndicatorView extends LinearLayout {

    public DifferSizeIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(R.drawable.icon_dot);
            dot.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(dot);
        }
        setCurrentPosition(0);
    }

    public void setCurrentPosition(int position) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            // At density 2 the current dot is 20 px and the others 12 px; a position out of range
            // leaves every dot small.
            int size = (int) ((i == position ? 10 : 6) * density);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = (int) (4 * density);
            getChildAt(i).setLayoutParams(params);
            getChildAt(i).setSelected(i == position);
        }
    }
}
