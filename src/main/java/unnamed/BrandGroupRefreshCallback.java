/*
 * Footer controller for the brand group ListView. It routes loaded and load-more data to
 * BrandGroupFragment.onGoodsLoaded and handles errors itself: two fixed messages use the inherited
 * display, and any other message replaces the whole content view with a failure panel carrying
 * that text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.module.home.BrandGroupFragment;

public class BrandGroupRefreshCallback extends ListFooterController {
	final BrandGroupFragment fragment;

	public BrandGroupRefreshCallback(BrandGroupFragment brandGroupFragment, ListView listView) {
		super(listView);
		fragment = brandGroupFragment;
	}

	@Override
	public void retryLoadMore(PageData page) {
		BrandGroupFragment.getGoodsLoader(fragment).loadPage(page);
	}

	@Override
	public void showLoadMoreData(Object obj) {
		if (fragment.getActivity() == null) {
			return;
		}
		BrandGroupFragment.onGoodsLoaded(fragment, obj);
	}

	@Override
	public void showError(String data) {
		// Comparing from the literal side means a null message does not throw here; it ends up in
		// the failure panel instead.
		if ("没有网络，请检查网络".equals(data) || "NO DATA".equals(data)) {
			super.showError(data);
		} else {
			// Replace the content with a full-size failure view showing the message
			((ViewGroup) BrandGroupFragment.getContentView(fragment)).removeAllViews();
			// Inflated without a parent, so its size comes from the MATCH_PARENT params given to
			// addView below.
			View root = LayoutInflater.from(BrandGroupFragment.getContentView(fragment).getContext()).inflate(R.layout.widget_common_loading, null);
			View loadingView = root.findViewById(R.id.widget_loading);
			TextView failView = (TextView) root.findViewById(R.id.widget_fail_view);
			TextView failView2 = (TextView) root.findViewById(R.id.widget_fail_view2);
			// Only the first fail view stays visible; the loading indicator and the second fail
			// view are hidden.
			loadingView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
			failView2.setVisibility(View.GONE);
			failView.setText(data);
			((ViewGroup) BrandGroupFragment.getContentView(fragment)).addView(root, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void showData(Object obj) {
		if (fragment.getActivity() == null) {
			return;
		}
		BrandGroupFragment.onGoodsLoaded(fragment, obj);
	}

	@Override
	public View getContentView() {
		return BrandGroupFragment.getContentView(fragment);
	}

	@Override
	public void reload() {
		BrandGroupFragment.refreshGoods(fragment);
	}

}
