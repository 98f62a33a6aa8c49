/*
 * Shows the user's collected goods as a list page at index 0 of CollectFragment's pager.
 * createContentView inflates the layout, gets the CollectGoodsManager singleton and builds the
 * list, the load-more footer and the delete bar. It then starts the first load through showLoading
 * and registers listener objects with the list, the adapter and the parent. Those listeners and
 * GoodsRefreshCallback receive this fragment and read or set its state, including the goods list
 * and the empty view, through the static accessors. The label of the parent's shared edit button
 * acts as the edit-mode flag, both here and in CollectFragment.isEditing.
 */
package com.zenravio.snacks.view.module.collect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseFragment;

import java.util.List;

import unnamed.CollectGoodsAdapter;
import unnamed.CollectGoodsManager;
import unnamed.GoodsDeleteClickListener;
import unnamed.GoodsEditToggleListener;
import unnamed.GoodsLoadMoreListener;
import unnamed.GoodsManageClickListener;
import unnamed.GoodsOpenListener;
import unnamed.GoodsRefreshCallback;
import unnamed.GoodsSelectListener;
import unnamed.GoodsTabSelectListener;
import unnamed.LoadingStateView;
import unnamed.TaobaoNavigator;

/**
 * Goods page of the collection screen. It shares the parent's edit button with the subject page.
 * The loaded goods list is set from outside through setGoods.
 */
@SuppressLint("InflateParams")
public class CollectGoodsFragment extends BaseFragment {


	private TextView editButton, loadMoreText, deleteButton;
	private View footerView, rootView;
	private ListView listView;
	private ProgressBar loadMoreProgress;
	private CollectGoodsAdapter goodsAdapter;
	/**
	 * Stays null until a collaborator calls setGoods. removeGoodsAt indexes into it, so it assumes
	 * a load has already delivered a list.
	 */
	private List<Goods> goods;
	private CollectGoodsManager goodsService;
	/**
	 * Created lazily by ensureEmptyView and attached to rootView; setEmptyView can also replace it
	 * from outside.
	 */
	private LoadingStateView emptyView;

	// Static accessors for the collaborating listener and callback classes
	public static int countPendingGoods(CollectGoodsFragment fragment, List list) {
		return fragment.countPendingGoods(list);
	}

	public static CollectGoodsAdapter getAdapter(CollectGoodsFragment fragment) {
		return fragment.goodsAdapter;
	}

	public static LoadingStateView setEmptyView(CollectGoodsFragment fragment, LoadingStateView emptyView) {
		fragment.emptyView = emptyView;
		return emptyView;
	}

	public static void onLoadStatus(CollectGoodsFragment fragment, String dataStatus) {
		fragment.onLoadStatus(dataStatus);
	}

	public static CollectGoodsManager getGoodsService(CollectGoodsFragment fragment) {
		return fragment.goodsService;
	}

	public static List setGoods(CollectGoodsFragment fragment, List goods) {
		fragment.goods = goods;
		return goods;
	}

	public static View getFooterView(CollectGoodsFragment fragment) {
		return fragment.footerView;
	}

	public static void deleteGoods(CollectGoodsFragment fragment, List list) {
		fragment.deleteGoods(list);
	}

	public static TextView getDeleteButton(CollectGoodsFragment fragment) {
		return fragment.deleteButton;
	}

	public static TextView getEditButton(CollectGoodsFragment fragment) {
		return fragment.editButton;
	}

	public static void ensureEmptyView(CollectGoodsFragment fragment) {
		fragment.ensureEmptyView();
	}

	public static void showEmptyMessage(CollectGoodsFragment fragment) {
		fragment.showEmptyMessage();
	}

	public static void toggleEditMode(CollectGoodsFragment fragment) {
		fragment.toggleEditMode();
	}

	public static void updateDeleteButtonColor(CollectGoodsFragment fragment) {
		fragment.updateDeleteButtonColor();
	}

	public static ProgressBar getLoadMoreProgress(CollectGoodsFragment fragment) {
		return fragment.loadMoreProgress;
	}

	public static TextView getLoadMoreText(CollectGoodsFragment fragment) {
		return fragment.loadMoreText;
	}

	public static List getGoods(CollectGoodsFragment fragment) {
		return fragment.goods;
	}

	public static ListView getListView(CollectGoodsFragment fragment) {
		return fragment.listView;
	}

	public static LoadingStateView getEmptyView(CollectGoodsFragment fragment) {
		return fragment.emptyView;
	}

	public static void showLoading(CollectGoodsFragment fragment) {
		fragment.showLoading();
	}

