/*
 * Lists the goods of one brand sale in a paged list under a tab-style title. createBodyView builds
 * the list and adapter and reads the brand id. onViewReady sets the title and calls load(), which
 * creates a fresh BrandDetailController for that brand. Pages arrive through onGoodsLoaded and are
 * appended to the goods list that the adapter shows. Listener and callback classes reach the
 * fragment through the static methods.
 */
package com.zenravio.snacks.view.module.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.data.bean.group.BrandDetail;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrandDetailController;
import unnamed.BrandGoodsAdapter;
import unnamed.BrandGroupBackClickListener;
import unnamed.BrandGroupItemClickListener;
import unnamed.BrandGroupRefreshCallback;
import unnamed.BrandGroupReloadListener;
import unnamed.BrandGroupScrollListener;
import unnamed.BrandGroupTabClickListener;

/**
 * 品牌团: the goods of one brand sale (extras brand_group_id, brand_detail_title), paged.
 */
public class BrandGroupFragment extends BaseTitleFragment {

    private ViewGroup contentView;
    private ListView listView;
    private View scrollTopView;

    private BrandGoodsAdapter adapter;
    private BrandDetailController goodsLoader;
    private BrandGroupRefreshCallback loadView;
    /**
     * Holds every page loaded since the last load(), and the adapter is handed this same list.
     */
    private List<Goods> goods = new ArrayList<Goods>();
    private int brandId;

    @Override
    public int getTitleLayoutId() {
        return R.layout.layout_tab_header;
    }

    @Override
    public View createBodyView() {
        contentView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.fragment_plain_list, null);
        listView = (ListView) contentView.findViewById(R.id.list);
        scrollTopView = contentView.findViewById(R.id.scroll_top);
        adapter = new BrandGoodsAdapter(getActivity(), new BrandGroupReloadListener(this));
        adapter.setOnItemClickListener(new BrandGroupItemClickListener(this));
        listView.setAdapter(adapter);
        loadView = new BrandGroupRefreshCallback(this, listView);
        // Read here, before onViewReady calls load(), which needs it. It is 0 when the argument is
        // absent.
        brandId = getArguments().getInt("brand_group_id");
        return contentView;
    }

    @Override
    public void onViewReady() {
        ((TextView) getTitleHeader().titleView).setText(getArguments().getString("brand_detail_title"));
        getTitleHeader().leftView.setVisibility(View.VISIBLE);
        getTitleHeader().leftView.setOnClickListener(new BrandGroupBackClickListener(this));
        getTitleHeader().headView.findViewById(R.id.head_cart).setOnClickListener(new BrandGroupTabClickListener(this));
        load();
    }

    @Override
    public void releaseContent() {
        // goodsLoader is first set by the load() call in onViewReady.
        goodsLoader.clearBrandDetail();
    }

    @Override
    public void onResume() {
        // pageName is set before super.onResume(), so the base call already sees this page's name;
        // onPause does the same.
        pageName = getResources().getString(R.string.brandGroupFragment);
        super.onResume();
    }

    @Override
    public void onPause() {
        pageName = getResources().getString(R.string.brandGroupFragment);
        super.onPause();
    }

    /** Starts again from the first page with a new loader. */
    private void load() {
        // The old loader's data is dropped before that loader is replaced.
        if (goodsLoader != null) {
            goodsLoader.clearBrandDetail();
        }
        goods.clear();
        // An empty list shows at once, instead of the old goods, while the first page loads.
        adapter.setData(goods);
        goodsLoader = new BrandDetailController(loadView);
        goodsLoader.setBrandId(brandId);
        // The paging listener is built for listView and the new loader; no reference to it is kept
        // here.
        new BrandGroupScrollListener(this, listView, goodsLoader);
        goodsLoader.loadFirst();
    }

    // 供外部监听器访问私有成员的入口
    public static BrandGoodsAdapter getAdapter(BrandGroupFragment fragment) {
        return fragment.adapter;
    }

    public static View getContentView(BrandGroupFragment fragment) {
        return fragment.contentView;
    }

    public static BrandDetailController getGoodsLoader(BrandGroupFragment fragment) {
        return fragment.goodsLoader;
    }

    public static View getScrollTopView(BrandGroupFragment fragment) {
        return fragment.scrollTopView;
    }

    /** Each page holds only its own goods, which are added to those shown. */
    public static void onGoodsLoaded(BrandGroupFragment fragment, Object data) {
        // Anything other than a BrandDetail, or one whose goodses is null, is ignored. For
        // example, pages of 20 and then 15 goods show 35 rows.
        if (data instanceof BrandDetail && ((BrandDetail) data).goodses != null) {
            fragment.goods.addAll(((BrandDetail) data).goodses);
            fragment.adapter.setData(fragment.goods);
        }
    }

    /**
     * refreshGoods and reloadBrandGroup both restart from the first page through load().
     */
    public static void refreshGoods(BrandGroupFragment fragment) {
        fragment.load();
    }

    public static void reloadBrandGroup(BrandGroupFragment fragment) {
        fragment.load();
    }
}
