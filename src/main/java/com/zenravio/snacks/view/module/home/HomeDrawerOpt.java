/*
 * Manages the home screen's left drawer. The drawer holds a user header that switches between
 * guest and logged-in layouts, links to orders, login and registration, and a list of categories.
 * The constructor looks up the views and sets up the drawer and click handlers only when a
 * DrawerLayout is given. setData supplies the category list, and refreshUser redraws the header
 * from the current user. The drawer stays locked closed until it is opened from code, is unlocked
 * while open, and locks again when it closes. Every click handler first runs the network check and
 * shows only a tip when the network is down.
 */
package com.zenravio.snacks.view.module.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.app.AppContext;
import com.zenravio.snacks.manager.global.BaiduTJManager;
import com.zenravio.snacks.manager.global.UserManager;
import com.zenravio.snacks.model.bean.Classify;
import com.zenravio.snacks.model.bean.group.HomePageHead;
import com.zenravio.snacks.util.MyLogUtil;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.person.login.LoginActivity;
import com.zenravio.snacks.view.module.person.login.LoginFragment;
import com.zenravio.snacks.view.module.person.login.RegisterFragment;
import com.zenravio.snacks.view.module.person.orders.OrdersActivity;
import com.zenravio.snacks.view.util.LaunchUtil;
import com.zenravio.snacks.view.util.RemindControl;
import com.zenravio.snacks.view.util.UIUtil;
import com.zenravio.snacks.view.widget.CircleImageView;

public class HomeDrawerOpt {
    Context context;

    private LinearLayout guestLayout;
    private LinearLayout loggedInLayout;
    private CircleImageView avatar;
    private TextView nicknameView;
    private TextView levelView;
    private TextView ordersView;
    private TextView loginView;
    private TextView registerView;

    private ListView categoryList;
    private CategoryAdapter categoryAdapter;
    /**
     * Stored by setData; the category list click reads classifies from it by position.
     */
    HomePageHead pageHead;

    public HomeDrawerOpt(final DrawerLayout layout, Context context) {
        this.context = context;
        // With a null layout every view field stays null and no adapter or listeners are set.
        // setData then skips the adapter, and refreshUser falls into its null-checked guest
        // branch.
        if (layout != null) {
            avatar = (CircleImageView) layout.findViewById(R.id.avatar);
            loggedInLayout = (LinearLayout) layout.findViewById(R.id.loggedInLayout);
    
            // The profile text views are looked up inside their container layouts rather than in
            // the whole drawer.
            nicknameView = (TextView) loggedInLayout.findViewById(R.id.nickname);
            levelView = (TextView) loggedInLayout.findViewById(R.id.level);
            ordersView = (TextView) loggedInLayout.findViewById(R.id.orders);
    
    
            guestLayout = (LinearLayout) layout.findViewById(R.id.guestLayout);
            loginView = (TextView) guestLayout.findViewById(R.id.login);
            registerView = (TextView) guestLayout.findViewById(R.id.register);
    
            categoryList = (ListView) layout.findViewById(R.id.categoryList);
    
            setupDrawer(layout);
            setupClicks(layout);
        }
    }