	@Override
	public ViewGroup createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so it stays detached and is returned as the
		// content view.
		rootView = inflater.inflate(R.layout.fragment_list, null);
		goodsService = CollectGoodsManager.getInstance();
		initViews();
		// showLoading uses listView from initViews and issues the first request before
		// bindListeners runs.
		showLoading();
		bindListeners();
		return (ViewGroup) rootView;
	}

	private void initViews() {
		listView = (ListView) rootView.findViewById(R.id.list);
		goodsAdapter = new CollectGoodsAdapter(getActivity());
		listView.setAdapter(goodsAdapter);
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_load_more, null);
		loadMoreProgress = (ProgressBar) footerView
				.findViewById(R.id.pull_to_refresh_progress);
		loadMoreText = (TextView) footerView.findViewById(R.id.load_more_text);
		// Passing null data and false makes the load-more row a non-selectable footer.
		listView.addFooterView(footerView, null, false);
		// The cast requires this page to be hosted by CollectFragment. The shared label is reset
		// to edit every time this view is created.
		editButton = ((CollectFragment) getParentFragment())
				.getEditButton();
		editButton.setText(R.string.edit);
		deleteButton = (TextView) rootView
				.findViewById(R.id.fragment_collect_delete);
	}

	// Counts the goods whose status is 0
	private int countPendingGoods(List<Goods> goods) {
		int count = 0;
		for (Goods good : goods) {
			// For example, statuses 0, 1, 0 give 2. removeGoodsAt passes the result to the adapter
			// as its header count.
			if (good.status == 0) {
				++count;
			}
		}
		return count;
	}

	private void onLoadStatus(String dataStatus) {

		// No status is shown until an empty view exists; showLoading creates it during
		// createContentView.
		if (emptyView != null) {
			// Only the exact string NO DATA shows the empty-collection message. Any other status,
			// null included, takes the failure branch.
			if ("NO DATA".equals(dataStatus)) {

				showEmptyMessage();

			} else {
				showErrorState(getResources().getString(
						R.string.loading_default_fail_text), getResources()
						.getString(R.string.loading_default_fail_text2));
				// On failure the footer and the shared edit button are hidden, which also makes
				// CollectFragment.isEditing return false.
				footerView.setVisibility(View.GONE);
				editButton.setVisibility(View.GONE);
			}
		}

	}

	private void showErrorState(String title, String info) {
		// The error state gets a GoodsManageClickListener as its click action.
		emptyView
				.showEmpty(title, info, new GoodsManageClickListener(this));
	}

	private void requestGoods(boolean isFirst) {

		// The isFirst flag is passed through unchanged, and the result arrives through a new
		// GoodsRefreshCallback bound to this fragment.
		goodsService
				.loadCollects(isFirst, new GoodsRefreshCallback(this));
	}

	
	private void removeGoodsAt(boolean isCancel, int position) {
		// Only a cancel result removes an item; when isCancel is false the list is left unchanged.
		if (isCancel) {

			// Out-of-range positions are dropped. With 3 goods, position 3 is ignored and position
			// 1 removes the second item.
			if (position < goods.size()) {
				goods.remove(position);
				// The header count is recomputed from the remaining goods before the list is
				// handed back to the adapter.
				goodsAdapter.setHeaderCount(countPendingGoods(goods));
				goodsAdapter.setGoods(goods);
				goodsAdapter.notifyDataSetChanged();
				if (goods.size() == 0) {
					((ViewGroup) rootView).removeAllViews();
					ensureEmptyView();
					showEmptyMessage();
				}
			}

		}
	}

	private void bindListeners() {
		

		goodsAdapter.setOnGoodsClickListener(new GoodsOpenListener(this));
		deleteButton.setOnClickListener(new GoodsDeleteClickListener(
				this));
		// Both parent registrations use page index 0: the edit-toggle listener goes into
		// subjectCallbacks and the tab-select listener into goodsCallbacks.
		goodsAdapter.setOnGoodsSelectListener(new GoodsSelectListener(this));
		((CollectFragment) getParentFragment())
				.addSubjectCallback(0, new GoodsEditToggleListener(this));
		((CollectFragment) getParentFragment())
				.addGoodsCallback(0, new GoodsTabSelectListener(this));
		GoodsLoadMoreListener loadMoreListener = new GoodsLoadMoreListener(this);
		listView.setOnScrollListener(loadMoreListener);
		

	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 返回刷新
		if (resultCode == 273
				&& data != null) {
			removeGoodsAt(
					data.getExtras().getBoolean("isCancel"),
					data.getExtras().getInt("position"));
		}
	
	}
	
	private void deleteGoods(List<Goods> goods) {
		// Makes one static removal call per item, by id. The local list and the adapter are not
		// changed here.
		for (Goods goods1 : goods) {
			TaobaoNavigator.removeCollectedGoods(getActivity(), goods1.id);
		}
	}

	private void toggleEditMode() {
		String editText = getResources().getString(R.string.edit);
		// Edit mode is read from the button label: a label equal to edit means the press enters
		// edit mode, and any other label, such as cancel, leaves it.
		if (editText.equals(editButton.getText().toString())) {
			editButton.setText(R.string.cancel);
			// Entering edit mode puts bottom_out on the delete bar before showing it; leaving puts
			// bottom_in on it before hiding it.
			deleteButton.setAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.bottom_out));
			deleteButton.setVisibility(View.VISIBLE);
		} else {
			editButton.setText(editText);
			deleteButton.setAnimation(AnimationUtils.loadAnimation(
					getActivity(), R.anim.bottom_in));
			deleteButton.setVisibility(View.GONE);
		}
		// The adapter flips its own mode instead of being handed one, so the label and the adapter
		// are switched together in this method.
		goodsAdapter.toggleEditMode();
		goodsAdapter.notifyDataSetChanged();
	}

	private void updateDeleteButtonColor() {
		// The delete bar is red when at least one item is selected and light red when the
		// selection is empty.
		if (goodsAdapter.getSelection().size() > 0) {
			deleteButton.setBackgroundColor(getActivity().getResources().getColor(R.color.red));
		}else{
			deleteButton.setBackgroundColor(getActivity().getResources().getColor(R.color.light_red));	
		}
	}

	private void ensureEmptyView() {
		// The view is created only once; later calls keep the existing one.
		if (emptyView == null) {
			emptyView = LoadingStateView.attachTo(
					(ViewGroup) rootView, 0);
		}
	}

	private void showEmptyMessage() {

		// The empty-collection state is shown with no click action.
		emptyView.showFavoriteEmpty(getResources().getString(
				R.string.empty_collect_text1), getResources().getString(
				R.string.empty_collect_text2), null);
	}

	private void showLoading() {
		// The list stays hidden while the empty view shows progress in its place.
		listView.setVisibility(View.GONE);
		ensureEmptyView();
		if (emptyView != null) {
			emptyView.showLoading();
		}
		// isFirst is true for this initial request.
		requestGoods(true);
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
