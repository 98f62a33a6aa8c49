/*
 * Shows the goods of one category in a pull-to-refresh list, with the category id and title taken
 * from the fragment arguments. A curtain holding a grid of sub-classifications opens from the
 * header title. A CategoryPresenter, built on the first loadData call around a list handler for
 * the refreshable list, holds the category and sort ids, fetches sub-classifications when it has
 * none and refreshes the goods. The click, scroll and callback objects each receive this fragment
 * and reach its private state through the static bridges at the end, such as onDataLoaded for
 * handing in a goods list and setSort for changing the order before the next loadData.
 */
package com.zenravio.snacks.view.module.category;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.Goods;
import com.zenravio.snacks.view.base.BaseTitleFragment;
import com.zenravio.snacks.view.widget.CurtainView;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;

import unnamed.CategoryPresenter;
import unnamed.CategoryGoodsAdapter;
import unnamed.TitleHeader;
import unnamed.SubClassifyAdapter;
import unnamed.CategoryCurtainListener;
import unnamed.CategoryGoodsClickListener;
import unnamed.CategoryAllOptionCallback;
import unnamed.CategoryListHandler;
import unnamed.CategoryScrollHandler;
import unnamed.CategoryBackClickListener;
import unnamed.CategoryFilterClickListener;
import unnamed.CategoryItemClickListener;
import unnamed.CategoryScrollTopClickListener;
import unnamed.DialogUtils;
import unnamed.ViewUtils;

/**
 * 首页分类列表界面
 *
 */
@SuppressLint({"InflateParams", "HandlerLeak"})
public class CategoryFragment extends BaseTitleFragment
{

    private View rootView;
    private View scrollTopView;
    private ListView listView;
    private List<Goods> goods;
    private CategoryGoodsAdapter listAdapter;
    private ImageView arrowIcon;
    private GridView gridView;

    private CategoryPresenter goodsLoader;
    private SubClassifyAdapter gridAdapter;
    private PullToRefreshListView refreshListView;
    private CurtainView curtain;

    private String categoryTitle;
    // Read from the "categoryId" argument, 0 when absent, and pushed into the presenter on every
    // loadData.
    private int categoryId = 0;
    // Sort id forwarded to the presenter by loadData; changing it through setSort has no effect
    // until loadData runs again.
    private int sort = 0;
    // True while the arrow is turned 180 degrees, that is after an odd number of toggleCurtain
    // calls; onDestroy resets it.
    private boolean arrowRotated = false;

    @Override
    public int getHeaderLayout()
    {
        return R.layout.layout_list_header;
    }

    /**
     * 旋转动画,箭头
     */
    protected void rotateArrow(int begin, int end)
    {
        // The rotation pivots on the icon's own centre (0.5 of its width and height) and lasts 500
        // ms; fillAfter keeps the arrow at the end angle instead of snapping back.
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotate_animation = new RotateAnimation(begin, end,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
                0.5F);
        rotate_animation.setDuration(500L);
        animationSet.addAnimation(rotate_animation);
        animationSet.setFillAfter(true);
        arrowIcon.startAnimation(animationSet);
    }

    @Override
    public View onCreateView()
    {
        rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_category, null);
        // readArguments must run first because setTitleText uses categoryTitle and loadData uses
        // categoryId.
        readArguments();
        setTitleText(categoryTitle);
        // initViews must precede bindListeners and loadData: it assigns gridView and scrollTopView
        // used by the former, and refreshListView, which createGoodsLoader hands to the list
        // handler.
        initViews();
        bindListeners();
        loadData();

