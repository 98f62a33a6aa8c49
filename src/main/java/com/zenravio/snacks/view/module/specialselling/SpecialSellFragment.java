/*
 * Shows discount goods in a pull-to-refresh list, loaded page by page by SpecialGoodsModel.
 * createBodyView wires the adapter, the model with its page controller, and a scroll handler.
 * onViewReady sets the title and cart button and then loads the first page. Loaded pages come back
 * through the static setData, and the back-to-top view jumps the list to its first row.
 */
package com.zenravio.snacks.view.module.specialselling;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;

import unnamed.GoodsAdapter;
import unnamed.SpecialGoodsModel;
import unnamed.SpecialSellClickListener;
import unnamed.SpecialSellItemClickListener;
import unnamed.SpecialSellPageController;
import unnamed.SpecialSellScrollHandler;

/**
 * 特卖: the paged discount goods, with pull to refresh and the cart.
 */
public class SpecialSellFragment extends BaseTitleFragment implements View.OnClickListener {

    private View contentView;
    private ListView listView;
    private View scrollTopView;

    private GoodsAdapter goodsAdapter;
    private SpecialGoodsModel presenter;

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_tab_header;
    }

    @Override
    public View createBodyView() {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pulltorefresh_list, null);
        PullToRefreshListView refreshListView = (PullToRefreshListView) contentView.findViewById(R.id.list);
        // The inner ListView of the pull-to-refresh widget is the one that gets the adapter and
        // the selection changes.
        listView = refreshListView.getRefreshableView();
        scrollTopView = contentView.findViewById(R.id.scroll_top);
        scrollTopView.setOnClickListener(this);
        goodsAdapter = new GoodsAdapter(getActivity());
        goodsAdapter.setOnItemClickListener(new SpecialSellItemClickListener(this));
        presenter = new SpecialGoodsModel(new SpecialSellPageController(this, refreshListView));
        // The scroll handler is not kept in a field; it is given the refresh list and the model
        // here.
        new SpecialSellScrollHandler(this, refreshListView, presenter);
        listView.setAdapter(goodsAdapter);
        return contentView;
    }

    @Override
    public void onViewReady() {
        ((TextView) getTitleHeader().titleView).setText(R.string.main_tab_special_sell);
        getTitleHeader().headView.findViewById(R.id.head_cart).setOnClickListener(new SpecialSellClickListener(this));
        // Loading starts only once the view is ready and the header is set up.
        presenter.loadFirst();
    }

    @Override
    public void onResume() {
        // pageName is set before super.onResume(), so it already holds this screen's name during
        // the base class's call; onPause does the same.
        pageName = getResources().getString(R.string.specialSellFragment);
        super.onResume();
    }

    @Override
    public void onPause() {
        pageName = getResources().getString(R.string.specialSellFragment);
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back-to-top view is registered with this listener, so any click scrolls to the
        // first row.
        listView.setSelection(0);
    }

    // 供外部监听器访问私有成员的入口
    public static SpecialGoodsModel getPresenter(SpecialSellFragment fragment) {
        return fragment.presenter;
    }

    public static GoodsAdapter getGoodsAdapter(SpecialSellFragment fragment) {
        return fragment.goodsAdapter;
    }

    public static View getContentView(SpecialSellFragment fragment) {
        return fragment.contentView;
    }

    public static View getScrollTopView(SpecialSellFragment fragment) {
        return fragment.scrollTopView;
    }

    /** The model keeps every page in one list, which replaces the goods shown. */
    public static void setData(SpecialSellFragment fragment, Object data) {
        // A value that isn't a List leaves the adapter's rows as they are; the elements are cast
        // unchecked to Goods.
        if (data instanceof List) {
            fragment.goodsAdapter.setData((List<Goods>) data);
        }
    }

    public static void clearData(SpecialSellFragment fragment) {
        // Passes null to the adapter to empty it.
        fragment.goodsAdapter.setData(null);
    }

    public static void reloadData(SpecialSellFragment fragment) {
        fragment.presenter.loadFirst();
    }
}