    private void setupClicks(final DrawerLayout lay) {
        ordersView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler goes on only when the check returns false, that is, when the
                // network is available.
                if (!interceptIfNotLoggedIn()) {
                    Intent intent = new Intent(context, OrdersActivity.class);
                    context.startActivity(intent);
    
                    BaiduTJManager.getInstance().onEvent(context,
                            context.getString(R.string.left_myorder_tj), "我的订单");
                    lay.closeDrawer(Gravity.LEFT);
                }
            }
        });

        loginView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!interceptIfNotLoggedIn()) {
                    // Login is hosted by LoginActivity, while registration below uses the generic
                    // switch activity.
                    LaunchUtil.startFragmentNewTask(context, LoginActivity.class,
                            LoginFragment.class, null);
                    BaiduTJManager.getInstance().onEvent(context,
                            context.getString(R.string.left_login_tj), "登录");
                    lay.closeDrawer(Gravity.LEFT);
                }
            }
        });

        registerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!interceptIfNotLoggedIn()) {
                    BaiduTJManager.getInstance().onEvent(context,
                            context.getString(R.string.left_regist_tj), "注册");
                    LaunchUtil.startFragmentNewTask(context,
                            BaseSwitchActivity.class, RegisterFragment.class, null);
                    lay.closeDrawer(Gravity.LEFT);
                }
            }
        });

        categoryList.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                if (!interceptIfNotLoggedIn()) {
                    Classify classify = pageHead.classifies.get(position);
                    // Logs the 1-based row position, so the first row is reported with the suffix
                    // 1.
                    StatService.onEvent(context, context.getString(R.string.left_class_tj),
                            "一级分类_" + (position + 1), 1);
                    // Logs the stat path already stored on the app context; this handler does not
                    // set it.
                    MyLogUtil.log(AppContext.getInstance().statPath);
                    LaunchUtil.openCategory(context, classify.id, classify.title);
                    lay.closeDrawer(Gravity.LEFT);
                }
            }
        });
    }

    private void setupDrawer(final DrawerLayout lay) {
        // Starts locked closed so the drawer cannot be swiped open and has to be opened from code.
        lay.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        lay.setDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerStateChanged(int arg0) {

            }

            @Override
            public void onDrawerSlide(View arg0, float arg1) {
            }

            @Override
            public void onDrawerOpened(View arg0) {
                // Once the drawer is open, unlocking lets the user swipe it shut; onDrawerClosed
                // locks it again.
                lay.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // 一直只拦截左边布局的区域
                arg0.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View arg0) {
                lay.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });

        categoryAdapter = new CategoryAdapter(context);
        categoryList.setAdapter(categoryAdapter);
    }

    /**
     * Returns true and shows the network-unavailable tip when there is no network, so callers skip
     * their action. It does not look at login state.
     */
    final boolean interceptIfNotLoggedIn() {
        if (!AppContext.isNetworkAvailable()) {
            RemindControl.showTip(context.getString(R.string.network_unavailable));
            return true;
        }
        return false;
    }

    /**
     * Exposes the level text view so the owner can fill it; nothing in this class writes to it.
     */
    public TextView getLevelView() {
        return levelView;
    }

    public void setData(HomePageHead pageHead) {
        if (pageHead != null) {
            this.pageHead = pageHead;

            // The adapter is null when the constructor got no layout; in that case only the stored
            // head is updated.
            if (categoryAdapter != null) {
                categoryAdapter.setItems(pageHead.classifies);
                categoryAdapter.notifyDataSetChanged();
            }
        }
    }

    public void refreshUser() {
        // The guest branch runs when no one is logged in or when the logged-in layout was never
        // found.
        if (!UserManager.getInstance().isLogin() || loggedInLayout == null) {
            if (guestLayout != null) {
                guestLayout.setVisibility(View.VISIBLE);
                loggedInLayout.setVisibility(View.INVISIBLE);
                // Even in guest mode, an avatar is loaded from the current user, with hd_head as
                // both placeholder and error image.
                UIUtil.loadImage(context, UserManager.getInstance().getUser()
                        .getAvatar(), R.drawable.hd_head, R.drawable.hd_head, avatar);
            }
            return;
        } else {
            loggedInLayout.setVisibility(View.VISIBLE);
            guestLayout.setVisibility(View.INVISIBLE);

            UIUtil.loadImage(context, UserManager.getInstance().getUser()
                    .getAvatar(), R.drawable.hd_head, R.drawable.hd_head, avatar);
            String nickname = UserManager.getInstance().getUser().getNickname();
            MyLogUtil.log("nicknameStr  " + nickname.length());
            // Nicknames of 9 or more characters are cut to the first 8 plus "...", so a
            // 10-character name shows 8 characters and an ellipsis. Shorter names are shown whole,
            // and a logged-in user's nickname must be non-null here.
            if (nickname.length() >= 9) {
                String nickName = nickname.substring(0, 8) + "...";
                MyLogUtil.log("nickName  " + nickName);
                nicknameView.setText(nickName);
            } else {
                nicknameView.setText(nickname);
            }
        }
    }
}
