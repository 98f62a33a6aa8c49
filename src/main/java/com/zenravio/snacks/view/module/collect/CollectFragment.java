/*
 * Hosts a two-page collection screen: a ViewPager with the goods page at index 0 and the subject
 * page at index 1, two header tabs, and an edit button in the title bar that both pages share.
 * createBodyView inflates the body, builds the pages and the pager adapter in initViews, and then
 * wires the listener objects in bindListeners. Each listener receives this fragment and reaches
 * its state through the static accessors. While creating their views, the child pages register
 * their own callbacks into the two SparseArrays by page index. onActivityResult reads currentIndex
 * to forward results with code 273 or 1092 to the page being shown.
 */
package com.zenravio.snacks.view.module.collect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import java.util.ArrayList;

import unnamed.CollectEditClickListener;
import unnamed.CollectManageClickListener;
import unnamed.CollectPageChangeListener;
import unnamed.CollectPagerAdapter;
import unnamed.CollectTabLeftClickListener;
import unnamed.CollectTabRightClickListener;
import unnamed.CollectTouchListener;
import unnamed.DialogUtils;
import unnamed.OnTabSelectListener;
import unnamed.OnEditToggleListener;

@SuppressLint("InflateParams")
public class CollectFragment extends BaseTitleFragment {

    private View mainView;

    private ViewPager viewPager;
    private TextView goodsTab;
    private TextView subjectTab;
    private TextView editButton;
    /**
     * Index of the page being shown, starting at the goods page (0). Inside this class only
     * setCurrentIndex assigns it, and onActivityResult uses it to pick the child fragment.
     */
    private int currentIndex = 0;

	/**
	 * Keyed by page index: goodsCallbacks holds what the edit button does on that page,
	 * subjectCallbacks what selecting that page does.
	 */
	public void addGoodsCallback(int index, OnTabSelectListener callback) {
		// SparseArray.put overwrites, so a second registration for the same index replaces the
		// first listener.
		goodsCallbacks.put(index, callback);
	}

	public void addSubjectCallback(int index, OnEditToggleListener callback) {
		subjectCallbacks.put(index, callback);
	}

	/**
	 * Maps page index to OnTabSelectListener. The shown children register here through
	 * addGoodsCallback: CollectGoodsFragment at 0 and CollectSubjectFragment at 1.
	 */
	private SparseArray<OnTabSelectListener> goodsCallbacks = new SparseArray<OnTabSelectListener>();
	/**
	 * Maps page index to OnEditToggleListener. The children fill it through addSubjectCallback, at
	 * the same indices as above.
	 */
	private SparseArray<OnEditToggleListener> subjectCallbacks = new SparseArray<OnEditToggleListener>();	
	/**
	 * Child pages in pager order: index 0 is goods and index 1 is subjects. initViews fills it, so
	 * it is empty until createBodyView has run.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	// Static accessors for the collaborating listener and adapter classes
	public static int getCurrentIndex(CollectFragment fragment) {
		return fragment.currentIndex;
	}

	/**
	 * Returns the index it stored, so a caller can use the assignment as a value.
	 */
	public static int setCurrentIndex(CollectFragment fragment, int index) {
		fragment.currentIndex = index;
		return index;
	}

	public static SparseArray getGoodsCallbacks(CollectFragment fragment) {
		return fragment.goodsCallbacks;
	}

	public static ViewPager getViewPager(CollectFragment fragment) {
		return fragment.viewPager;
	}

	public static ArrayList getFragments(CollectFragment fragment) {
		return fragment.fragments;
	}

	public static SparseArray getSubjectCallbacks(CollectFragment fragment) {
		return fragment.subjectCallbacks;
	}

	public static TextView getGoodsTab(CollectFragment fragment) {
		return fragment.goodsTab;
	}

	public static TextView getSubjectTab(CollectFragment fragment) {
		return fragment.subjectTab;
	}
	
	@Override
	public int getTitleLayoutId() {
		return R.layout.layout_collect_header;
	}
	
	@Override
	public View createBodyView() {
		mainView = LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_collect_main, null);
		// initViews must run first, because bindListeners sets listeners on the views it looks up
		// and on the title bar's views.
		initViews(mainView);
		bindListeners();
		return mainView;
	}
	public void initTitleBar() {
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {	
		super.onActivityResult(requestCode, resultCode, data);

		// Results for goods (273) and subjects (1092) go to the current page
		if (resultCode == 273
				&& data != null) {
			// The target page is chosen by currentIndex, not by the result code. Each child checks
			// the code again in its own onActivityResult.
			fragments.get(currentIndex)
			.onActivityResult(requestCode, resultCode,
					data);
		}

		if (resultCode == 1092
				&& data != null) {
			fragments.get(currentIndex)
			.onActivityResult(requestCode, resultCode,
					data);
		}

	}

	private void initViews(View rootView) {
		
		viewPager = (ViewPager)rootView.findViewById(R.id.viewpager);
		// The title bar's right view serves as the edit button. Both child pages fetch this same
		// TextView through getEditButton.
		editButton = (TextView) getTitleBar().rightView;
		View headerView = getTitleBar().titleView;
		goodsTab = (TextView)headerView.findViewById(R.id.collect_goods);
		subjectTab = (TextView)headerView.findViewById(R.id.collect_subejct);
		
		// Both pages are added here before the adapter is set, so getFragments holds two entries
		// from this point on.
		fragments.add(new CollectGoodsFragment());
		fragments.add(new CollectSubjectFragment());
		viewPager.setAdapter(new CollectPagerAdapter(this, getChildFragmentManager()));
		
		// The goods tab starts selected, which matches the initial currentIndex of 0.
		goodsTab.setSelected(true);
		subjectTab.setSelected(false);

	}

	private void bindListeners() {
		
		getTitleBar().leftView.setOnClickListener(new CollectManageClickListener(this));
		editButton.setOnClickListener(new CollectEditClickListener(this));
		goodsTab.setOnClickListener(new CollectTabLeftClickListener(this));
		subjectTab.setOnClickListener(new CollectTabRightClickListener(this));
		viewPager.setOnTouchListener(new CollectTouchListener(this));
		CollectPageChangeListener pageChangeListener = new CollectPageChangeListener(this, null);
		viewPager.setOnPageChangeListener(pageChangeListener);
		
	}
	
	/**
	 * Edit mode is inferred from the shared button's label. The result is true only when the label
	 * equals the cancel string and the button is visible, so a button hidden after a failed load
	 * counts as not editing.
	 */
	public boolean isEditing() {
		return editButton.getText().equals(getString(R.string.cancel))
				&& editButton.getVisibility() == View.VISIBLE;
	}
	
	public TextView getEditButton() {
		return editButton;
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public void onPause() {

		// pageName is assigned before the super call, so BaseTitleFragment's onPause already sees
		// this screen's name.
		pageName = getResources().getString(R.string.collectFragment);
		super.onPause();

		
	}

	@Override
	public void onResume() {

		pageName = getResources().getString(R.string.collectFragment);
		super.onResume();

		DialogUtils.cancelToast();
	}



}
