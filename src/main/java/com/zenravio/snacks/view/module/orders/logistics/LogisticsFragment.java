/*
 * Shows the logistics detail for one order. onCreateView builds the list with a header and footer
 * view, reads the order id from the arguments, starts a LogisticsDetailController load and then
 * wires the title bar. When showData runs, it takes the express detail and rows from the
 * controller and binds them into the header, the footer and a fresh list adapter. The controller
 * and views are shared fields that onDestroy releases.
 */
package com.zenravio.snacks.view.module.orders.logistics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenravio.snacks.R;
import com.zenravio.snacks.data.bean.group.ExpressDetail;
import com.zenravio.snacks.view.base.BaseTitleFragment;

import unnamed.LogisticsBackListener;
import unnamed.LogisticsDetailAdapter;
import unnamed.LogisticsDetailController;
import unnamed.LogisticsFooter;
import unnamed.LogisticsHeader;
import unnamed.LogisticsLoadCallback;

public class LogisticsFragment extends BaseTitleFragment {

    View rootView;
    LogisticsDetailController manager;

    private ListView listView;
    private LogisticsHeader head;
    private LogisticsFooter footer;

    private String ordersId;

    /**
     * These static accessors give code outside the class access to the package-level root view and
     * controller, and to the package-private showData.
     */
    public static View getRootView(LogisticsFragment fragment) {
        return fragment.rootView;
    }

    public static LogisticsDetailController getManager(LogisticsFragment fragment) {
        return fragment.manager;
    }

    public static void invokeShowData(LogisticsFragment fragment) {
        fragment.showData();
    }

    private void bindListeners() {
        getTitleHeader().backView.setOnClickListener(new LogisticsBackListener(this));
        ((TextView) getTitleHeader().titleView).setText("查看物流");
    }

    private void loadData() {
        // The arguments must hold an "orders_id" string; if getArguments() returns null, this line
        // throws.
        ordersId = getArguments().getString("orders_id");
        // The callback receives listView, so initViews must run before this method, or the
        // callback would hold null.
        manager = new LogisticsDetailController(new LogisticsLoadCallback(this, listView), ordersId);
        manager.loadFirst();
    }

    /**
     * Rebinds the head, footer and a new adapter each time data arrives. LogisticsHeader.bindDetail
     * needs a non-null express in the detail.
     */
    final void showData() {
        final ExpressDetail expressDetail = manager.getExpressDetail();
        head.bindDetail(expressDetail);

        footer.bindDetail(expressDetail);

        // Each call builds a new adapter instead of updating the old one, so the list shows
        // manager.getRows() as it stands at that moment.
        LogisticsDetailAdapter adapter = new LogisticsDetailAdapter(getActivity());
        adapter.setItems(manager.getRows());
        listView.setAdapter(adapter);
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.fragment_logistics_layout_list);
        head = new LogisticsHeader(getActivity());
        footer = new LogisticsFooter(getActivity());
        // The header and footer views are added here, before any adapter is set on the list.
        listView.addHeaderView(head.getView());
        listView.addFooterView(footer.getView());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_logistics_layout;
    }

    @Override
    public View onCreateView() {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_title_layout, null);
        // Order matters: initViews creates listView before loadData passes it to the callback, and
        // loadData creates manager.
        initViews();
        loadData();
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the view references lets the views and their context be collected once the
        // fragment is destroyed.
        listView = null;
        head = null;
        footer = null;
        rootView = null;
        // The cache is cleared while manager is still set. The null afterwards also makes a late
        // showData return early.
        manager.clearRows();
        manager = null;
    }

}
