/*
 * Runs the orders screen, which has a header with a back control and a title, a radio group of
 * tabs, and a ViewPager that holds five order-list fragments. onCreate first looks up the views,
 * then attaches listeners, then builds the fragment list and the pager adapter. The back, page and
 * tab listeners receive this activity and use the public accessors to reach currentIndex, the
 * radio group and the pager. Activity results go to the fragment at currentIndex, so the index
 * must match the shown page for a result to reach the list that asked for it.
 */
package com.zenravio.snacks.view.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.module.orders.item.OrdersAllFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitCommentFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitPayFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitReiptFragment;
import com.zenravio.snacks.view.module.orders.item.OrdersWaitSendFragment;

import java.util.ArrayList;

import unnamed.FinishOnClickListener;
import unnamed.OrdersPageChangeListener;
import unnamed.OrdersTabCheckListener;
import unnamed.OrdersPagerAdapter;

public class OrdersActivity extends BaseActivity {

    private RadioGroup shopRadioGroup;

    private ViewPager viewPager;

    private OrdersPagerAdapter pagerAdapter;

    private ArrayList<OrdersBaseFragment> fragments;

    /**
     * Index into fragments of the page that receives forwarded activity results. It starts at 0,
     * the all-orders list, and only setCurrentIndex changes it after that.
     */
    private int currentIndex = 0;

    private TextView headTitle;

    private View headLeftView;


    /**
     * Accessors let the tab, page and back listeners read and change this activity's state.
     * The setter returns the value it assigned.
     */
    public int setCurrentIndex(int currentIndex) {
        // The assignment expression yields the new value, so setCurrentIndex(2) stores 2 and
        // returns 2.
        return this.currentIndex = currentIndex;
    }

    public RadioGroup getShopRadioGroup() {
        return shopRadioGroup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_orders_shop);

        initViews();
        // initViews must run before this call, because the listeners attach to headLeftView,
        // viewPager and shopRadioGroup, which are null until then.
        initListeners();
        initFragments();
    }


    private void initFragments() {

        // The order of the adds fixes the page positions: 0 all, 1 wait pay, 2 wait send, 3 wait
        // receipt, 4 wait comment. currentIndex indexes this list directly.
        fragments = new ArrayList<>();

        OrdersAllFragment allFragment = new OrdersAllFragment();
        OrdersWaitPayFragment waitPayFragment = new OrdersWaitPayFragment();
        OrdersWaitSendFragment waitSendFragment = new OrdersWaitSendFragment();
        OrdersWaitReiptFragment waitReceiveFragment = new OrdersWaitReiptFragment();
        OrdersWaitCommentFragment waitCommentFragment = new OrdersWaitCommentFragment();

        fragments.add(allFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitSendFragment);
        fragments.add(waitReceiveFragment);
        fragments.add(waitCommentFragment);

        // setFragments is called before setAdapter, so the list is in place when the pager first
        // asks for pages.
        pagerAdapter = new OrdersPagerAdapter(this, getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);

    }


    private void initListeners() {

        headLeftView.setOnClickListener(new FinishOnClickListener(this));
        viewPager.setOnPageChangeListener(new OrdersPageChangeListener(this));
        shopRadioGroup.setOnCheckedChangeListener(new OrdersTabCheckListener(this));
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private void initViews() {

        // head_left and head_title are looked up inside the orders_head view, not in the whole
        // activity layout.
        View headView = findViewById(R.id.orders_head);
        headLeftView = headView.findViewById(R.id.head_left);
        headTitle = (TextView) headView.findViewById(R.id.head_title);
        headTitle.setText(R.string.orders_title);

        shopRadioGroup = (RadioGroup) this.findViewById(R.id.orders_shop_radio_group);
        viewPager = (ViewPager) this.findViewById(R.id.orders_shop_view_pager);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key unchanged to the superclass and handles none itself.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the page at currentIndex gets the result. With index 1, for example, the wait-pay
        // list handles a detail-screen result and the other four pages do not see it.
        fragments.get(currentIndex).onActivityResult(requestCode, resultCode, data);
    }
}