        return rootView;
    }

    @Override
    public void onViewReady()
    {

    }

    /**
     * 初始化加载器并请求数据
     */
    private void loadData()
    {
        // Without an attached activity nothing is loaded, and goodsLoader stays null if this is
        // the first call.
        if (getActivity() != null)
        {
            // The first call builds the presenter with the current ids; later calls keep it and
            // only update the ids, so a new sort or category takes effect on the refresh below.
            if (goodsLoader == null)
            {
                createGoodsLoader();
            } else
            {
                goodsLoader.setCategoryId(categoryId);
                goodsLoader.setSortId(sort);
            }
            // Sub-classifications are requested only while the presenter holds none, so an empty
            // list triggers another request just as a null one does, while a filled list is reused
            // across reloads.
            if (goodsLoader.getSubClassifies() == null
                    || goodsLoader.getSubClassifies().size() == 0)
            {
                goodsLoader.loadSubClassify(categoryId, new CategoryAllOptionCallback(this));
            }
            refreshLoader();
        }

    }

    private void refreshLoader()
    {
        goodsLoader.refresh();
    }

    /**
     * 创建商品数据加载器并设置刷新列表
     */
    private void createGoodsLoader()
    {
        // The list handler wraps refreshListView, so initViews must already have run.
        CategoryListHandler listHandler = new CategoryListHandler(this,
                refreshListView);

        goodsLoader = new CategoryPresenter(listHandler);
        goodsLoader.setCategoryId(categoryId);
        goodsLoader.setSortId(sort);
        // 设置滚动监听
        new CategoryScrollHandler(this, refreshListView, goodsLoader);
    }

    // The NewApi suppression covers the two-argument Bundle.getString with a default value.
    @SuppressLint("NewApi")
    private void readArguments()
    {
        Bundle bundle = getArguments();
        // Missing keys fall back to category 0 and an empty title; the title key is
        // "categoryTilte", so callers must use that exact key.
        categoryId = bundle.getInt("categoryId", 0);
        categoryTitle = bundle.getString("categoryTilte", "");
    }

    /**
     * 初始化视图
     */
    private void initViews()
    {
        refreshListView = (PullToRefreshListView) rootView
                .findViewById(R.id.list);
        listView = refreshListView.getRefreshableView();

        scrollTopView = rootView.findViewById(R.id.scroll_top);
        arrowIcon = (ImageView) getTitleHeader().titleView.findViewById(R.id.head_title_img);
        ViewUtils.show(arrowIcon);
        ViewUtils.hide(getTitleHeader().rightView);
        gridView = (GridView) rootView
                .findViewById(R.id.fragment_category_gridview);
        // A white selector replaces the grid's default pressed highlight.
        gridView.setSelector(new ColorDrawable(getResources().getColor(
                R.color.white)));
        curtain = (CurtainView) rootView
                .findViewById(R.id.fragment_category_curtain);
        curtain.setListener(new CategoryCurtainListener(this));
        // onRopeClick is called once at setup; toggleCurtain makes the same call after each arrow
        // rotation.
        curtain.onRopeClick();
        gridAdapter = new SubClassifyAdapter(getActivity());
        gridView.setAdapter(gridAdapter);

        setupListAdapter();
    }

    private void setupListAdapter()
    {
        listAdapter = new CategoryGoodsAdapter(getActivity());
        listAdapter.setOnGoodsClickListener(new CategoryGoodsClickListener(this));
        listView.setAdapter(listAdapter);
    }

    @Override
    public void onPause()
    {
        // pageName is assigned before super.onPause so the value is already set when the base
        // implementation runs; onResume does the same.
        pageName = getResources().getString(R.string.categoryFragment);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        pageName = getResources().getString(R.string.categoryFragment);
        super.onResume();
        // Any toast still showing is cancelled when the page returns to the foreground.
        DialogUtils.cancelToast();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        arrowRotated = false;
        // release is called on the presenter that loadData created.
        goodsLoader.release();
    }

    /**
     * goods不为空时调用此方法
     */
    private void updateListAdapter()
    {
        // Hands the adapter the current list and redraws; setGoodsData calls this only after
        // assigning a non-null list.
        listAdapter.setGoods(goods);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定点击监听
     * <p>
     * 1.返回
     * </p>
     * <p>
     * 2.分类，弹出分类界面
     * </p>
     */
    private void bindListeners()
    {
        TitleHeader headerModule = getTitleHeader();
        headerModule.leftView.setOnClickListener(new CategoryBackClickListener(this));
        headerModule.titleView
                .setOnClickListener(new CategoryFilterClickListener(this));
        gridView.setOnItemClickListener(new CategoryItemClickListener(this));
        scrollTopView.setOnClickListener(new CategoryScrollTopClickListener(this));
    }

    /**
     * 切换分类窗口
     */
    private void toggleCurtain()
    {

        // The curtain is made visible before each toggle, whether it is opening or closing.
        curtain.setVisibility(View.VISIBLE);
        if (arrowRotated)
        {
            arrowRotated = false;
            // Going from -180 back to 0 ends upright; because -180 and 180 look the same, the
            // arrow turns back without a visible jump.
            rotateArrow(-180, 0);
        } else
        {
            arrowRotated = true;
            rotateArrow(0, 180);
        }
        curtain.onRopeClick();
    }

    private void setGoodsData(Object obj)
    {
        // Only List instances are accepted; null or any other type is ignored and the previous
        // goods stay shown. The cast is unchecked, so elements are taken to be Goods.
        if (obj != null && obj instanceof List)
        {
            goods = (List<Goods>) obj;
            updateListAdapter();
        }
    }

    private void setTitleText(String text)
    {
        ((TextView) getTitleHeader().headView.findViewById(R.id.head_title_name))
                .setText(text);
    }

    // 供外部监听器访问私有成员的入口
    public static String getCategoryTitle(CategoryFragment fragment)
    {
        return fragment.categoryTitle;
    }

    public static CurtainView getCurtain(CategoryFragment fragment)
    {
        return fragment.curtain;
    }

    public static CategoryPresenter getGoodsLoader(CategoryFragment fragment)
    {
        return fragment.goodsLoader;
    }

    public static SubClassifyAdapter getGridAdapter(CategoryFragment fragment)
    {
        return fragment.gridAdapter;
    }

    public static CategoryGoodsAdapter getListAdapter(CategoryFragment fragment)
    {
        return fragment.listAdapter;
    }

    public static ListView getListView(CategoryFragment fragment)
    {
        return fragment.listView;
    }

    public static View getRootView(CategoryFragment fragment)
    {
        return fragment.rootView;
    }

    public static View getScrollTopView(CategoryFragment fragment)
    {
        return fragment.scrollTopView;
    }

    public static void invokeLoadData(CategoryFragment fragment)
    {
        // Runs the full loadData, including the sub-classification check and a refresh.
        fragment.loadData();
    }

    public static void invokeRefreshLoader(CategoryFragment fragment)
    {
        // Refreshes with the presenter's current ids without pushing sort or categoryId again,
        // unlike invokeLoadData.
        fragment.refreshLoader();
    }

    public static void invokeSetupListAdapter(CategoryFragment fragment)
    {
        // Replaces the list's adapter with a new CategoryGoodsAdapter, which shows no goods until
        // setGoodsData hands it a list.
        fragment.setupListAdapter();
    }

    public static void invokeToggleCurtain(CategoryFragment fragment)
    {
        fragment.toggleCurtain();
    }

    public static void onDataLoaded(CategoryFragment fragment, Object obj)
    {
        // Same filtering as setGoodsData: only a List replaces the shown goods.
        fragment.setGoodsData(obj);
    }

    public static void setSort(CategoryFragment fragment, int sort)
    {
        // Stores the sort id only; it reaches the presenter on the next loadData.
        fragment.sort = sort;
    }

    public static void setTitle(CategoryFragment fragment, String title)
    {
        // Changes the header text only; categoryTitle keeps its original value.
        fragment.setTitleText(title);
    }
}
