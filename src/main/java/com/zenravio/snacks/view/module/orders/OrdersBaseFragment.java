/*
 * Abstract base for each order-list page. It inflates a list layout, adds a 10 dp spacer header,
 * sets an empty view with a go-home entry, and asks the subclass for the loader that fills the
 * list. createView runs initViews, initLoader and bindEmptyEntry in that order. openDetail records
 * the tapped position and opens the detail screen with request code 1092. onActivityResult then
 * either drops that row, if the detail reports a removal, or reloads for request code 291.
 * Visibility changes reload the first page once the view exists.
 */
package com.zenravio.snacks.view.module.orders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.ItemOrder;
import com.zenravio.snacks.view.base.BaseFragment;
import com.zenravio.snacks.view.base.BaseSwitchActivity;
import com.zenravio.snacks.view.module.orders.ordersdetail.OrdersDetailFragment;

import unnamed.ActivityNavigator;
import unnamed.GoHomeOnClickListener;
import unnamed.OrderItemActionListener;
import unnamed.OrderListController;
import unnamed.OrdersItemAdapter;
import unnamed.OrdersListController;
import unnamed.OrdersListPaging;
import unnamed.PresenterView;
import unnamed.ViewUtils;

public abstract class OrdersBaseFragment extends BaseFragment {

    public ListView listView;

    public OrdersItemAdapter adapter;

    /**
     * Mirrors the user-visible hint; refreshIfVisible loads only while this is true.
     */
    protected boolean userVisible;

    private View rootView;

    private View emptyView;

    /**
     * 去首页
     */
    private View emptyEntryView;

    /**
     * Built by the subclass in initLoader and set to null in onDestroy, which is why removeItem
     * and onActivityResult check it first.
     */
    private OrderListController loader;

    public View getEmptyView() {
        return emptyView;
    }

    public OrderListController getLoader() {
        return loader;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public ViewGroup createView(LayoutInflater inflater, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_list, null);

        // initViews must come first, because the loader's controller is given listView and
        // bindEmptyEntry needs emptyEntryView.
        initViews();
        initLoader();
        bindEmptyEntry();
        return (ViewGroup) rootView;
    }

    /**
     * 负责创建不同的订单列表
     */
    public abstract OrderListController createLoader(PresenterView modelProvider);

    public abstract OrderItemActionListener createAdapter();


    private void initLoader() {
        // The subclass builds its loader from a shared OrdersListController made for this fragment
        // and listView. The paging helper then loads the first page at once.
        loader = createLoader(new OrdersListController(this, listView));
        new OrdersListPaging(this, listView, loader).reloadFirstPage();
    }


    private void initViews() {

        listView = (ListView) rootView.findViewById(R.id.list);
        ImageView headerView = new ImageView(getActivity());
        // A strip 10 dp tall in color c5 sits above the first row to give spacing.
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(getActivity(), 10)));
        headerView.setBackgroundColor(getResources().getColor(R.color.c5));
        listView.addHeaderView(headerView);

        emptyView = rootView.findViewById(R.id.fragment_list_empty);
        emptyEntryView = emptyView.findViewById(R.id.fragment_orders_empty_entry_home);
        // With setEmptyView, the ListView shows or hides this view itself depending on the
        // adapter. It starts hidden.
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);

    }

    private void bindEmptyEntry() {
        emptyEntryView.setOnClickListener(new GoHomeOnClickListener(this));
    }

    public void openDetail(int position) {

        // Kept so that a removal reported by the detail screen can later delete this same row.
        pendingPosition = position;

        // The position indexes the order list that the loader holds under its current primary key.
        ItemOrder itemOrder = (ItemOrder) loader.getOrders(loader.getPrimaryKey()).get(position);

        Bundle bundle = new Bundle();
        bundle.putString("orders_detail_id", itemOrder.id);

        // onActivityResult matches request code 1092 to handle the return from the detail screen.
        ActivityNavigator.startFragmentActivityForResult(1092, getActivity(),
                BaseSwitchActivity.class, OrdersDetailFragment.class, bundle);
    }


    /**
     * -1 means no detail screen has been opened from this list.
     */
    private int pendingPosition = -1;

    private void removeItem() {

        // Leaves the list alone when no row was opened, the loader or list is missing, the
        // position is past the end (for example 5 in a list of 5), or there is no adapter.
        if (pendingPosition == -1 || loader == null || loader.getOrders(loader.getPrimaryKey()) == null || loader.getOrders(loader.getPrimaryKey()).size() <= pendingPosition || adapter == null) {
            return;
        }

        // Removes the row from the loader's own list, then notifyDataSetChanged redraws without a
        // reload.
        loader.getOrders(loader.getPrimaryKey()).remove(pendingPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listView = null;
        rootView = null;
        // The cache is cleared while the loader is still referenced, then the reference is
        // dropped.
        loader.clearCache();
        loader = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The decision reads the detail fragment's static isOrderRemoved flag, not resultCode or
        // data.
        if (requestCode == 1092) {
            if (OrdersDetailFragment.isOrderRemoved) {
                removeItem();
            }
        } else if (requestCode == 291) {
            // Reloads from the first page only if data carries result=true and the loader still
            // exists.
            if (data != null && data.getBooleanExtra("result", false) && loader != null) {
                loader.loadFirst();
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass instead of using the argument.
        if (this.getUserVisibleHint()) {
            userVisible = true;
            refreshIfVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    private void refreshIfVisible() {
        // The hint can arrive before createView while rootView is still null. In that case the
        // first load comes from initLoader instead.
        if (rootView == null || !userVisible) {
            return;
        }
        loader.loadFirst();
    }

    /**
     * Empty hook; a hidden page does nothing.
     */
    private void onUserInvisible() {
    }


}
