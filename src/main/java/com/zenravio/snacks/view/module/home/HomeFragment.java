/*
 * Shows the home page: a pull-to-refresh list whose header shows a HomePageHead and whose rows are
 * goods loaded page by page. HomePageController is created with HomeRefreshCallback in
 * createBodyView and started in onViewReady. Its results are stored through setPageHead and
 * addGoods and drawn by refreshHeadView and refreshGoodsView. The scroll-top view jumps back to
 * the first row. Listener and callback classes use the static methods.
 */
package com.zenravio.snacks.view.module.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.group.HomePageHead;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;

import unnamed.HomeAdapter;
import unnamed.HomeHeaderHolder;
import unnamed.HomeItemClickListener;
import unnamed.HomePageController;
import unnamed.HomeRefreshCallback;
import unnamed.HomeScrollListener;
import unnamed.HomeSearchClickListener;
import unnamed.HomeTabClickListener;

/**
 * 首页: topic banners and category grid above brands, specials and the paged new products.
 */
public class HomeFragment extends BaseTitleFragment implements View.OnClickListener {

    private ViewGroup contentView;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private View scrollTopView;

    private HomeHeaderHolder headerHolder;
    private HomeAdapter adapter;
    private HomePageController homeLoader;
    private HomePageHead pageHead;
    /**
     * Null until addGoods runs, and null again after setupAdapter. refreshGoodsView passes it to
     * the adapter as it is.
     */
    private List<Goods> goods;

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_home_title;
    }

    @Override
    public View createBodyView() {
        contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pulltorefresh_list, null);
        refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.list);
        // The header, adapter and selection all apply to this inner ListView, not to the
        // pull-to-refresh wrapper.
        listView = refreshListView.getRefreshableView();
        scrollTopView = contentView.findViewById(R.id.scroll_top);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header, null);
        // The header is added before initAdapter sets the adapter, because older Android ListViews
        // reject headers added after setAdapter.
        listView.addHeaderView(header);
        headerHolder = new HomeHeaderHolder(header, getActivity());
        // The loader reports through HomeRefreshCallback, which holds the pull-to-refresh view.
        homeLoader = new HomePageController(new HomeRefreshCallback(this, refreshListView));
        new HomeScrollListener(this, refreshListView, homeLoader);
        initAdapter();
        return contentView;
    }

    @Override
    public void onViewReady() {
        getTitleHeader().headView.findViewById(R.id.home_search).setOnClickListener(new HomeSearchClickListener(this));
        getTitleHeader().headView.findViewById(R.id.home_cart).setOnClickListener(new HomeTabClickListener(this));
        scrollTopView.setOnClickListener(this);
        // The first load starts only after the title buttons and the scroll-top click are wired.
        homeLoader.loadFirst();
    }

    @Override
    public void releaseContent() {
        headerHolder.release();
    }

    @Override
    public void onResume() {
        pageName = getResources().getString(R.string.homeFragment);
        super.onResume();
    }

    @Override
    public void onPause() {
        pageName = getResources().getString(R.string.homeFragment);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only scrollTopView sends clicks here. Position 0 is the header view, so this jumps to
        // the very top.
        listView.setSelection(0);
    }

    private void initAdapter() {
        adapter = new HomeAdapter(getActivity());
        adapter.setListener(new HomeItemClickListener(this));
        listView.setAdapter(adapter);
    }

    // 供外部监听器访问私有成员的入口
    public static HomePageController getHomeLoader(HomeFragment fragment) {
        return fragment.homeLoader;
    }

    public static HomePageHead getHomeHead(HomeFragment fragment) {
        return fragment.pageHead;
    }

    public static void setPageHead(HomeFragment fragment, HomePageHead head) {
        fragment.pageHead = head;
    }

    public static void refreshHeadView(HomeFragment fragment) {
        // The header holder and the adapter get the same head, and notifyDataSetChanged redraws
        // the rows that use it.
        fragment.headerHolder.bindHead(fragment.pageHead);
        fragment.adapter.setHomePageHead(fragment.pageHead);
        fragment.adapter.notifyDataSetChanged();
    }

    /** The loader keeps every page in one list, so it replaces the goods shown so far. */
    public static void addGoods(HomeFragment fragment, List goods) {
        fragment.goods = goods;
    }

    public static void refreshGoodsView(HomeFragment fragment) {
        fragment.adapter.setGoods(fragment.goods);
        fragment.adapter.notifyDataSetChanged();
    }

    public static void setupAdapter(HomeFragment fragment) {
        // A new adapter with no goods replaces the old one, while the header added in
        // createBodyView stays in place.
        fragment.goods = null;
        fragment.initAdapter();
    }

    public static ViewGroup getContentView(HomeFragment fragment) {
        return fragment.contentView;
    }

    public static View getScrollTopView(HomeFragment fragment) {
        return fragment.scrollTopView;
    }

    /** The search screen opens over the home page, which keeps its state. */
    public static void onSearchClicked(HomeFragment fragment) {
    }
}
