/*
 * Drives the top of the home page: an auto-scrolling banner with an indicator and a grid of
 * categories, both filled from one HomePageHead. The constructor finds the views and attaches the
 * adapter and listeners. setData then stores the page head that the click handlers read, so clicks
 * resolve only after setData has received a non-null head. Banner clicks log analytics, record a
 * stat path on the app context and pass the matching special to the banner jump helper. Category
 * clicks log analytics and open the category screen. release stops auto-scroll and drops the view
 * references.
 */
package com.zenravio.snacks.view.module.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.manager.global.StatisticsManager;
import com.zenravio.snacks.model.bean.Classify;
import com.zenravio.snacks.model.bean.Image;
import com.zenravio.snacks.model.bean.Special;
import com.zenravio.snacks.model.bean.group.HomePageHead;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BannerJumpHelper;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.home.category.CategoryFragment;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.widget.DifferSizeAutoScrollViewpager;
import com.zenravio.snacks.view.widget.DifferSizeAutoScrollViewpager.OnItemPicClickListener;
import com.zenravio.snacks.view.widget.DifferSizeIndicatorView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeAboveViewGroup {
	private DifferSizeAutoScrollViewpager banner;
	private GridView categoryGrid;
    private CategoryAdapter categoryAdapter;
	/**
	 * Holds the last head given to setData; both click listeners index into its lists.
	 */
	HomePageHead pageHead;
    Context context;
	public HomeAboveViewGroup(View view, Context context) {
        this.context = context;
		categoryGrid = (GridView) view.findViewById(R.id.categoryGrid);
        categoryAdapter = new CategoryAdapter(context);
        categoryGrid.setAdapter(categoryAdapter);
		banner = (DifferSizeAutoScrollViewpager) view.findViewById(R.id.banner);
		DifferSizeIndicatorView dsiv = (DifferSizeIndicatorView) view
				.findViewById(R.id.dsiv);
		this.banner.addIndicatorView(dsiv);
        setListeners();
	}

    private void setListeners() {
        banner.setOnItemClickListener(new OnItemPicClickListener() {
            @Override
            public void onClick(int pos) {
                MobclickAgent.onEvent(context, context.getResources()
                        .getString(R.string.webBannerDetailTJ));
                BaiduTJManager.getInstance().onEvent(context,
                        context.getString(R.string.webBannerDetailTJ),
                        "轮播图_" + (pos + 1));
                // The stat path carries the 1-based banner position followed by an underscore, so
                // pos 0 gives the label prefix plus "1_".
                AppContext.getInstance().statPath = "轮播图_" + (pos + 1) + "_";
                MyLogUtil.log(AppContext.getInstance().statPath);

                // setData leaves specials without an image out of the banner, so pos counts only
                // the specials that have an image.
                Special target = null;
                // n starts at -1 so that the first special with an image is counted as 0. For
                // specials [A with image, B without, C with image] and pos 1, n reaches 1 at C, so
                // C is the target; if nothing matches, target stays null.
                int n = -1;
                for (Special s : pageHead.specials) {
                    if (s.image != null && ++n == pos) {
                        target = s;
                        break;
                    }
                }
                // Passes the chosen special, which may be null, to the jump helper along with the
                // fixed value 13, the category string and the stat label prefix.
                BannerJumpHelper
                        .handleBannerJump(context, target,
                                13, context.getString(R.string.category),
                                "轮播图_");
            }
        });
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // position is used directly as an index into classifies; this lines up because
                // setData gives the adapter that same list.
                Classify classify = pageHead.classifies.get(position);

                StatService.onEvent(context, context.getString(R.string.categoryRoot_search_TJ),
                        "六个分类搜索_" + (position + 1), 1);
                AppContext.getInstance().statPath = "六个分类搜索_" + (position + 1) + "_";
                MyLogUtil.log(AppContext.getInstance().statPath);

                // The bundle carries the grid position, category id and title into the category
                // fragment, which is launched on a new task.
                Bundle bundle = new Bundle();
                bundle.putInt("categoryPosition", position);
                bundle.putInt("categoryId", classify.id);
                bundle.putString("categoryTilte", classify.title);
                LaunchUtil.startFragmentNewTask(context,
                        BaseSwitchActivity.class, CategoryFragment.class, bundle);

                // Submits the category id with the fixed values 5 and 0 to the statistics manager.
                StatisticsManager.getInstance().submitWithValue(classify.id, 5, 0);
                MobclickAgent.onEvent(context, context.getResources()
                        .getString(R.string.categoryRoot_search_TJ));

            }
        });
    }

	/**
	 * Stops the banner's auto-scroll and nulls the view fields. The other methods use these
	 * fields, so the object is not meant to be used after this call.
	 */
	public void release() {
		banner.pauseAutoScroll();
		banner = null;
        categoryAdapter = null;
        categoryGrid = null;
	}

	public void setData(HomePageHead pageHead) {
		if (pageHead != null) {
	        this.pageHead = pageHead;
    		List<Special> list = pageHead.specials;
    		List<Image> imageList = new ArrayList<Image>();
    		// A missing or empty specials list hides the banner, but the category grid is still
    		// updated below.
    		if (list == null || list.size() == 0) {
    			this.banner.setVisibility(View.GONE);
    		} else {
    			// Only specials with an image go into the banner, so banner positions can differ
    			// from indexes in specials. The banner click handler walks the list the same way
    			// to map a position back to its special.
    			for (Special special : list) {
    				if (special.image != null) {
    					imageList.add(special.image);
    				}
    			}

    			this.banner.init(context, imageList);
    			this.banner.setVisibility(View.VISIBLE);
    		}		

            // Replaces the grid's items with the head's classifies and redraws the grid.
            categoryAdapter.setItems(pageHead.classifies);
            categoryAdapter.notifyDataSetChanged();
		}
	}

}
