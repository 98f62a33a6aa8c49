package com.zenravio.snacks.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenravio.snacks.R;

import unnamed.ExpandAnimationListener;
import unnamed.ExpandCollapseAnimation;
import unnamed.LastHeightRunnable;
import unnamed.OnExpandAnimationEndListener;
import unnamed.Styleable;

/**
 * Vertical layout holding expandable_text and expand_collapse, which must both exist in the
 * inflated layout. Text with more than collapsedMaxLines lines is cut to that many while
 * collapsed, and clicks animate the height change.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = ExpandableTextView.class.getSimpleName();
    /** The default number of lines */
    private static final int MAX_COLLAPSED_LINES = 8;

    /** The default animation duration */
    private static final int DEFAULT_ANIM_DURATION = 300;

    /** The default alpha value when it is beginning */
    private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

    public TextView contentText;
    protected TextView expandCollapse;
    private Drawable expandIcon;
    private Drawable collapseIcon;
    private String expandText;
    private String collapseText;

    private int collapsedMaxLines;
    private int textFullHeight;
    private int animDuration;
    private float ratio;

    private boolean collapsed = true;
    private SparseBooleanArray expandStates;
    private int position;
    /** To measure the height, and then set it to the collapsed height */
    private boolean needsMeasure;
    /** Height of the control when collapsed */
    private int expandedHeight;

    /** Last dimension */
    private int lastHeight;

    private OnExpandAnimationEndListener animationEndListener;

    /**
     * This constructor reads no attributes, so collapsedMaxLines, animDuration and ratio stay 0,
     * and both icons and both texts stay null.
     */
    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Reads the styled attributes.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext()
                .obtainStyledAttributes(attrs, Styleable.ExpandableTextView);
        // Indices follow the styleable array: 0 lines, 1 duration, 2 start alpha, 3 and 4 icons, 5
        // expand text, 6 collapse text.
        collapsedMaxLines = array.getInt(0, MAX_COLLAPSED_LINES);
        animDuration = array.getInt(1, DEFAULT_ANIM_DURATION);
        ratio = array.getFloat(2, DEFAULT_ANIM_ALPHA_START);
        expandIcon = array.getDrawable(3);
        collapseIcon = array.getDrawable(4);
        collapseText = array.getString(6);
        expandText = array.getString(5);
        // Both missing icons fall back to the same drawable.
        if (expandIcon == null) {
            expandIcon = getResources().getDrawable(R.drawable.bg_comment_text__show_all);
        }
        if (collapseIcon == null) {
            collapseIcon = getResources().getDrawable(R.drawable.bg_comment_text__show_all);
        }
        array.recycle();
    }

    @Override
    protected void onFinishInflate() {
        initViews();
    }

    public void setOnAnimationEndListener(OnExpandAnimationEndListener animationEndListener){
       this. animationEndListener=animationEndListener;
    }

    private void initViews() {
        contentText = (TextView) findViewById(R.id.expandable_text);
        // Set up the click listener
        contentText.setOnClickListener(this);
        expandCollapse = (TextView) findViewById(R.id.expand_collapse);
        updateToggle(expandCollapse, collapsed);
        // Set up the click listener
        expandCollapse.setOnClickListener(this);

    }

    /**
     * Sets the text and measures it again on the next layout pass.
     *
     * @param text
     */
    public void setText(CharSequence text) {
        // Set before the text changes so the next onMeasure recounts lines and decides whether the
        // toggle shows.
        needsMeasure = true;
        contentText.setText(text);
        // Null or empty text hides the whole view, and onMeasure then takes the plain path.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the text and restores the collapsed state stored for the given
     * position, so that recycled list items keep their state.
     *
     * @param text
     * @param expandStates
     * @param position
     */
    public void setText(final CharSequence text, SparseBooleanArray expandStates,
                        int position) {
        this.expandStates = expandStates;
        this.position = position;

        // Restore the collapsed state of this position, collapsed by default
        boolean expanded = expandStates.get(position, true);
        // Drops an animation, possibly held by fillAfter, that is left over from the item this
        // reused view showed before.
        clearAnimation();
        // The value stored per position is the collapsed flag, since onClick puts collapsed, so it
        // is assigned directly.
        collapsed = expanded;
        updateToggle(expandCollapse, collapsed);
        setText(text);
        // Reset to wrap_content so the new text decides the size. Layout params must already
        // exist.
        getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Bottom of the last line plus compound top and bottom padding. For example, 12 lines of 40 px
     * with 8 + 8 padding gives 496. This needs a laid-out TextView.
     */
    private static int getTextHeight(TextView textView) {
        Layout layout = textView.getLayout();
        int desired = layout.getLineTop(textView.getLineCount());
        int padding = textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom();
        return desired + padding;
    }

    /**
     * Sets the alpha of a view, falling back to a zero-length animation
     * below Android 3.0.
     *
     * @param view
     * @param alpha
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static void applyAlpha(View view, float alpha) {
        if (hasAlphaSupport()) {//android3.0 or above
            view.setAlpha(alpha);
        } else {
            // Equal start and end alpha, zero duration and fillAfter together just hold the alpha
            // at that value.
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    public static void setViewAlpha(View view, float alpha) {
        applyAlpha(view, alpha);
    }

    /**
     * Whether the device runs Android 3.0 or higher.
     */
    private static boolean hasAlphaSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    @Override
    public void onClick(View v) {

        // When the text fits, the toggle is hidden and clicks do nothing.
        if (expandCollapse.getVisibility() == View.VISIBLE) {
            collapsed = !collapsed;
            updateToggle(expandCollapse, collapsed);
            // Remember the state of this position for list reuse
            if (expandStates != null) {
                expandStates.put(position, collapsed);
            }
            Animation animation;
            if (collapsed) {

                // Collapse back to the height recorded in the last collapsed measure.
                animation = new ExpandCollapseAnimation(this, this, getHeight(), expandedHeight);
            } else {
                // Grow by the hidden part of the text. For example, 300 tall, full text 500 and
                // shown text 320 give 480.
                animation = new ExpandCollapseAnimation(this, this, getHeight(), getHeight()
                        + textFullHeight - contentText.getHeight());
            }
            // fillAfter keeps the end state once the animation finishes.
            animation.setFillAfter(true);
            animation.setAnimationListener(new ExpandAnimationListener(this));
            clearAnimation();
            startAnimation(animation);
        }
    }
   public CharSequence getText(){
       // Returns empty text before inflation has finished.
       return contentText==null?"":contentText.getText();
   }
 

    /**
     * Updates the toggle's icon and text for the given state.
     */
    private void updateToggle(TextView expandCollapse,
                              boolean isCollapsed) {
        if (isCollapsed) {
            expandIcon.setBounds(0, 0, expandIcon.getMinimumWidth(), expandIcon.getMinimumHeight());
            expandCollapse.setCompoundDrawables(null, null, expandIcon, null);
        } else {
            collapseIcon.setBounds(0, 0, collapseIcon.getMinimumWidth(), collapseIcon.getMinimumHeight());
            expandCollapse.setCompoundDrawables(null, null, collapseIcon, null);
        }
        expandCollapse.setText(isCollapsed ? expandText
                : collapseText);
    }

    public static int getLastHeight(ExpandableTextView expandableTextView) {
        return expandableTextView.lastHeight;
    }

    public static int setLastHeight(ExpandableTextView expandableTextView, int lastHeight) {
        expandableTextView.lastHeight = lastHeight;
        return lastHeight;
    }

    public static OnExpandAnimationEndListener getAnimationEndListener(ExpandableTextView expandableTextView) {
        return expandableTextView.animationEndListener;
    }

    public static int getAnimDuration(ExpandableTextView expandableTextView) {
        return expandableTextView.animDuration;
    }

    public static float getRatio(ExpandableTextView expandableTextView) {
        return expandableTextView.ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure normally if no new text was set or the view is gone
        if (!needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Measure the full text first, with the toggle hidden
        needsMeasure = false;
        expandCollapse.setVisibility(GONE);
        contentText.setMaxLines(Integer.MAX_VALUE);
        // Measure the width
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits returns here with no line limit and the toggle hidden, and textFullHeight
        // keeps its previous value.
        if (contentText.getLineCount() <= collapsedMaxLines) {
            return;
        }
        // Content height after drawing
        textFullHeight = getTextHeight(contentText);
        // If collapsed, limit the text to the collapsed number of lines
        if (collapsed) {
            // Expanded items keep every line. Only collapsed ones are cut.
            contentText.setMaxLines(collapsedMaxLines);
        }
        expandCollapse.setVisibility(View.VISIBLE);
        // Re-measurement

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            // Posted, so it runs after this measure pass rather than inside it.
            contentText.post(new LastHeightRunnable(
                    this));
            // Only set while collapsed, so it holds the last collapsed height used by onClick.
            expandedHeight = getMeasuredHeight();
        }
    }

}
