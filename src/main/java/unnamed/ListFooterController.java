/*
 * Adds a load-more footer to a ListView and switches its progress bar and text between loading,
 * failed and retry states. The footer is inflated and attached during construction, and show() and
 * hide() extend the base class by toggling it too. After a no-network failure, tapping the text
 * calls retryLoadMore with the PageData saved in the click listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenravio.snacks.R;

/**
 * 刷新加载控制器
 * 封装了加载更多底部提示条
 */
public abstract class ListFooterController extends BaseLoadingPresenter implements LoadMoreView {
	
	private ListView listView;
	private View footerView;
	private ProgressBar progressBar;
	private TextView loadMoreText;
	
	public ListFooterController(ListView listView) {
		super(listView);
		// Kept here too because the base class's copy is private, and initFooterView on the next
		// line needs it.
		this.listView = listView;
		initFooterView();
	}
	
	@Override
	public void show() {
		super.show();
		footerView.setVisibility(View.VISIBLE);
		
	}
	
	@Override
	public void hide() {
		super.hide();
		footerView.setVisibility(View.GONE);
	}
	
	public void showFirstLoadFailed(PageData callback, String message) {
		progressBar.setVisibility(View.GONE);
		loadMoreText.setVisibility(View.GONE);
		// Only the exact literal sent by DataPresenter.showNoNetwork makes the retry text visible;
		// any other message leaves the footer blank.
		if("\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc".equals(message)){
			loadMoreText.setText(loadMoreText.getResources().getString(R.string.loading_default_fail_text));
			loadMoreText.setOnClickListener(new NoNetworkRetryListener(this, callback));
			loadMoreText.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void showLoading() {
		progressBar.setVisibility(View.VISIBLE);
		loadMoreText.setVisibility(View.GONE);
	}

	/**
	 * Ignores both arguments; the text keeps whatever it last showed.
	 */
	public void showLoadMoreText(PageData callback, String message) {
		progressBar.setVisibility(View.GONE);
		loadMoreText.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void showLoadMoreFailed(PageData callback, String message) {
		progressBar.setVisibility(View.GONE);
		loadMoreText.setVisibility(View.VISIBLE);
		loadMoreText.setText(loadMoreText.getResources().getString(R.string.loading_more_no_data));
		if("\u6ca1\u6709\u7f51\u7edc\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc".equals(message)){
			loadMoreText.setText(loadMoreText.getResources().getString(R.string.loading_default_fail_text));
			loadMoreText.setOnClickListener(new LoadMoreRetryListener(this, callback));
		}
	}
	
	//初始化底部状态自定义View
	public void initFooterView() {
		footerView = LayoutInflater.from(listView.getContext()).inflate(R.layout.layout_load_more, null);
		
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
		progressBar = (ProgressBar) footerView.findViewById(R.id.pull_to_refresh_progress);
		listView.addFooterView(footerView);
	}

}
