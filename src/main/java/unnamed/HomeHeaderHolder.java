/*
 * Binds the home header, which has a category grid backed by CategoryGridAdapter and an
 * auto-scrolling topic pager with its indicator. bindHead stores the page head and fills both
 * views, and the two click listeners read context and pageHead back from this holder. release
 * stops auto-scrolling and drops the views, so bindHead cannot run after it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Image;
import com.zenravio.snacks.data.bean.Special;
import com.zenravio.snacks.data.bean.group.HomePageHead;
import com.zenravio.snacks.view.widget.DifferSizeAutoScrollViewpager;
import com.zenravio.snacks.view.widget.DifferSizeIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class HomeHeaderHolder {
	Context context;
	private DifferSizeAutoScrollViewpager topicPager;
	private CategoryGridAdapter categoryAdapter;
	private GridView categoryGrid;
	/**
	 * Null until the first bindHead call with a non-null head.
	 */
	HomePageHead pageHead;

	public HomeHeaderHolder(View root, Context context) {
		this.context = context;
		categoryGrid = (GridView) root.findViewById(R.id.home_category);
		categoryAdapter = new CategoryGridAdapter(context);
		categoryGrid.setAdapter(categoryAdapter);
		topicPager = (DifferSizeAutoScrollViewpager) root.findViewById(R.id.home_topic);
		DifferSizeIndicatorView indicator = ((DifferSizeIndicatorView) root.findViewById(R.id.home_indicator));
		topicPager.addIndicatorView(indicator);
		bindListeners();
	}

	private void bindListeners() {
		topicPager.setOnItemClickListener(new HomeBannerClickListener(this));
		categoryGrid.setOnItemClickListener(new HomeCategoryClickListener(this));
	}

	public void release() {
		topicPager.pauseAutoScroll();
		topicPager = null;
		categoryAdapter = null;
		categoryGrid = null;

	}

	public void bindHead(HomePageHead head) {
		// A null head is ignored, and the previous pageHead is kept.
		if (head != null) {
			pageHead = head;
			List<Special> topics = head.topics;
			List<Image> imgList = new ArrayList<>();
			if (topics == null || topics.size() == 0) {
				topicPager.setVisibility(View.GONE);
			} else {
				for (Special special : topics) {
					// Topics without an image are left out, so pager positions skip them: topics A
					// (no image), B and C give pager items B at 0 and C at 1.
					if (special.img != null) {
						imgList.add(special.img);
					}
				}
				topicPager.init(context, imgList);
				topicPager.setVisibility(View.VISIBLE);
			}
			// Categories are set even when the topic pager is hidden.
			categoryAdapter.setItems(head.classifies);
			categoryAdapter.notifyDataSetChanged();
		}
	}
}
