/*
 * Shows the goods found for one keyword, which comes from the "searchWord" argument and also
 * serves as the title. createContentView inflates the page, reads the keyword, finds the views,
 * wires the adapter and listeners, then loads goods. Cached goods from SearchModel are shown at
 * once; otherwise a SearchDetailListScrollListener reloads the first page. The model's page
 * controller, the scroll-to-top toggle and the listeners receive the fragment. Static getters,
 * setters and invoke methods give them its content view, adapter, model, goods list and actions.
 */
package com.zenravio.snacks.view.module.search;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import java.util.List;

import unnamed.DialogUtils;
import unnamed.SearchDetailButtonListener;
import unnamed.SearchDetailClickListener;
import unnamed.SearchDetailItemClickListener;
import unnamed.SearchDetailListScrollListener;
import unnamed.SearchDetailPageController;
import unnamed.SearchDetailScrollToTopToggle;
import unnamed.SearchGoodsAdapter;
import unnamed.SearchModel;

/**
 *搜索结果页
 */
@SuppressLint({ "HandlerLeak", "NewApi", "InflateParams" })
public class SearchDetailFragment extends BaseTitleFragment {
	private SearchModel searchModel;
	
	private ListView listView;
	private SearchGoodsAdapter goodsAdapter;
	private List<Goods> goodsList;
	
	private View scrollTopView;
	private View contentView;
	private View noResultView;
	private View searchResultView;

	private String searchWord;
	
	private TextView noDataText1;
	private TextView noDataText2;

	@Override
	public int getHeaderLayout() {
		return R.layout.layout_base_header;
	}

	@Override
	public View createContentView() {
		contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_search_detail, null);
		readSearchWord();
		initViews(contentView);
		bindListeners();
		//初始化
		loadGoods();
		return contentView;
	}
	
	@Override
	public void onInitData() {

	}

	private void readSearchWord() {
		// getArguments() must be non-null here. A missing key yields an empty keyword and an empty
		// title.
		searchWord = getArguments().getString("searchWord", "");
		((TextView)getTitleBar().headerView.findViewById(R.id.head_title)).setText(searchWord);
	}
	
	private void initViews(View rootView) {
		listView = (ListView)rootView.findViewById(R.id.list);
		//回到顶部
		scrollTopView = rootView.findViewById(R.id.scroll_top);
		searchResultView = rootView.findViewById(R.id.search_result);
		noResultView = rootView.findViewById(R.id.search_no_result);
		// Both no-data texts live inside noResultView, so they are looked up from it rather than
		// from the root.
		noDataText1 = (TextView) noResultView.findViewById(R.id.widget_no_data_view);
		noDataText2 = (TextView) noResultView.findViewById(R.id.widget_no_data_view2);

		// The adapter is set up last, once listView has been found.
		initAdapter();
	}
	
	private void bindListeners() {
		noDataText1.setOnClickListener(new SearchDetailClickListener(this));
		getTitleBar().leftView.setOnClickListener(new SearchDetailButtonListener(this));
	}
	
	private void initAdapter() {
		goodsAdapter = new SearchGoodsAdapter(getActivity());
		goodsAdapter.setItemListener(new SearchDetailItemClickListener(this));
		listView.setAdapter(goodsAdapter);
	}

	private void loadGoods() {
		// Without an attached activity nothing is loaded and searchModel stays unset.
		if (getActivity() == null) {
			return;
		}
		if (searchModel == null) {
			initSearchModel();
		}
		goodsList = searchModel.getCachedGoods();
		// A null cache sends the page down the network path. Any non-null list, even an empty one,
		// goes straight to the adapter.
		if (goodsList == null) {
			fetchRemoteGoods();
		} else {
			refreshAdapter();
		}
	}
	
	private void fetchRemoteGoods() {
		// The listener is built with this list and model and asked to reload the first page. This
		// method keeps no reference to it.
		new SearchDetailListScrollListener(this, listView, searchModel).reloadFirstPage();
	}
	
	private void initSearchModel() {
		SearchDetailPageController data = new SearchDetailPageController(this, listView);
		searchModel = new SearchModel(data);
		// 设置关键字
		searchModel.setKeyword(searchWord);
		// The toggle is constructed with the list and model and is not stored, so whatever it sets
		// up happens in its constructor.
		new SearchDetailScrollToTopToggle(this, listView, searchModel);
	}

	private void refreshAdapter() {
		goodsAdapter.setGoodsList(goodsList);
		goodsAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onPause() {
		pageName = getResources().getString(R.string.searchDetailFragment);
		super.onPause();
	}

	@Override
	public void onResume() {
		pageName = getResources().getString(R.string.searchDetailFragment);
		super.onResume();
		DialogUtils.cancelToast();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		searchModel.clearCache();
	}

	private void finishActivity() {
		getActivity().finish();
	}
	
	public void showNoResultView() {
		// Swaps the result list for the no-result block and fills in its two messages. It is
		// public so page classes can call it directly.
		searchResultView.setVisibility(View.GONE);
		noResultView.setVisibility(View.VISIBLE);
		noDataText1.setText(getActivity().getResources().getString(R.string.search_no_data2));
		noDataText2.setText(getActivity().getResources().getString(R.string.search_no_data3));
	}

	// 供外部监听器访问私有成员的入口
	public static View getContentView(SearchDetailFragment fragment) {
		return fragment.contentView;
	}

	public static SearchGoodsAdapter getGoodsAdapter(SearchDetailFragment fragment) {
		return fragment.goodsAdapter;
	}

	public static View getScrollTopView(SearchDetailFragment fragment) {
		return fragment.scrollTopView;
	}

	public static SearchModel getSearchModel(SearchDetailFragment fragment) {
		return fragment.searchModel;
	}

	public static void invokeFinishActivity(SearchDetailFragment fragment) {
		fragment.finishActivity();
	}

	public static void invokeRefreshAdapter(SearchDetailFragment fragment) {
		fragment.refreshAdapter();
	}

	public static void setGoodsList(SearchDetailFragment fragment, List<Goods> goodsList) {
		fragment.goodsList = goodsList;
	}
}
