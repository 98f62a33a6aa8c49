/*
 * Builds the shopping cart screen's "guess you like" section inside an existing root view. The
 * constructor finds the views, adds a header and footer to the pull-to-refresh list, sets up the
 * top bar and adapter, and starts an asynchronous load of recommended goods. Loaded goods are kept
 * in goodsList and pushed into the adapter. Adding a goods to the cart from the adapter calls the
 * abstract onCartChanged so the subclass can react. A pull gesture reopens the cart screen instead
 * of reloading the list, and is throttled to once every five seconds.
 */
package com.zenravio.snacks.view.module.person.orders.shoppingcart;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.zenravio.snacks.R;
import com.zenravio.snacks.model.bean.EntityArray;
import com.zenravio.snacks.model.bean.GoodsGuessLike;
import com.zenravio.snacks.model.bean.Response;
import com.zenravio.snacks.model.dao.DaoListener;
import com.zenravio.snacks.model.dao.SnacksDao;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.goods.goodsdetail.H5GoodsDetailFragment;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshBase;
import com.zenravio.snacks.view.widget.pullToRefresh.PullToRefreshListView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 购物车猜你喜欢部分。
 */
public abstract class CartGuessYouLikePart {

    // 购物车猜你喜欢的商品列表
    CartGuessLikeDoubleGoodsAdapter adapter;
    public List<GoodsGuessLike> goodsList;

    private View rootView;
    Context context;

    /**
     * The context is later cast to Activity, so it must be one. initViews has to run before
     * setListeners, because the listeners attach to backButton, cartButton and
     * pullRefreshListView, which are only assigned there.
     */
    public CartGuessYouLikePart(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;

        initViews();
        setListeners();
    }

    private void setListeners() {
        // Opens the main scene at index 0, then finishes the activity hosting the cart.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击后，跳到主页面
                LaunchUtil.openMainScene(context, 0);
                ((Activity) context).finish();
            }
        });

        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyLogUtil.log("\u70b9\u51fb\u4e86\u6dd8\u5b9d\u8d2d\u7269\u8f66  ");
                showCart2();
            }
        });

        pullRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // Only the RELEASE_TO_REFRESH state acts; every other pull state is ignored.
                if (state == PullToRefreshBase.State.RELEASE_TO_REFRESH) {
                    if (canRefresh) {
                        // The flag is cleared before launching. Further release events are dropped
                        // until the Timer thread sets it back after 5000 ms.
                        canRefresh = false;
                        LaunchUtil.openCartNewTask(context);
                        // 5秒内不再重复响应下拉
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                canRefresh = true;
                            }
                        }, 5 * 1000);
                    }
                }
            }
        });

    }

    /**
     * Starts true so the first pull is handled. It is read and reset through the pull listener and
     * the timer task.
     */
    boolean canRefresh = true;

    private void initViews() {
        pullRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.cart_cartactivity_listview);
        headerView = LayoutInflater.from(context).inflate(R.layout.view_cart_guess_like_header, null);
        footerView = LayoutInflater.from(context).inflate(R.layout.cart_guess_like_footer, null);

        // Header and footer are added here, before initAdapter calls setAdapter, which older
        // ListView versions require.
        listView = pullRefreshListView.getRefreshableView();
        // Passing false makes the header not selectable, so taps on it are not treated as list
        // items. The footer keeps the default and stays selectable.
        listView.addHeaderView(headerView, null, false);
        listView.addFooterView(footerView);

        initTopBar();
        // Must follow the footer inflation, since it looks up cartButton inside footerView.
        initFooter();
        initAdapter();
        // Runs last because its callback calls refreshGoodsList, which needs the adapter created
        // just above.
        loadGuessLikeData();
    }

    private void initAdapter() {
        adapter = new CartGuessLikeDoubleGoodsAdapter(context) {
            @Override
            public void onGoodsAddToCart(int count, int[] startXY) {
                onCartChanged();
            }
        };
        adapter.setOnGoodsClickListener(new CartGuessLikeDoubleGoodsAdapter.OnGoodsClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The clicked item's id is sent as "goodsId" to the goods detail fragment, which
                // opens in a new task.
                bundle.putInt("goodsId", ((GoodsGuessLike) adapter.getItem(position)).id);
                LaunchUtil.startFragmentNewTask(context, BaseSwitchActivity.class, H5GoodsDetailFragment.class, bundle);
            }

            @Override
            public void onItemAddToCart(int position, int[] startXY) {
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * Hands the adapter the current goodsList reference and redraws the list.
     */
    final void refreshGoodsList() {
        adapter.setItems(goodsList);
        adapter.notifyDataSetChanged();
    }

    public abstract void onCartChanged();

    private void loadGuessLikeData() {
        SnacksDao.getCartGuessLike(new DaoListener<EntityArray<GoodsGuessLike>>() {
            @Override
            public void onResult(Response<EntityArray<GoodsGuessLike>> response) {
                // A null or empty response leaves the previous list and adapter untouched. The
                // size check also guards the get(0) in the log line.
                if (response.data != null && response.data.items != null && response.data.items.size() > 0) {
                    goodsList = response.data.items;
                    MyLogUtil.log("cartGuessLike  " + goodsList.get(0).title);
                    refreshGoodsList();
                }
            }
        });
    }

    private View backButton;
    private View headerView;  // 购物车猜你喜欢header
    private View footerView;
    private ListView listView;
    private PullToRefreshListView pullRefreshListView;

    private void initTopBar() {
        backButton = rootView.findViewById(R.id.top_bar_back_container);
        TextView titleView = (TextView) rootView.findViewById(R.id.top_bar_title);
        TextView subtitleView = (TextView) rootView.findViewById(R.id.top_bar_subtitle);
        ImageView icon = (ImageView) rootView.findViewById(R.id.top_bar_icon);

        icon.setBackgroundResource(R.drawable.back_purple_point);
        subtitleView.setVisibility(View.GONE);
        titleView.setText(R.string.shopping_cart);
    }

    private View cartButton;

    private void initFooter() {
        // Shows the guess-like layout inside the root view.
        rootView.findViewById(R.id.layout_cart_guess_like).setVisibility(View.VISIBLE);
        cartButton = footerView.findViewById(R.id.cart_cartactivity_cart);
    }

    /**
     * Opens the cart through the Alibaba SDK's CartService using the hosting activity. Neither
     * callback changes any state here.
     */
    final void showCart2() {
        AlibabaSDK.getService(CartService.class).showCart((Activity) context, new TradeProcessCallback() {
            @Override
            public void onPaySuccess(TradeResult result) {
            }

            @Override
            public void onFailure(int code, String msg) {
                if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
                }
            }
        });
    }

}
