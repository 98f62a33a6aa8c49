/*
 * Category detail screen. It reads a category id and title from the intent, fetches that
 * category's subclasses, and puts an "all" entry with id 0 in front of them. The same list then
 * feeds a tabbed pager with one page per subclass and a grid dropdown menu. The pager, the tabs
 * and the grid are kept in step: changing page moves the grid highlight, and tapping a grid cell
 * changes page. menuState[0] holds whether the menu is open and is shared by every listener. Each
 * path that closes the menu hides the grid and the focusview overlay, turns tab clicks back on,
 * rotates the arrow back and resets the flag.
 */
package com.zenravio.snacks.view.module.home.category;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.manager.global.RedPointManager;
import com.zenravio.snacks.model.bean.EntityArray;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.bean.SubClassify;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.UIUtil;
import com.zenravio.snacks.view.widget.lazyviewpager.LazyViewPager;
import com.zenravio.snacks.view.widget.viewpagerindicator.PagerSlidingTab;

import java.util.ArrayList;

public class NewCategoryActivity extends BaseActivity {
    /**
     * These are set by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.title_text) TextView titleText;
    @Bind(R.id.head_left) ImageView headLeft;
    @Bind(R.id.home_car) ImageView homeCar;
    @Bind(R.id.carNum) TextView carNum;
    @Bind(R.id.pager_sliding_tab)
    PagerSlidingTab pagerSlidingTab;

    @Bind(R.id.bg_category) ImageView bgCategoryImageView;

    @Bind(R.id.view_page)
    LazyViewPager viewPager;
    @Bind(R.id.bt_show_category) ImageView btShowCategory;
    @Bind(R.id.gridview) GridView goodsSelectMenu;
    @Bind(R.id.focusview) ImageView focusview;
    @Bind(R.id.root) ViewGroup rootView;

    /**
     * Null until the loadData callback. The same list object is handed to both adapters, so the
     * entry inserted there shows in the pager and in the grid alike.
     */
    ArrayList<SubClassify> subClassifies;
    CategoryAdapter categoryAdapter;

    private CategoryPagerAdapter pagerAdapter;
    private int categoryId = 0; // 分类id
    private String title = "分类详情"; // 分类名称

    /**
     * Every open path sets this to 1 and every close path sets it back to 0, so it always matches
     * whether goodsSelectMenu is visible.
     */
    final int menuState[] = {0};//0表示未打开，1表示打开

    private void initTabs() {
        pagerSlidingTab.setIndicatorColor(Color.RED);
        pagerSlidingTab.setUnderlineHeight(UIUtil.dip2px(this, 0));
        pagerSlidingTab.setDividerColor(Color.WHITE);
        // dip2px turns dp values into pixels for the screen density; the tab text size is 14 dp.
        pagerSlidingTab.setTabPaddingLeftRight(UIUtil.dip2px(this, 12));
        pagerSlidingTab.setTextSize(UIUtil.dip2px(this, 14));
        pagerSlidingTab.setIndicatorHeight(UIUtil.dip2px(this, 3));

        // The grid's press selector uses color15, the same colour CategoryAdapter uses for the
        // selected text.
        goodsSelectMenu.setSelector(new ColorDrawable(getResources().getColor(R.color.color15)));

    }

    /**
     * Runs only from the loadData callback, once subClassifies is filled; the adapter setters come
     * before setAdapter because each fragment copies their values when it is created.
     */
    final void setupViewPager()
    {
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setCategoryId(categoryId);
        pagerAdapter.setCarNumView(carNum);
        pagerAdapter.setRootView(rootView);
        if (subClassifies != null || subClassifies.size() != 0) {

        if (subClassifies != null)
        {
            pagerAdapter.setSubClassifies(subClassifies);
        }

        viewPager.setAdapter(pagerAdapter);
        pagerSlidingTab.setViewPager(viewPager);

        categoryAdapter = new CategoryAdapter(this);
        categoryAdapter.setItems(subClassifies);
        // The grid highlight starts at the pager's current page, normally page 0, the "all" entry.
        categoryAdapter.setSelectedPosition(viewPager.getCurrentItem());
        goodsSelectMenu.setAdapter(categoryAdapter);
        }
    }

