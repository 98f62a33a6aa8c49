/*
 * Builds the first-run guide as a ViewPager. Each drawable in guideBackgrounds gets one page, with
 * an indicator marking that page's position. After the last one, an extra page is added with a
 * transparent background and no indicator. All pages go into pageViews for ViewListPagerAdapter.
 * GuidePageChangeListener reads and updates currentPage and pageViews through the static methods.
 */
package com.zenravio.snacks.view.module.launch;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuidePageChangeListener;
import unnamed.ViewListPagerAdapter;

@SuppressLint("InflateParams") public class GuideActivity extends BaseActivity {

    private ViewPager          pager;
    private List<View>         pageViews;

    /**
     * Four entries, matching the hard-coded indicator count of 4 in onCreate; adding a background
     * means changing both.
     */
    private int[]              guideBackgrounds = new int[] { R.drawable.bg_guide_1,
            R.drawable.bg_guide_2, R.drawable.bg_guide_3, R.drawable.bg_guide_4 };

    /**
     * Index of the shown page; it starts at 0 and changes only through setCurrentPage.
     */
    private int                currentPage      = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewpager);
        initPager();
        pageViews = new ArrayList<View>();
        pager.setBackgroundColor(Color.TRANSPARENT);
        for (int i = 0; i < guideBackgrounds.length; i++) {
            View guideView = LayoutInflater.from(this).inflate(R.layout.activity_guide, null);

            ImageView backgroundView = (ImageView) guideView.findViewById(R.id.launch_bg);
            backgroundView.setBackgroundResource(guideBackgrounds[i]);

            IndicatorView indicatorView = (IndicatorView) guideView
                    .findViewById(R.id.guide_indicator);
            indicatorView.setCount(4);
            // Page i marks position i; for example, the third page (i = 2) marks position 2 of 4.
            indicatorView.setCurrentPosition(i);

            pageViews.add(guideView);

            // True only when i = 3 with four backgrounds, so the extra page comes last and
            // pageViews ends with 5 views.
            if(i == guideBackgrounds.length - 1) {
                addLastPage();
            }
        }
        pager.setAdapter(new ViewListPagerAdapter(pageViews));
        pager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    private void addLastPage() {
        // Uses the same layout as the guide pages, but clears the background to transparent and
        // removes the indicator from layout with GONE.
        View guideView = LayoutInflater.from(this).inflate(R.layout.activity_guide, null);

        ImageView backgroundView = (ImageView) guideView.findViewById(R.id.launch_bg);
        backgroundView.setBackgroundColor(Color.TRANSPARENT);

        IndicatorView indicatorView = (IndicatorView) guideView.findViewById(R.id.guide_indicator);
        indicatorView.setVisibility(View.GONE);
        pageViews.add(guideView);
    }
    
    private void initPager() {
        pager = (ViewPager) findViewById(R.id.pager);
    }

    // 供页面切换监听器访问私有成员的入口
    public static int getCurrentPage(GuideActivity activity) {
        return activity.currentPage;
    }

    public static int setCurrentPage(GuideActivity activity, int currentPage) {
        // Stores the index and returns the same value, so a caller can assign and use it in one
        // expression.
        activity.currentPage = currentPage;
        return currentPage;
    }

    public static List<View> getPageViews(GuideActivity activity) {
        return activity.pageViews;
    }

}
