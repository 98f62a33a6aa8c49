/*
 * Shows the user's orders as five swipeable pages, each a separate order list fragment, kept in
 * step with a row of radio buttons. onCreate binds the views, attaches the pager and radio
 * listeners, builds the fragment list and adapter, then jumps to the page given by the launching
 * intent. Both listeners write the shared currentPosition, which onActivityResult uses to pick the
 * fragment that receives a result. Pausing and resuming report page end and page start to two
 * analytics agents.
 */
package com.zenravio.snacks.view.module.person.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.zenravio.snacks.R;
import com.zenravio.snacks.manager.global.RedPointManager;
import com.zenravio.snacks.view.base.BaseActivity;
import com.zenravio.snacks.view.module.person.orders.item.OrdersAllFragment;
import com.zenravio.snacks.view.module.person.orders.item.OrdersWaitCommentFragment;
import com.zenravio.snacks.view.module.person.orders.item.OrdersWaitPayFragment;
import com.zenravio.snacks.view.module.person.orders.item.OrdersWaitReiptFragment;
import com.zenravio.snacks.view.module.person.orders.item.OrdersWaitSendFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单主页面
 */
public class OrdersActivity extends BaseActivity {
    @Bind(R.id.orders_radioGroup)
    RadioGroup radioGroup;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.public_top_title)
    TextView titleText;

    /**
     * The index order of this list must match the child order of radioGroup, because
     * onPageSelected maps page j to child j and onCheckedChanged maps each button id to a fixed
     * index.
     */
    private  ArrayList<OrdersBaseFragment> fragments;
    private OrdersPageAdapter pagerAdapter;

    /**
     * 当前的位置
     */
    int currentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);

        titleText.setText(R.string.orders_my_title);

        initListeners();
        initFragments();

        //标记启动的时候位置
        currentPosition = getIntent().getIntExtra("select_pos", 0);
        // Needs the adapter that initFragments has just set; with no "select_pos" extra the first
        // page (index 0) is shown.
        viewPager.setCurrentItem(currentPosition);
    }

    private void initFragments() {

        fragments = new ArrayList<OrdersBaseFragment>();

        OrdersAllFragment allFragment = new OrdersAllFragment();
        OrdersWaitPayFragment waitPayFragment = new OrdersWaitPayFragment();
        OrdersWaitSendFragment waitSendFragment = new OrdersWaitSendFragment();
        OrdersWaitReiptFragment waitReiptFragment = new OrdersWaitReiptFragment();
        OrdersWaitCommentFragment waitCommentFragment = new OrdersWaitCommentFragment();

        fragments.add(allFragment);
        fragments.add(waitPayFragment);
        fragments.add(waitSendFragment);
        fragments.add(waitReiptFragment);
        fragments.add(waitCommentFragment);

        // The adapter keeps a reference to this same list, so entries it replaces in
        // instantiateItem are also seen here.
        pagerAdapter = new OrdersPageAdapter(this, getSupportFragmentManager());

        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initListeners() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checks only the child whose index equals the selected page and unchecks the
                // rest, so swiping to page 2 checks the third child; every child must be a
                // RadioButton or the cast fails.
                for (int j = 0; j < radioGroup.getChildCount(); j++) {
                    if (position == j) {
                        currentPosition = j;
                        ((RadioButton) radioGroup.getChildAt(j)).setChecked(true);
                    } else {
                        ((RadioButton) radioGroup.getChildAt(j)).setChecked(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to a page index. An id that is not listed, including
                // -1 when no button is checked, leaves currentPosition as it was, so the pager is
                // asked for the page already shown.
                switch (i) {
                    case R.id.radio_orders_all:

                        currentPosition = 0;
                        break;
                    case R.id.radio_orders_un_paid:

                        currentPosition = 1;
                        break;
                    case R.id.radio_orders_un_send:
                        currentPosition = 2;

                        break;
                    case R.id.radio_orders_un_sign:
                        currentPosition = 3;

                        break;
                    case R.id.radio_orders_un_comment:
                        currentPosition = 4;

                        break;
                    default:
                        break;
                }
                // Smooth-scrolls to the chosen page; when this follows a swipe, the requested page
                // is already the selected one.
                viewPager.setCurrentItem(currentPosition,true);
            }
        });
    }

    @OnClick(R.id.public_top_back)
    public void handleQuit() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only to the page last selected, for example the second fragment in
        // the list when currentPosition is 1.
        fragments.get(currentPosition).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves pages from the list handed over in setFragments, so setFragments must be called
     * before the adapter is attached to the pager.
     */
    static class OrdersPageAdapter extends FragmentPagerAdapter {

		private List<OrdersBaseFragment> fragments;
        final OrdersActivity activity;

		public OrdersPageAdapter(OrdersActivity mactivity, FragmentManager fm) {
			super(fm);
            activity = mactivity;
		}

		public void setFragments(List<OrdersBaseFragment> fragments) {
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// After recreation the base class can return a fragment that the FragmentManager
			// restored instead of calling getItem; writing it back into the shared list keeps
			// onActivityResult pointed at the instance on screen.
			Object item = super.instantiateItem(container, position);
			fragments.set(position, (OrdersBaseFragment) item);
			return item;
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the shared red-point manager to refresh when this screen is destroyed.
        RedPointManager.getInstance().refresh();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Closes the page reports that onResume opened, using the same labels; the start and end
        // calls must stay paired.
        MobclickAgent.onPageEnd(getString(R.string.app_name));
        StatService.onPageEnd(this, "零食小喵商城订单");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart(getString(R.string.app_name));
        StatService.onPageStart(this, "零食小喵商城订单");
        MobclickAgent.onResume(this);
    }
}