    private void bindListeners() {
        btShowCategory.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                MyLogUtil.log("btShowCategory 点击了此处");
                // A click that LaunchUtil.isClickAllowed rejects does nothing and leaves menuState
                // unchanged.
                if(LaunchUtil.isClickAllowed()) {
                    // Opening shows the grid and syncs its highlight to the current page. It also
                    // shows focusview as a clickable overlay whose own listener closes the menu,
                    // and turns tab clicks off while the menu covers the page.
                    if(menuState[0] == 0) {
                        goodsSelectMenu.setVisibility(android.view.View.VISIBLE);
                        categoryAdapter.setSelectedPosition(viewPager.getCurrentItem());
                        focusview.setVisibility(android.view.View.VISIBLE);
                        focusview.setFocusable(true);
                        focusview.setClickable(true);
                        pagerSlidingTab.setClickable(false);
                        animateArrow(0, 180);
                        menuState[0] = 1;
                    } else {
                        goodsSelectMenu.setVisibility(android.view.View.INVISIBLE);
                        pagerSlidingTab.setClickable(true);
                        focusview.setVisibility(android.view.View.INVISIBLE);
                        // Opening ends at 180 degrees and closing starts at -180, which looks the
                        // same, then turns to 0.
                        animateArrow(-180, 0);
                        menuState[0] = 0;
                    }
                }
            }
        });

        goodsSelectMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // A grid position maps straight to a page index because both adapters use the same
                // list.
                viewPager.setCurrentItem(position);
                categoryAdapter.setSelectedPosition(position);
                goodsSelectMenu.setVisibility(android.view.View.INVISIBLE);
                pagerSlidingTab.setClickable(true);
                focusview.setVisibility(android.view.View.INVISIBLE);
                animateArrow(-180, 0);
                menuState[0] = 0;
            }
        });

        pagerSlidingTab.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // Keeps the grid highlight on the page chosen by swipe or tab tap, and closes the
                // menu only if it was open, so there is no extra arrow animation.
                categoryAdapter.setSelectedPosition(position);
                MyLogUtil.log("onPageSelected  "+subClassifies.get(position).name);
                if (menuState[0] == 1) {
                    goodsSelectMenu.setVisibility(android.view.View.INVISIBLE);
                    focusview.setVisibility(android.view.View.INVISIBLE);
                    animateArrow(-180,0);
                    pagerSlidingTab.setClickable(true);
                    menuState[0] = 0;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow first closes an open menu; it ends the activity only when the
                // menu is already closed.
                RemindControl.dismissDialog();
                RemindControl.dismissDialog();
                if (menuState[0] == 1)
                {
                    goodsSelectMenu.setVisibility(android.view.View.INVISIBLE);
                    focusview.setVisibility(android.view.View.INVISIBLE);
                    animateArrow(-180, 0);
                    pagerSlidingTab.setClickable(true);
                    menuState[0] = 0;
                }
                else
                {
                    finish();
                }
            }
        });

        homeCar.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                MyLogUtil.log("homeCar 点击了此处");
                LaunchUtil.openCartNewTask(getBaseContext());
                // Records a statistics event keyed by the categoryDetailHomeCar string.
                BaiduTJManager.getInstance().onEvent(getBaseContext(), getBaseContext().getString(R.string.categoryDetailHomeCar));
            }
        });

        focusview.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                MyLogUtil.log("focusview 我被点击了");
                goodsSelectMenu.setVisibility(android.view.View.INVISIBLE);
                pagerSlidingTab.setClickable(true);
                focusview.setVisibility(android.view.View.INVISIBLE);
                animateArrow(-180, 0);
                menuState[0] = 0;
            }
        });
    }

    private void loadData()
    {
        // The loading dialog stays up until the callback, which dismisses it whatever the response
        // holds.
        RemindControl.showMessageDialog(this, "  给力加载中...");
        SnacksDao.getSubClassifies(categoryId, new DaoListener<EntityArray<SubClassify>>()
        {
            @Override
            public void onResult(Response<EntityArray<SubClassify>> response) {
                RemindControl.dismissDialog();
                // If response.data is null the list stays empty, the menu button and background
                // are not made visible here, and setupViewPager does not run, so no pages are
                // built.
                subClassifies = new ArrayList<>();
                if(response.data != null ) {
                    subClassifies =(ArrayList<SubClassify>) response.data.items;
                    SubClassify item = new SubClassify();
                    item.id = 0;
                    item.name = "全部";
                    // Inserting at index 0 shifts every server entry by one. For example, a server
                    // list [A, B] becomes [全部, A, B]: three pages with goodsType 0, A.id and B.id,
                    // so page n shows server item n-1.
                    subClassifies.add(0, item);
                    btShowCategory.setVisibility(android.view.View.VISIBLE);
                    bgCategoryImageView.setVisibility(android.view.View.VISIBLE);
                    for(int i = 0; i< subClassifies.size(); i++ ) {
                        MyLogUtil.log("subClassifies = "+subClassifies.get(i).name+"subClassifiesId = "+subClassifies.get(i).id);
                    }
                    setupViewPager();
                }
            }
        });
    }

    // 旋转展开分类的按钮
    protected void animateArrow(int fromDegrees,int toDegrees) {
        // Rotates about the button's centre (0.5 of its own width and height) for 500 ms;
        // fillAfter keeps the arrow at its end angle after the animation stops.
        AnimationSet set = new AnimationSet(true);
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        set.addAnimation(animation);
        set.setFillAfter(true);
        btShowCategory.startAnimation(set);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_category);
        ButterKnife.bind(this);
        // categoryId falls back to 0 if the extra is missing; the title is read from the key
        // "categoryTilte" and is null if that extra is absent.
        categoryId =getIntent().getIntExtra("categoryId",0);
        title =getIntent().getStringExtra("categoryTilte");
        titleText.setText(title);
        // The views are bound just above, so the tab setup, listeners and load that follow can use
        // them.
        initTabs();
        bindListeners();
        loadData();
        RedPointManager.getInstance().addCarNumView(carNum);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed in both branches, closing the menu or finishing; any other key
        // goes to the superclass.
        boolean b = true;
        if (KeyEvent.KEYCODE_BACK == keyCode)
        {
            RemindControl.dismissDialog();
            if (menuState[0] == 1)
            {
                goodsSelectMenu.setVisibility(android.view.View.INVISIBLE);
                pagerSlidingTab.setClickable(true);
                focusview.setVisibility(android.view.View.INVISIBLE);
                animateArrow(-180, 0);
                menuState[0] = 0;
            }
            else
            {
                finish();
            }
        }
        else{
            b = super.onKeyDown(keyCode,event);
        }
        return  b;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Uses the same page name as onResume, so the start and end calls refer to one page.
        StatService.onPageEnd(this, "分类详情");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onPageStart(this, "分类详情");
    }
}
