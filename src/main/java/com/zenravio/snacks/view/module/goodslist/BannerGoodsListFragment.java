/*
 * Shows a pull-to-refresh list of goods for one banner, using the banner id passed in the fragment
 * arguments. createContentView inflates the layout, reads the arguments, sets up the title bar and
 * list, then calls loadGoods. loadGoods creates a BannerGoodsManager on first use, then either
 * shows goods the manager already holds or asks it for the first page. Results come in through the
 * static onGoodsLoaded method and reach the adapter via handleGoodsData. The other static methods
 * let the separate listener and callback classes reach the private views, adapter and loader.
 * releaseContent clears and drops the loader, so the next loadGoods builds a new one.
 */
package com.zenravio.snacks.view.module.goodslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;

import unnamed.BannerGoodsBackClickListener;
import unnamed.BannerGoodsItemClickListener;
import unnamed.BannerGoodsListRefreshCallback;
import unnamed.BannerGoodsListScrollListener;
import unnamed.BannerGoodsManager;
import unnamed.BannerScrollTopClickListener;
import unnamed.DialogUtils;
import unnamed.GoodsAdapter;

/**
 * bannermodel 入口处的商品列表
 */
public class BannerGoodsListFragment extends BaseTitleFragment {
    /**
     * Starts at 0; initArguments overwrites it from the "bannerId" argument, which also falls back
     * to 0 when the key is absent.
     */
    private int                         bannerId = 0;
    private String                      title;

    /**
     * Wrapper view that holds the pull-to-refresh behaviour; initGoodsLoader hands it to the
     * refresh callback and the scroll listener.
     */
    private PullToRefreshListView       pullToRefreshListView;
    /**
     * Inner list taken from the wrapper by getRefreshableView; the adapter is attached here, not
     * to the wrapper.
     */
    private ListView                    listView;
    private View                        scrollTopView;

    private GoodsAdapter                adapter;

    /**
     * Created on first use by initGoodsLoader and reset to null by releaseContent.
     */
    private BannerGoodsManager          goodsLoader;
    /**
     * Shared by loadGoods and handleGoodsData; a null from the loader means no goods are held yet.
     */
    private List<Goods>                 goodsList;

    private View                        contentView;

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_list_header;
    }

    @Override
    public View createContentView() {
        // Order matters: bannerId must be read before loadGoods builds the loader, and initViews
        // must find the list views before initGoodsLoader passes pullToRefreshListView on.
        contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_pulltorefresh_list, null);
        initArguments();
        initTitleBar();
        initViews(contentView);
        loadGoods();
        return contentView;
    }

    @Override
    public void releaseContent() {
        // Requires goodsLoader to be non-null, which holds once loadGoods has run while the
        // fragment was attached.
        goodsLoader.clearGoods();
        goodsLoader = null;
    }

    private void handleGoodsData(Object param) {
        // Only the List type is checked, because the element type cannot be checked at runtime;
        // any other value leaves the current list unchanged.
        if(param == null || !(param instanceof List<?>)) {
            return;
        }
        goodsList = (List<Goods>) param;
        updateAdapter();
    }

    private void initViews(View contentView) {
        pullToRefreshListView = (PullToRefreshListView) contentView
                .findViewById(R.id.list);
        scrollTopView = contentView.findViewById(R.id.scroll_top);
        listView = pullToRefreshListView.getRefreshableView();

        // Must come after listView is assigned, since initAdapter attaches the adapter to it.
        initAdapter();
        scrollTopView.setOnClickListener(new BannerScrollTopClickListener(this));
    }

    private void initArguments() {
        Bundle bundle = getArguments();
        bannerId = bundle.getInt("bannerId", 0);
        this.title = "商品列表";
    }

    private void loadGoods() {
        // When the fragment is detached and getActivity() is null, nothing is loaded.
        if (getActivity() == null) {
            return;
        }
        if (goodsLoader == null) {
            initGoodsLoader();
        }
        // Reuses goods the loader already holds, as when refreshGoods is called again. The first
        // page is requested only when the loader returns null.
        goodsList = goodsLoader.getGoods();
        if (goodsList == null) {
            loadNextPage();
        } else {
            updateAdapter();
        }
    }

    private void updateAdapter() {
        // The adapter gets the same list reference, then redraws its rows.
        adapter.setData(goodsList);
        adapter.notifyDataSetChanged();
    }

    private void loadNextPage() {
        // Always asks for the first page, whatever state the loader is in.
        goodsLoader.loadFirst();
    }

    private void initGoodsLoader() {
        // The callback receives this fragment and the refresh view, and the scroll listener also
        // receives the loader. The listener object is not stored in any field here.
        BannerGoodsListRefreshCallback callback = new BannerGoodsListRefreshCallback(this,
                pullToRefreshListView);

        goodsLoader = new BannerGoodsManager(callback);
        // Must be set before loadFirst runs in loadGoods, so that the request uses this banner.
        goodsLoader.setBannerId(bannerId);

        new BannerGoodsListScrollListener(this, pullToRefreshListView, goodsLoader);
    }

    private void initAdapter() {
        adapter = new GoodsAdapter(getActivity());
        adapter.setOnItemClickListener(new BannerGoodsItemClickListener(this));
        listView.setAdapter(adapter);
    }

    private void initTitleBar() {
        // Puts the title text in the header, hides the right header view and makes the left header
        // view the back button.
        TextView titleView = (TextView) getTitleBar().headView.findViewById(
                R.id.head_title_name);
        titleView.setText(title);
        getTitleBar().headRight.setVisibility(View.GONE);
        getTitleBar().headLeft.setOnClickListener(new BannerGoodsBackClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Set before the super call, so the base onPause already sees this page's name.
        pageName = getResources().getString(R.string.bannerGoodsListFragment);
        super.onPause();
    }

    @Override
    public void onResume() {
        pageName = getResources().getString(R.string.bannerGoodsListFragment);
        super.onResume();

        // Cancels any toast still showing when the page comes back.
        DialogUtils.cancelToast();
    }

    // 供外部监听器访问私有成员的入口
    public static void setupAdapter(BannerGoodsListFragment fragment) {
        fragment.initAdapter();
    }

    public static void onGoodsLoaded(BannerGoodsListFragment fragment, Object param) {
        // Forwards a loaded result to this fragment's handleGoodsData.
        fragment.handleGoodsData(param);
    }

    public static BannerGoodsManager getGoodsLoader(BannerGoodsListFragment fragment) {
        // Returns null before the first loadGoods and after releaseContent.
        return fragment.goodsLoader;
    }

    public static View getContentView(BannerGoodsListFragment fragment) {
        return fragment.contentView;
    }

    public static void refreshGoods(BannerGoodsListFragment fragment) {
        // Shows cached goods if the loader has any; otherwise requests the first page again.
        fragment.loadGoods();
    }

    public static View getScrollTopView(BannerGoodsListFragment fragment) {
        return fragment.scrollTopView;
    }

    public static ListView getListView(BannerGoodsListFragment fragment) {
        return fragment.listView;
    }

    public static GoodsAdapter getAdapter(BannerGoodsListFragment fragment) {
        return fragment.adapter;
    }

}
