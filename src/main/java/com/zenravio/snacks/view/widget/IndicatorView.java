/*
 * Reads the dot drawable (icon_dot when absent), spacing (8 dp default), starting position and
 * count from XML. setCount rebuilds the dots and reapplies the remembered position;
 * setCurrentPosition stores it, marks that dot selected and fully opaque, and fades the others to
 * 40% alpha.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenravio.snacks.R;

import unnamed.Styleable;

/**
 * A row of page dots (attrs drawable, count, position, space); the current page's dot is opaque, the others faded.
 */
public class IndicatorView extends LinearLayout {

    private Drawable drawable;
    private int space;
    /**
     * Remembered so setCount can reapply the last position after rebuilding the dots.
     */
    private int position;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.IndicatorView);
        drawable = a.getDrawable(Styleable.IndicatorView_drawable);
        if (drawable == null) {
            drawable = context.getResources().getDrawable(R.drawable.icon_dot);
        }
        space = a.getDimensionPixelSize(Styleable.IndicatorView_space, (int) (8 * getResources().getDisplayMetrics().density));
        // Read before setCount below, which applies it to the new dots.
        position = a.getInt(Styleable.IndicatorView_position, 0);
        setCount(a.getInt(Styleable.IndicatorView_count, 0));
        a.recycle();
    }

    public void setCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            // Each dot gets its own Drawable instance, so state set on one dot's drawable is not
            // shared with the rest.
            dot.setImageDrawable(drawable.getConstantState().newDrawable());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // No margin before the first dot; every later dot is spaced from its neighbour.
            params.leftMargin = i == 0 ? 0 : space;
            addView(dot, params);
        }
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            // A position outside the dot range leaves every dot faded.
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
