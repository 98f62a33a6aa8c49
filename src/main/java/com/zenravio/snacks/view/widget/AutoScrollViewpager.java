/*
 * Shows a row of image pages that advances on its own through messages on a handler bound to this
 * pager. setImages builds one view per image. For two or more images it adds a copy of the last
 * page in front and a copy of the first page at the end. It then attaches the adapter and the
 * page-change listener, starts on item 1 and posts the first scroll message after three seconds.
 * The handler, adapter and listeners each receive this pager, and pause, release, setImages and
 * those helpers share the stopped flag.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Image;

import java.util.ArrayList;
import java.util.List;

import unnamed.AutoScrollHandler;
import unnamed.AutoScrollPageChangeListener;
import unnamed.AutoScrollPagerAdapter;
import unnamed.BannerImageClickListener;
import unnamed.ImageLoadHelper;
import unnamed.OnPagerItemClickListener;
import unnamed.Styleable;
import unnamed.TopicItemClickListener;

public class AutoScrollViewpager extends ViewPager {
    private static final String TAG = AutoScrollViewpager.class.getSimpleName();
    private List<Image> images;
    private List<View> views;
    private IndicatorView indicatorView;
    /**
     * Height as a fraction of width. Both constructors call readAttributes, which replaces this
     * 0.5 with attribute index 0, or with 1.0 when it is absent.
     */
    private float heightRatio = 0.5f;
    private int currentPosition = 0;
    private float downX;
    private float downY;
    /**
     * Attribute index 1: zero builds a full-size ImageView per page, and any other value inflates
     * the topic item layout.
     */
    private int viewMode = 0;

    /**
     * Message 0 is the auto-scroll tick: setImages posts it and pause removes it.
     */
    private Handler handler = new AutoScrollHandler(this);
    /**
     * Set by pause and release; setImages clears it just before posting the next tick.
     */
    private boolean stopped = false;
    private OnPagerItemClickListener onItemClickListener;

    public AutoScrollViewpager(Context context) {
        super(context);
        readAttributes(null);
    }

    public AutoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    // Accessors used by the pager's handler, adapter and listeners
    public static int setCurrentPosition(AutoScrollViewpager viewpager, int currentPosition) {
        viewpager.currentPosition = currentPosition;
        return currentPosition;
    }

    public static boolean isStopped(AutoScrollViewpager viewpager) {
        return viewpager.stopped;
    }

    public static boolean setStopped(AutoScrollViewpager viewpager, boolean stopped) {
        viewpager.stopped = stopped;
        return stopped;
    }

    public static List<View> getViews(AutoScrollViewpager viewpager) {
        return viewpager.views;
    }

    public static List<Image> getImages(AutoScrollViewpager viewpager) {
        return viewpager.images;
    }

    public static int getCurrentPosition(AutoScrollViewpager viewpager) {
        return viewpager.currentPosition;
    }

    public static void pauseScrolling(AutoScrollViewpager viewpager) {
        viewpager.pause();
    }

    public static IndicatorView getIndicatorView(AutoScrollViewpager viewpager) {
        return viewpager.indicatorView;
    }

    public static Handler getScrollHandler(AutoScrollViewpager viewpager) {
        return viewpager.handler;
    }

    public static OnPagerItemClickListener getOnItemClickListener(AutoScrollViewpager viewpager) {
        return viewpager.onItemClickListener;
    }

    public void setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    /**
     * Removes every pending message and callback and drops the handler reference, so no queued
     * tick reaches the pager.
     */
    public void release() {
        stopped = true;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Rebuilds pages only for a non-empty list that is not equal to the current one. With three
     * images the views are image 2, 0, 1, 2, 0, the indicator gets count 3 and item 1 (image 0)
     * shows first. One image gives a single view, no indicator count and no initial item change.
     */
    public void setImages(Context context, List<Image> images) {
        pause();
        // pause has already run, so an empty, null or unchanged list leaves auto-scrolling
        // stopped.
        if (images == null || images.size() == 0 || images.equals(this.images)) {
            return;
        }
        this.images = images;
        if (images != null) {
            views = new ArrayList<View>();
            if (images.size() > 1) {
                // Copy of the last page in front
                addLeadingPage(context, images.size() - 1);
                addPages(context, images.size());
                // Copy of the first page at the end
                addTrailingPage(context, 0);
            } else {
                createPage(context, 0);
            }
        }
        setAdapter(new AutoScrollPagerAdapter(this, null));
        addPageChangeListener(context);
        if (images.size() > 1) {
            // indicatorView must be set through setIndicatorView before a list of two or more
            // images arrives; the count excludes the two copies.
            indicatorView.setCount(images.size());
        }
        if (images.size() > 1) {
            // Start on the first real page
            setCurrentItem(1);
        }
        // To restart scrolling
        stopped = false;
        // The first automatic advance comes 3000 ms after the rebuild.
        final Message message = handler.obtainMessage(0);
        handler.sendMessageDelayed(message, 3 * 1000);

        requestLayout();
    }

    private void addPageChangeListener(Context context) {
        setOnPageChangeListener(new AutoScrollPageChangeListener(this, context));
    }

    /**
     * Adds the copy placed before the first page.
     */
    private void addLeadingPage(Context context, int position) {
        createPage(context, position);

    }

    /**
     * Adds the copy placed after the last page.
     */
    private void addTrailingPage(Context context, int position) {
        // Delegates to addLeadingPage; both only append a page for the given image index, so where
        // a copy lands depends on call order in setImages.
        addLeadingPage(context, position);
    }

    private void addPages(Context context, int cycyles) {
        for (int i = 0; i < cycyles; i++) {
            createPage(context, i);
        }
    }

    /**
     * Appends the view for images[position] to the end of views, so pages must be created in
     * display order.
     */
    private void createPage(Context context, final int position) {
        if (viewMode == 0) {
            ImageView imgView = new ImageView(context);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams params = new LayoutParams();
            params.width = LayoutParams.MATCH_PARENT;
            params.height = LayoutParams.MATCH_PARENT;
            imgView.setLayoutParams(params);
            imgView.setBackgroundResource(R.drawable.default_bg_640_640);
            ImageLoadHelper.displayImage(images.get(position).imgUrl, imgView,
                    R.drawable.default_bg_640_640, R.drawable.default_bg_640_640);
            imgView.setOnClickListener(new BannerImageClickListener(this));
            views.add(imgView);
        } else {
            //读取图片

            Image image = images.get(position);
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_topic, null);
            // Topic pages give their click listener the image index; banner pages give it only the
            // pager.
            contentView.setOnClickListener(new TopicItemClickListener(this, position));
            ImageView backImgView = (ImageView) contentView.findViewById(R.id.item_topic_bg);
            ImageLoadHelper.displayImage(image.imgUrl, backImgView,
                    R.drawable.default_topic, R.drawable.default_topic);
            views.add(contentView);
        }
    }

    /**
     * Index 0 is the height ratio, default 1.0; index 1 is the view mode, default 0.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray array = getContext()
                .obtainStyledAttributes(attrs, Styleable.AutoScrollViewpager);
        heightRatio = array.getFloat(0,1.0f);
        viewMode = array.getInt(1, 0);
        array.recycle();
    }

    /**
     * Removes only pending tick messages and sets stopped; within this class only setImages and
     * setStopped clear it again.
     */
    private void pause() {
        handler.removeMessages(0);
        stopped = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Remember where the touch started and keep the parent from intercepting
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Horizontal drags stay with the pager, vertical ones go to the parent
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    // A move of 30 px across and 10 px down keeps the pager in control; a move of
                    // 10 px across and 30 px down lets the parent take over.
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Ignores the incoming height and forces an exact height of width times heightRatio,
     * truncated: width 1080 with ratio 0.5 gives 540 px, and width 1001 with ratio 0.3 gives 300
     * px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * heightRatio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnItemClickListener(OnPagerItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
