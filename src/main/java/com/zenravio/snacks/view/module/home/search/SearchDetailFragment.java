/*
 * Shows the goods found for a keyword, which arrives in the fragment arguments under "searchWord".
 * The keyword also fills the title bar, and the screen can show a loading view, an empty-state
 * view or a full fail screen. createContentView inflates the layout, reads the keyword, wires
 * views and clicks, then loadData either shows goods the SearchDetailManager already holds or
 * starts a first load. The manager reports back through a LoadingMoreView4List, whose callbacks
 * replace goodsList and refresh the adapter, so that list is shared by the callbacks, the adapter
 * and the fly-to-cart animation. A RedPointManager observer lives from onViewCreated to
 * onDestroyView, and page analytics start in onResume and end in onPause.
 */
package com.zenravio.snacks.view.module.home.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.manager.global.RedPointManager;
import com.zenravio.snacks.manager.global.RedPointManager.RedPointObserver;
import com.zenravio.snacks.manager.module.home.SearchDetailManager;
import com.zenravio.snacks.model.bean.Goods;
import com.zenravio.snacks.model.bean.RedPointInfo;
import com.zenravio.snacks.util.FlyToCartUtil;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BaseDoubleGoodsAdapter;
import com.zenravio.snacks.view.base.BaseGoodListFragment;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.base.LoadMoreScrollListener;
import com.zenravio.snacks.view.module.goods.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.widget.loadingview.LoadingMoreView4List;
import com.zenravio.snacks.view.widget.operationview.ListViewOperation;
import com.umeng.analytics.MobclickAgent;

import lannotro.log.LogUtil;

import java.util.List;

// 搜索详情列表
@SuppressLint({ "HandlerLeak", "InflateParams", "NewApi" })
public class SearchDetailFragment extends BaseGoodListFragment {

	static final String TAG = SearchDetailFragment.class
			.getSimpleName();
	// 购物车数量
	private TextView cartCountView;
	private ListView listView;
	View backToTopView;
	View rootView;
	private View loadingView;
	private View failView;
	private TextView failTitleView;
	private TextView failSubtitleView;
	// Read once from the arguments; it feeds the manager's query and the tracking labels built in
	// onGoodsClick.
	String searchWord;

	SearchDetailManager manager;
	BaseDoubleGoodsAdapter goodsAdapter;
	// Each fillData or fillMoreData call replaces this reference outright instead of appending to
	// it.
	List<Goods> goodsList;

	@Override
	public int getLayoutResId() {
		return R.layout.layout_search;
	}

