/*
 * init builds one ImageView page per image, shows them through PagesAdapter and, with at least two
 * pages, advances one page every 4000 ms by posting itself as a Runnable, wrapping from the last
 * page to the first. Taps report the tapped page's index, which matches the image order. An
 * attached DifferSizeIndicatorView receives the page count in init and the position whenever
 * scrolling settles, so addIndicatorView must come before init for the count to be set.
 */
package com.zenravio.snacks.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenravio.snacks.data.bean.Image;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewUtils;

/** Banner pager that turns to the next image every 4 s and reports taps by image index. */
public class DifferSizeAutoScrollViewpager extends ViewPager implements Runnable, View.OnClickListener {

    public interface OnItemPicClickListener {
        void onClick(int position);
    }

    /**
     * Shared by reference with the adapter made in init; init clears and refills it and then sets
     * a fresh adapter.
     */
    private final List<View> pages = new ArrayList<View>();
    private DifferSizeIndicatorView indicatorView;
    private OnItemPicClickListener onItemClickListener;

    public DifferSizeAutoScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIndicatorView(DifferSizeIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
    }

    public void setOnItemClickListener(OnItemPicClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void init(Context context, List<Image> images) {
        // Removing the pending step first keeps a repeated init from running two timers or
        // advancing over a list being rebuilt.
        pauseAutoScroll();
        pages.clear();
        for (Image image : images) {
            ImageView page = new ImageView(context);
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewUtils.loadActivityImage(image.imgUrl, page);
            page.setOnClickListener(this);
            pages.add(page);
        }
        setAdapter(new PagesAdapter(pages));
        if (indicatorView != null) {
            indicatorView.setCount(pages.size());
        }
        // With zero or one page no timer is posted, which also keeps the modulo in run from
        // dividing by zero.
        if (pages.size() > 1) {
            postDelayed(this, 4000);
        }
    }

    public void pauseAutoScroll() {
        removeCallbacks(this);
    }

    @Override
    public void run() {
        // Wraps around, e.g. with 3 pages item 2 becomes (2 + 1) % 3 = 0.
        setCurrentItem((getCurrentItem() + 1) % pages.size());
        // Reposts itself each time; only pauseAutoScroll or a new init breaks the chain.
        postDelayed(this, 4000);
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(pages.indexOf(v));
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        super.onPageScrolled(position, offset, offsetPixels);
        // An offset of exactly 0 means the pager has settled on position, so the dots change once
        // per page, not on every scroll frame.
        if (indicatorView != null && offset == 0) {
            indicatorView.setCurrentPosition(position);
        }
    }

    static class PagesAdapter extends PagerAdapter {
        private final List<View> pages;

        PagesAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object, as instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built once in init and reused: this only attaches the view and destroyItem
            // only detaches it.
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