	@Override
	public View createContentView() {
		rootView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_detail, null);
		// Order matters: the keyword must be read before loadData hands it to the manager.
		// initViews must run before bindClickListeners and loadData, because they use
		// failTitleView, listView and the adapter it creates.
		initSearchWord();
		initViews(rootView);
		bindClickListeners();
		loadData();
		return rootView;
	}

	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.listview);
		backToTopView = view.findViewById(R.id.back_to_top_tv);
		loadingView = view.findViewById(R.id.loading_layout);
		failView = view.findViewById(R.id.load_fail_layout);
		failTitleView = (TextView) failView.findViewById(R.id.search_fail_title_tv);
		failSubtitleView = (TextView) failView
				.findViewById(R.id.search_fail_subtitle_tv);
		cartCountView = (TextView) getTitleBar().cartView
				.findViewById(R.id.bottom_cart_count_tv);

		initAdapter();
		MyLogUtil.log("搜索界面 bug ======================测试：14");
	}

	private void loadData() {
		if (getActivity() == null) {
			return;
		}
		// The manager is created lazily, so a later loadData reuses it along with whatever data it
		// already holds.
		if (manager == null) {
			initManager();
		}
		goodsList = manager.getData();
		// A null list means nothing has been loaded yet, so a first load is started. Any existing
		// list is shown at once.
		if (goodsList == null) {
			startListLoading();
		} else {
			updateGoodsList();
		}

	}

	private void startListLoading() {
		// The item callback is left empty because this instance only exists to start the initial
		// list load.
		new ListViewOperation(listView, manager) {

			@Override
			public void operationItemAtPosition(int position) {
			}
		}.initListData();
	}

	private void initManager() {

		// The manager delivers its results through this view's callbacks: the first page arrives
		// in fillData and later pages in fillMoreData.
		LoadingMoreView4List moreView = new LoadingMoreView4List(listView) {

			@Override
			public View getLoadingParentView() {
				return rootView;
			}

			@Override
			public void fillData(Object obj) {

				LogUtil.logDebug(TAG, "fillData");
				if (getActivity() == null) {
					return;
				}
				// Any result that is not a List, null included, shows the empty state instead of
				// results.
				if (obj == null || !(obj instanceof List)) {
					MyLogUtil.log("搜索界面 bug ======================测试：0");
					showEmptyState();
					return;
				} else {
					goodsList = (List<Goods>) obj;
					updateGoodsList();
				}
				MyLogUtil.log("搜索界面 bug ======================测试：18");
			}

			@Override
			public void loadMore(LoadMoreScrollListener scrollListener) {
				manager.loadMore(scrollListener);
			}

			@Override
			public void fillMoreData(Object obj) {
				if (getActivity() == null) {
					return;
				}
				// A non-list result from load-more is ignored, so the current list stays on
				// screen.
				if (obj != null && obj instanceof List) {
					goodsList = (List<Goods>) obj;
					updateGoodsList();
				}
			}

			@Override
			public void showFailView(String msg) {
				MyLogUtil.log("搜索界面 bug ======================测试：1" + msg);
				// Only this exact no-network message uses the base fail view. Any other message
				// replaces the whole screen content with a fail layout.
				if ("没有网络，请检查网络".equals(msg)) {
					// 断网，调用父类视图
					super.showFailView(msg);
				} else {
					if (getActivity() == null) {
						MyLogUtil.log("搜索界面 bug ======================测试：3");
						return;
					}
					// 显示搜索失败视图，点击后关闭页面
					((ViewGroup) rootView).removeAllViews();
					MyLogUtil.log("搜索界面 bug ======================测试：4");
					View failView = LayoutInflater.from(rootView.getContext())
							.inflate(R.layout.layout_load_fail, null);
					View ll_img = failView.findViewById(R.id.ll_img);
					TextView failTitle = (TextView) failView
							.findViewById(R.id.fail_title_tv);
					TextView failSubtitle = (TextView) failView
							.findViewById(R.id.fail_subtitle_tv);
					MyLogUtil.log("搜索界面 bug ======================测试：5");
					// rootView was just emptied, so this inflated layout becomes its only child.
					// The image area is hidden and the failure icon is drawn above the title
					// instead.
					ll_img.setVisibility(View.GONE);
					MyLogUtil.log("搜索界面 bug ======================测试：6");
					failTitle.setVisibility(View.VISIBLE);
					MyLogUtil.log("搜索界面 bug ======================测试：7");
					failSubtitle.setVisibility(View.VISIBLE);
					MyLogUtil.log("搜索界面 bug ======================测试：8");
					failTitle.setCompoundDrawablesWithIntrinsicBounds(null,
							getResources().getDrawable(R.drawable.ic_failure),
							null, null);
					failTitle.setText(getResources().getString(
							R.string.toast_search_fail_title));
					failSubtitle.setText(getResources().getString(
							R.string.toast_search_fail_subtitle));
					MyLogUtil.log("搜索界面 bug ======================测试：9");
					((ViewGroup) rootView).addView(failView, 0,
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
									ViewGroup.LayoutParams.MATCH_PARENT));
					MyLogUtil.log("搜索界面 bug ======================测试：10");

					failView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finishActivity();
						}
					});
				}
			}

			@Override
			public void onLoadingHelperFailButtonClick() {
				// The loading helper's fail button closes the screen rather than retrying the
				// load.
				finishActivity();
			}

		};

		manager = new SearchDetailManager(moreView);
		// The keyword is set right after construction and before loadData asks the manager for
		// data.
		manager.setSearchWord(searchWord);

		// This second operation only tracks scroll position. The back-to-top view appears once the
		// reported position passes 5, so position 6 shows it and position 5 hides it.
		new ListViewOperation(listView, manager) {

			@Override
			public void operationItemAtPosition(int position) {
				if (backToTopView != null) {
					if (position > 5) {
						backToTopView.setVisibility(View.VISIBLE);
					} else {
						backToTopView.setVisibility(View.GONE);
					}
				}
			}
		};
	}

	final void updateGoodsList() {
		// Callers must assign goodsList first, because this passes that reference to the adapter
		// and then redraws.
		goodsAdapter.setItems(goodsList);
		goodsAdapter.notifyDataSetChanged();
	}

	private void initSearchWord() {
		Bundle bundle = getArguments();
		// The fragment must be created with an arguments Bundle, since getArguments() is
		// dereferenced without a check.
		searchWord = bundle.getString("searchWord");
		TextView searchEt = (TextView) getTitleBar().titleLayout
				.findViewById(R.id.toolbar_title);
		searchEt.setText(searchWord);
	}

	private void bindClickListeners() {

		// Tapping the empty-state title closes the screen, as the back button does.
		failTitleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishActivity();
			}
		});
		getTitleBar().backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});

		getTitleBar().cartView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MyLogUtil.log("homeCar 点击了此处");
				LaunchUtil.openCartNewTask(getActivity());
				BaiduTJManager.getInstance().onEvent(getActivity(),
						getActivity().getString(R.string.baiduTJ_area_car_search));
			}
		});

	}

	final void finishActivity() {
		getActivity().finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the manager that loadData created.
		manager.destroy();

	}

	private void initAdapter() {
		// The add-to-cart handling lives in this adapter override: it animates the goods item at
		// that position in goodsList toward flyTargetView, refreshes the cart count and red point,
		// and logs a tracking event. redPointManager2 is only assigned in onViewCreated, so this
		// relies on the view having been created.
		goodsAdapter = new BaseDoubleGoodsAdapter(getActivity()) {
			@Override
			public void onCartAdded(final int position, final int[] srcLocation) {
				FlyToCartUtil.flyToCart(position, srcLocation, goodsList,
						getActivity(), flyTargetView);
				redPointManager2.refreshCartCount();
				redPointManager2.updateRedPoint(redPointView);

				BaiduTJManager.getInstance().onEvent(
						getActivity(),
						getActivity().getString(
								R.string.baiduTJ_button_search_result_add_car));
			}
		};

		goodsAdapter
				.setOnGoodsClickListener(new BaseDoubleGoodsAdapter.OnGoodsClickListener() {

					@Override
					public void onGoodsClick(int position) {
						// The global value ends with a trailing underscore, but the bundle's value
						// does not. For the keyword "tea" they are "引擎搜索_tea_" and "引擎搜索_tea".
						AppContext.getInstance().categoryPosition = "引擎搜索_" + searchWord + "_";
						MyLogUtil.log(AppContext.getInstance().categoryPosition);
						Bundle bundle = new Bundle();
						bundle.putString("categoryPositionH5", "引擎搜索_" + searchWord);
						// The detail page receives the id of the adapter's item at the tapped
						// position.
						bundle.putInt("goodsId", ((Goods)goodsAdapter.getItem(position)).id);
						bundle.putInt("enterSource", 10);
						bundle.putString("ORIGIN", getResources().getString(R.string.ORIGIN_SEARCH));
						LaunchUtil.startFragmentNewTask(getActivity(), BaseSwitchActivity.class,
								H5GoodsDetailFragment.class, bundle);
						MobclickAgent.onEvent(getActivity(),
								getResources()
										.getString(R.string.umeng_enter_from_goodsdetails));
						StatService
								.onEvent(getActivity(),
										getActivity()
												.getString(
														R.string.baiduTJ_button_search_result_results),
										"搜索列表_", 1);
					}

					// Intentionally empty, because cart adds are handled by the adapter's own
					// onCartAdded override.
					@Override
					public void onCartAdded(int position, int[] srcLocation) {
						// 点击添加到购物车
					}
				});
		listView.setAdapter(goodsAdapter);

	}

	// Unlike the fail screen built in showFailView, this keeps rootView's children and only hides
	// the loading view and shows the inline fail layout.
	protected void showEmptyState() {
		MyLogUtil.log("搜索界面 bug ======================测试：11");
		loadingView.setVisibility(View.GONE);
		MyLogUtil.log("搜索界面 bug ======================测试：12");
		failView.setVisibility(View.VISIBLE);
		MyLogUtil.log("搜索界面 bug ======================测试：13");
		failTitleView.setText(getActivity().getResources().getString(
				R.string.toast_search_fail_title));
		failSubtitleView.setText(getActivity().getResources().getString(
				R.string.toast_search_fail_subtitle));
	}

	// Assigned in onViewCreated and used by both the red-point observer and the add-to-cart
	// handler.
	RedPointManager redPointManager2;
	private RedPointObserver redPointObserver2;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregisters the observer so the singleton manager stops calling bindRedPoint once the
		// view is gone.
		redPointManager2.deleteObserver(redPointObserver2);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		redPointManager2 = RedPointManager.getInstance();
		// Updated right away so the red point reflects the current state before any notification
		// arrives.
		redPointManager2.updateRedPoint(redPointView);

		redPointObserver2 = new RedPointObserver() {

			@Override
			public void onRedPointUpdate(RedPointInfo info) {
				bindRedPoint();

			}

		};
		redPointManager2.addObserver(redPointObserver2);
	}

	@Override
	public void onPause() {
		// origin is assigned before the super call, so it already holds the search origin during
		// the base class's pause handling.
		origin = getResources().getString(
				R.string.ORIGIN_SEARCH);
		super.onPause();
		// Uses the same page name as onPageStart in onResume, so the two calls pair up.
		StatService.onPageEnd(getActivity(), "搜索详情列表");
	}

	@Override
	public void onResume() {
		origin = getResources().getString(
				R.string.ORIGIN_SEARCH);
		super.onResume();
		RemindControl.cancelToast();
		StatService.onPageStart(getActivity(), "搜索详情列表");
	}
}
